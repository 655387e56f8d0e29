/*
 * Sends a revised deliver order for the activity's current orderItem and closes the screen on
 * success. The form values are captured in the constructor, while the order id, userTel and
 * staffId are read from the activity on the background thread. onPreExecute shows loadingDialog.
 * onPostExecute dismisses it, toasts the server message, and on code "0" returns RESULT_OK before
 * finishing; a request that threw shows a generic failure toast.
 */
package com.mirito.ehome.ui.custom;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class SubmitDeliverOrderTask extends AsyncTask<Void, Void, ApiResult> {

    final DeliverFamilyFeastActivity activity;
    
    /**
     * Form values copied at construction; edits made on the screen afterwards don't reach this
     * submission.
     */
    private String flavor;
    private String address;
    private String orderDate;
    private String auntName;
    private int    duration;
    private int    quantity;
    private int    discount;

    /**
     * Parameters arrive as quantity, duration, flavor, orderDate, address, discount, auntName,
     * unlike the feast tasks, which take address first.
     */
    public SubmitDeliverOrderTask(DeliverFamilyFeastActivity activity, 
            int quantity, 
            int duration,
            String flavor,
            String orderDate,
            String address,
            int discount,
            String auntName) {
        this.activity = activity;
        this.quantity = quantity;
        this.duration = duration;
        this.flavor = flavor;
        this.address = address;
        this.orderDate = orderDate;
        this.auntName = auntName;
        this.discount = discount;
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        try {
            // Argument order differs from the constructor's: quantity comes before duration and flavor
            // precedes the staff id, so edit each value by position.
            return ServiceApi.uploadRevisedOrder(activity.orderItem.getId(), 
                    activity.userTel, 
                    "43", 
                    orderDate, 
                    address, 
                    auntName, 
                    discount,
                    quantity, 
                    duration,
                    flavor,
                    null,
                    activity.staffId,
                    null,
                    null);
        } catch (Exception e) {
            // Returning null routes the failure to the generic toast in onPostExecute instead of
            // letting the exception escape the task.
            Logger.error(activity.tag, e.toString(), e); 
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        // Dismissed before either branch, so the dialog closes whether the submit worked or not.
        activity.loadingDialog.dismiss();
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            // Only the code "0" counts as success; any other code leaves the screen open after
            // showing the server's message.
            if (result.getCode().equals("0")) {
                // The result is set before finish so the launching activity receives RESULT_OK in
                // its result callback.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.getString(R.string.t_data_submit_failed2));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

}
