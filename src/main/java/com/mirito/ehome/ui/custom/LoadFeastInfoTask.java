/*
 * Fetches order detail for FamilyFeastActivity using its userTel and the order id given at
 * construction, between showLoading and hideLoading calls. A successful result sets previewButton
 * to VISIBLE or GONE and is passed to showOrderDetail. A failed call is logged and changes nothing
 * on screen apart from hiding the loading view.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

/**
 * Feast-screen counterpart of LoadDeliverInfoTask, where the preview flag controls previewButton.
 */
class LoadFeastInfoTask extends AsyncTask<Void, Void, OrderDetail> {

    final FamilyFeastActivity activity;
    
    private String orderId;

    public LoadFeastInfoTask(FamilyFeastActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected OrderDetail doInBackground(Void... params) {
        try {
            // userTel is read on the background thread when the task runs, not when it is
            // constructed.
            return ServiceApi.getOrderDetail(activity.userTel, orderId);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(OrderDetail detail) {
        super.onPostExecute(detail);
        activity.hideLoading();
        // null stands for any failure in doInBackground, because exceptions there are caught and
        // not rethrown.
        if (detail != null) {
            if (detail.isPreviewable()) {
                activity.previewButton.setVisibility(View.VISIBLE);
            } else {
                activity.previewButton.setVisibility(View.GONE);
            }
            activity.showOrderDetail(detail);
        } 
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }
}
