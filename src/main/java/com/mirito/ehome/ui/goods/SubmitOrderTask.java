/*
 * Creates a new order in the background from the time code, address, remark, pay type and goods
 * list captured at construction, showing the activity's progress dialog meanwhile. When the call
 * returns, the dialog is cancelled and the server message is toasted. The activity then closes
 * only when the code is "0". A null result, from an exception, shows the submit-failure toast
 * instead.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class SubmitOrderTask extends AsyncTask<Void, Void, ApiResult> {

    final GoodsDistributionOrderActivity activity;
    private String serviceTimeCode;
    private String address;
    private String remark;
    private List<ServiceItem> goodsList;
    private int payType;

    /**
     * The goods list is kept by reference, so changes made to it before the background step runs
     * reach the upload.
     */
    public SubmitOrderTask(GoodsDistributionOrderActivity activity, String serviceTimeCode, String address, String remark,
            int payType, List<ServiceItem> services) {
        this.activity = activity;
        this.address = address;
        this.serviceTimeCode = serviceTimeCode;
        this.payType = payType;
        this.remark = remark;
        this.goodsList = services;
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
            // Only the constructor values vary between calls. userTel is read from the activity
            // when the background step runs, and the remaining arguments are constants.
            result = ServiceApi.uploadOrder(activity.userTel, "10", serviceTimeCode, address, remark, payType, 0, 0,
                    "", goodsList);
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
            // Any code other than "0" keeps the screen open, with the message toast as the only
            // feedback.
            if (result.getCode().equals("0")) {
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.getString(R.string.toast_submit_fail));
        }
    }
}
