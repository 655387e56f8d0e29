/*
 * Submits a revision of the activity's existing order, identified by activity.order's id, using
 * the same inputs SubmitOrderTask uses for a new order. The progress dialog spans the request.
 * Afterwards the server message is toasted, and a "0" code sets RESULT_OK before finishing, so the
 * caller receives a success result. A null result shows the submit-failure toast and leaves the
 * screen open.
 */
package com.mirito.ehome.ui.goods;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class SubmitOrderWithItemTask extends AsyncTask<Void, Void, ApiResult> {

    final GoodsDistributionOrderActivity activity;
    private String serviceTimeCode;
    private String address;
    private String remark;
    private List<ServiceItem> goodsList;
    private int payType;

    /**
     * Arguments fill the fields by name. OrderConfirmDialogListener passes the picked time's
     * compact form and the service address.
     */
    public SubmitOrderWithItemTask(GoodsDistributionOrderActivity activity, String serviceTimeCode, String address, String remark,
            int payType, List<ServiceItem> goodsList) {
        this.activity = activity;
        this.address = address;
        this.serviceTimeCode = serviceTimeCode;
        this.payType = payType;
        this.remark = remark;
        this.goodsList = goodsList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        return submitOrder(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onOrderSubmitted(result);
    }

    protected ApiResult submitOrder(Void... params) {
        ApiResult result = null;
        try {
            // activity.order and userTel are read on the background thread. If order is null, the
            // resulting NullPointerException is caught, logged and reported through the failure
            // toast.
            result = ServiceApi.uploadRevisedOrder(activity.order.getId(), activity.userTel, "10", serviceTimeCode, address, remark,
                    payType, 0, 0, "", goodsList);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void onOrderSubmitted(ApiResult result) {
        super.onPostExecute(result);

        activity.progressDialog.cancel();
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            if (result.getCode().equals("0")) {
                // RESULT_OK is set with no data Intent, so only the result code reaches the
                // caller.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.getString(R.string.toast_submit_fail));
        }
    }
}
