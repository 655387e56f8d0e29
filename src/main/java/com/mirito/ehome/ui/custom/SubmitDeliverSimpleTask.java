/*
 * Places a new deliver order, with no order id, from values captured at construction plus the
 * activity's userTel and staffId. loadingDialog is shown around the request. Afterwards the server
 * message is toasted and the screen finishes on code "0". A request that threw shows a generic
 * failure toast.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class SubmitDeliverSimpleTask extends AsyncTask<Void, Void, ApiResult> {

    final DeliverFamilyFeastActivity activity;
    
    /**
     * Snapshot of the form at construction; the constructor takes them as quantity, duration,
     * flavor, orderDate, address, discount, auntName.
     */
    private String flavor;
    private String address;
    private String orderDate;
    private String auntName;
    private int    duration;
    private int    quantity;
    private int    discount;

    public SubmitDeliverSimpleTask(DeliverFamilyFeastActivity activity, 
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
            // Uses the uploadOrder overload without an order id; quantity still precedes duration,
            // and the staff id goes in the StaffID slot.
            return ServiceApi.uploadOrder(activity.userTel, 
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
            // Logged and mapped to null so onPostExecute shows t_data_submit_failed2.
            Logger.error(activity.tag, e.toString(), e); 
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        // Closed first so the dialog goes away whatever the outcome.
        activity.loadingDialog.dismiss();
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            // On success the screen finishes without setResult, so a caller waiting for a result
            // gets RESULT_CANCELED, unlike SubmitDeliverOrderTask.
            if (result.getCode().equals("0")) {
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.getString(R.string.t_data_submit_failed2));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the main thread before doInBackground starts and matched by the dismiss in
        // onPostExecute.
        activity.loadingDialog.show();
    }

}
