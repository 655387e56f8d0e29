/*
 * Fetches an existing order for the list screen, keeps its services as the earlier selection, and
 * then starts the first page load so those quantities can be applied to the list. The list load
 * starts even when the fetch fails or returns no services.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class OrderDetailTask extends AsyncTask {
  private String orderId;
  final DryCleaningActivity activity;

  public OrderDetailTask(DryCleaningActivity activity, String orderId) {
    super();
    this.activity = activity;
    this.orderId = orderId;
  }

  protected OrderDetail fetchOrder(Void... params) {
    OrderDetail order = null;
    try {
      // The request sends the stored phone number with the order id; an exception is logged and
      // becomes a null result.
      order =
          ServiceApi.getOrderDetail(PreferenceUtil.getString(activity, "user_tel"),
                  orderId);
    } catch (Exception e) {
      Logger.error(activity.logTag, e.toString(), e);
    }
    return order;
  }

  protected void showOrder(OrderDetail result) {
    super.onPostExecute(result);
    activity.hideLoading();
    // Only a non-empty service list replaces selectedServices; otherwise any earlier value is
    // kept.
    if (result != null && result.getServices().size() > 0) {
      activity.selectedServices = result.getServices();
    }
    new ServiceListTask(activity, "0").execute(new Void[0]);
  }

  @Override
  protected Object doInBackground(Object... params) {
    return fetchOrder((Void[]) params);
  }

  // onPostExecute的参数（doInBackground的结果）
  @Override
  protected void onPostExecute(Object result) {
    showOrder((OrderDetail) result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.showLoading();
  }
}
