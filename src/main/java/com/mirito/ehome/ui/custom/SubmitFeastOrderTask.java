/*
 * Sends changes to an existing feast order through ServiceApi.changeOrder. It uses the activity's
 * orderItem id, userTel and staffId with the address, area, time, discount and aunt name given at
 * construction. FeastDialogClickListener starts it when isModify is set, passing area 0 and the
 * activity's orderDate as time. On code "0" it sets RESULT_OK and finishes; otherwise it toasts
 * the message or a failure string.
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

class SubmitFeastOrderTask extends AsyncTask<Void, Void, ApiResult> {

    final FamilyFeastActivity activity;
    
    private String address;
    
    /**
     * Order date string from the activity, sent in the time position of changeOrder.
     */
    private String time;
    
    private int area;
    
    /**
     * 1 when the discount row was checked and 0 otherwise, as passed by FeastDialogClickListener.
     */
    private int discount;
    
    private String auntName;

    public SubmitFeastOrderTask(FamilyFeastActivity activity, 
            String address, 
            int area,
            String time,
            int discount,
            String auntName) {
        this.activity = activity;
        this.address = address;
        this.area = area;
        this.time = time;
        this.discount = discount;
        this.auntName = auntName;
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        try {
            // The literal 1 (cycle) sits between area and time; the other arguments keep the
            // constructor's order.
            return ServiceApi.changeOrder(activity.orderItem.getId(),
                    activity.userTel, 
                    activity.staffId, 
                    "41", 
                    address, 
                    area, 
                    1,
                    time, 
                    discount, 
                    auntName);
        } catch (Exception e) {
            // A thrown error ends as null, which onPostExecute reports with the generic failure
            // toast.
            Logger.error(activity.tag, e.toString(), e); 
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            // Success is the string code "0"; RESULT_OK tells the launching screen the order
            // changed before this one closes.
            if (result.getCode().equals("0")) {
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
