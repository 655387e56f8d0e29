/*
 * Loads one order's detail for the order screen and binds it. bindOrder fills the order fields,
 * the aunts button follows the result, and the order's items become activity.services, shown
 * through a new SelectedGoodsAdapter. It also sums quantity times price into the total text. A
 * failed request hides the loading view and leaves everything else as it was.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class OrderGoodsLoadTask extends AsyncTask<Void, Void, OrderDetail> {

    final GoodsDistributionOrderActivity activity;
    private String orderId;

    public OrderGoodsLoadTask(GoodsDistributionOrderActivity activity, String orderId) {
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
        return fetchOrderGoods(params);
    }

    @Override
    protected void onPostExecute(OrderDetail result) {
        showOrderGoods(result);
    }

    protected OrderDetail fetchOrderGoods(Void... params) {
        OrderDetail result = null;
        try {
            // activity.userTel is read when the background step runs, not when the task is built.
            result = ServiceApi.getOrderDetail(activity.userTel, orderId);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showOrderGoods(OrderDetail result) {
        super.onPostExecute(result);

        activity.hideLoading();

        if (result != null) {
            activity.bindOrder(result);

            // The aunts button is shown only for orders the result marks as submittable.
            if (result.isSubmittable()) {
                activity.auntsButton.setVisibility(View.VISIBLE);
            } else {
                activity.auntsButton.setVisibility(View.GONE);
            }
            // services is replaced even when the new list is null or empty. In that case the
            // adapter, the list height and the total keep their earlier values.
            activity.services = result.getItems();
            if (activity.services != null && activity.services.size() > 0) {

                activity.adapter = new SelectedGoodsAdapter(activity, activity.services);
                activity.serviceListView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                // The height is set after the adapter is attached and notified, so it is measured
                // from the new rows.
                activity.setListHeight(activity.serviceListView);

                // total amount
                float totalAmount = 0.0f;
                for (int i = 0; i < activity.services.size(); i++) {
                    float quantity = activity.services.get(i).getQuantity();
                    float price = activity.services.get(i).getPrice();
                    // For quantities 2 and 1 at prices 30 and 15.5, the sum is 2*30 + 1*15.5 =
                    // 75.5, shown as "¥75.5". A whole sum such as 60 shows as "¥60.0", because the
                    // float is turned into text.
                    totalAmount += (quantity * price);
                }
                activity.totalText.setText("¥" + totalAmount);

            }
        }
    }
}
