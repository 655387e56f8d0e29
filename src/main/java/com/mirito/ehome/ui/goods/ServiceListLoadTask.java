/*
 * Loads an existing order's detail on the goods screen so its item quantities can carry over into
 * the goods list. The items are stored in pendingItems, which GoodsListLoadTask matches by name.
 * Only after that is the first goods page (lastId "0") requested, even when the order request
 * fails. Because the list load starts only after pendingItems is set, that first page already
 * picks up the order's quantities.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class ServiceListLoadTask extends AsyncTask<Void, Void, OrderDetail> {

    final GoodsDistributionActivity activity;
    private String orderId;

    public ServiceListLoadTask(GoodsDistributionActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected OrderDetail doInBackground(Void... params) {
        return fetchServices(params);
    }

    @Override
    protected void onPostExecute(OrderDetail result) {
        showServices(result);
    }

    /**
     * The phone is read from preferences under "user_tel"; any exception is logged and becomes
     * null.
     */
    protected OrderDetail fetchServices(Void... params) {
        OrderDetail result = null;
        try {
            String userPhone = PreferenceUtil.getString(activity, "user_tel");
            result = ServiceApi.getOrderDetail(userPhone, orderId);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showServices(OrderDetail result) {
        super.onPostExecute(result);
        activity.hideLoading();
        if (result != null) {
            // An order with no items leaves pendingItems as it was.
            if (result.getItems().size() > 0) {
                activity.pendingItems = result.getItems();
            }
        }

        // The list load starts unconditionally, so the goods screen fills even without order data.
        new GoodsListLoadTask(activity, "0").execute();
    }
}
