/*
 * Cancels one order in CycleOrderActivity's list on a background thread, behind a progress dialog
 * that touches outside it do not dismiss, then reports the outcome by toast.
 */
package com.mirito.ehome.ui.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.OrderItem;

class OrderProcessTask extends AsyncTask<Void, Void, ApiResult> {
  ProgressDialog progressDialog;

  final CycleOrderActivity owner;
  String orderId;
  int position;

  public OrderProcessTask(CycleOrderActivity activity, String id, int pos) {
    super();
    owner = activity;
    orderId = id;
    position = pos;
    progressDialog = new ProgressDialog(activity);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage("正在处理..");
  }

  protected ApiResult requestCancel(Void... args) {
    try {
      String userTel = PreferenceUtils.getString(owner, "user_tel");
      // Without a stored phone, or when the API call throws, the result is null, which shows the
      // request-error toast.
      if (StringUtils.isNotEmpty(userTel)) {
        return ServiceApi.cancelOrder(userTel, orderId);
      }
    } catch (Exception e) {
      Logger.error("", "",e);
    }
    return null;
  }

  protected void showCancelResult(ApiResult result) {
    super.onPostExecute(result);
    progressDialog.dismiss();
    if (result != null) {
      String code = result.getCode();
      // Code "0" counts as success: the order at the saved position gets status 6 and the list is
      // redrawn without reloading, so position must still match orders when the reply arrives.
      if ("0".equals(code)) {
        ToastUtils.show(R.string.operation_success);
        if (owner.orders != null) {
          OrderItem order = (OrderItem) owner.orders.get(position);
          order.setStatus(6);
          owner.adapter.setOrders(owner.orders);
          owner.adapter.notifyDataSetChanged();
        }
      } else {
        // Any other code shows the server's message, or nothing when that message is empty.
        String msg = result.getMessage();
        if (StringUtils.isNotEmpty(msg)) {
          ToastUtils.show(msg);
        }
      }
    } else {
      ToastUtils.show(R.string.request_error);
    }
  }

  @Override
  protected ApiResult doInBackground(Void... args) {
    return requestCancel(args);
  }

  @Override
  protected void onPostExecute(ApiResult result) {
    showCancelResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    progressDialog.show();
  }
}
