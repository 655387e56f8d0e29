/*
 * Loads the detail of an existing order for the booking screen. It brackets the request with the
 * activity's showProgress and hideProgress and fetches ServiceApi.getOrderDetail for the stored
 * phone number and the given order id. On success it shows or hides the aunt button according to
 * canSelectAunt, then passes the detail to showOrderDetail.
 */
package com.mirito.ehome.ui.newhouse;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class HouseDetailTask extends AsyncTask<Void, Void, OrderDetail> {

    final NewHouseActivity activity;


    public HouseDetailTask(NewHouseActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    private String orderId;

    @Override
    protected OrderDetail doInBackground(Void... params) {
        return queryHouseDetail(params);
    }

    protected OrderDetail queryHouseDetail(Void... params) {
        OrderDetail info = null;
        try {
            // Exceptions are logged and leave info null, so the detail labels stay as they were.
            info = ServiceApi.getOrderDetail(activity.userTel, orderId);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return info;
    }

    protected void showHouseDetail(OrderDetail detail) {
        super.onPostExecute(detail);
        // Progress is hidden before the null check so a failed load does not leave it showing.
        activity.hideProgress();
        if (detail != null) {
            if (detail.canSelectAunt()) {
                activity.auntsButton.setVisibility(View.VISIBLE);
            } else {
                activity.auntsButton.setVisibility(View.GONE);
            }
            activity.showOrderDetail(detail);
        }
    }

    @Override
    protected void onPostExecute(OrderDetail detail) {
        showHouseDetail(detail);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }
}
