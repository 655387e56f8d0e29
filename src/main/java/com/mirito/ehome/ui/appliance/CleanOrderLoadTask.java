/*
 * Fetches an order's detail using the stored user_tel and orderId, and keeps its items as the
 * activity's pendingItems. It then starts the first clean-list load from "0". The order is fetched
 * first so that CleanListLoadTask can preselect the order's services by name.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class CleanOrderLoadTask extends AsyncTask<Void, Void, OrderDetail>{

    final ApplianceCleanActivity activity;

    private String orderId;

    public CleanOrderLoadTask(ApplianceCleanActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected OrderDetail doInBackground(Void... params) {
        OrderDetail orderItem = null;
        try {
            orderItem = ServiceApi.getOrderDetail(PreferenceUtil.getString(activity, "user_tel"),
                    orderId);
        } catch (Exception e) {
            Logger.e(activity.tag, e.toString(), e);
        }
        return orderItem;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected void onPostExecute(OrderDetail result) {
        super.onPostExecute(result);
        activity.hideLoading();
        /**获取订单中已经选中的服务项目*/
        if (result != null && result.getItems().size() > 0) {
            activity.pendingItems = result.getItems();
        }
        // Runs even when the detail failed, so the list still loads, just without preselection.
        new CleanListLoadTask(activity, "0").execute();
    }

}
