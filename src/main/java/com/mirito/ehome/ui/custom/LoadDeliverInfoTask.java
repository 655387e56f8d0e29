/*
 * Loads one order's details for the deliver screen off the main thread and shows them.
 * onPreExecute raises the activity's loading view, and doInBackground calls
 * ServiceApi.getOrderDetail with the activity's userTel and the given order id. onPostExecute
 * hides loading, sets previewButton from isPreviewable and hands the detail to showOrderDetail.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class LoadDeliverInfoTask extends AsyncTask<Void, Void, OrderDetail> {

    final DeliverFamilyFeastActivity activity;
    
    private String orderId;

    public LoadDeliverInfoTask(DeliverFamilyFeastActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected OrderDetail doInBackground(Void... params) {
        try {
            // Any exception is logged and becomes null, so the UI step only hides the loading view
            // and leaves the screen as it was.
            return ServiceApi.getOrderDetail(activity.userTel, orderId);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(OrderDetail detail) {
        super.onPostExecute(detail);
        // Hidden before the null check, so a failed load still takes the loading view down.
        activity.hideLoading();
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
