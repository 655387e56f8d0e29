/*
 * Sends changes to an existing order and reports the outcome, in the same sequence as the create
 * task. The progress dialog is shown first. ServiceApi.changeOrder then runs in the background
 * with the order id from orderItem, the phone number, the staff id, project code "3" and the
 * captured values. Afterwards the dialog is closed and the server message is toasted. On code "0"
 * it sets RESULT_OK and finishes, so the screen that opened this one can tell the order changed. A
 * null result from a caught exception shows the generic submit-failed tip.
 */
package com.mirito.ehome.ui.newhouse;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class ModifyOrderTask extends AsyncTask<Void, Void, ApiResult> {

    final NewHouseActivity activity;

    public ModifyOrderTask(NewHouseActivity activity, String address, int serviceType, int couponId,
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
        return submitModifiedOrder(params);
    }

    protected ApiResult submitModifiedOrder(Void... params) {
        ApiResult result = null;
        try {
            // The order id is read from the activity's orderItem when the task runs, while the
            // other fields were fixed when the task was built.
            result = ServiceApi.changeOrder(activity.orderItem.getOrderId(), activity.userTel,
                    activity.staffId, "3", address, serviceType, couponId, serviceTime,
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
            if (result.getCode().equals("0")) {
                // The result must be set before finish for it to reach the caller.
                activity.setResult(Activity.RESULT_OK);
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
