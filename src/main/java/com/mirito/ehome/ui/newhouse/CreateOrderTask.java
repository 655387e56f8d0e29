/*
 * Sends a new booking to the server off the main thread and reports the outcome. onPreExecute
 * shows the activity's progress dialog. doInBackground calls ServiceApi.submitOrder with the
 * stored phone number, the staff id, the fixed project code "3" and the values captured in the
 * constructor. onPostExecute closes the dialog, toasts the server message and finishes the
 * activity when the code is "0". A failed call is logged and becomes a null result, which shows
 * the generic submit-failed tip instead.
 */
package com.mirito.ehome.ui.newhouse;

import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class CreateOrderTask extends AsyncTask<Void, Void, ApiResult> {

    final NewHouseActivity activity;

    /**
     * Values are copied at construction, so edits made on the screen after the task starts do not
     * change what it sends.
     */
    public CreateOrderTask(NewHouseActivity activity, String address, int serviceType, int couponId,
                           String serviceTime, int useDiscount, String remark) {
        this.activity = activity;
        this.address = address;
        this.serviceType = serviceType;
        this.couponId = couponId;
        this.serviceTime = serviceTime;
        this.useDiscount = useDiscount;
        this.remark = remark;
    }

    private String address;
    private String serviceTime;
    private int couponId;
    private int serviceType;
    private int useDiscount;
    private String remark;

    @Override
    protected ApiResult doInBackground(Void... params) {
        return submitNewOrder(params);
    }

    protected ApiResult submitNewOrder(Void... params) {
        ApiResult result = null;
        try {
            result = ServiceApi.submitOrder(activity.userTel, activity.staffId, "3",
                    address, serviceType, couponId, serviceTime,
                    useDiscount, remark);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showResult(ApiResult result) {
        super.onPostExecute(result);
        activity.progressDialog.cancel();
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            // Any other code keeps the screen open so the user can correct the form and submit
            // again.
            if (result.getCode().equals("0")) {
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.getString(R.string.tips_submit_failed));
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }
}
