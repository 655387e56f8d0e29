package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

/**
 * Creates a new order with the same call as SubmitFeastOrderTask but without the order id.
 */
class SubmitFeastSimpleTask extends AsyncTask<Void, Void, ApiResult> {

    final FamilyFeastActivity activity;
    
    private String date;
    
    private String remark;
    
    private int timeSlot;
    
    private int count;
    
    private String contactPhone;

    public SubmitFeastSimpleTask(FamilyFeastActivity activity, 
            String date, 
            int timeSlot,
            String remark,
            int count,
            String contactPhone) {
        this.activity = activity;
        this.date = date;
        this.timeSlot = timeSlot;
        this.remark = remark;
        this.count = count;
        this.contactPhone = contactPhone;
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        try {
            return ServiceApi.submitOrder(activity.userTel, 
                    activity.staffId, 
                    "41", 
                    date, 
                    timeSlot, 
                    1,
                    remark, 
                    count, 
                    contactPhone);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e); 
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // The server message is shown for every reply, successful or not.
        if (result != null) {
            ToastUtils.showToast(result.getMessage());
            if (result.getCode().equals("0")) {
                // Success closes the screen without setResult, so a caller waiting for a result
                // gets RESULT_CANCELED.
                activity.finish();
            }
        } else {
            // Null means the request threw, so the generic failure string is shown instead.
            ToastUtil.show(activity.getString(R.string.t_data_submit_failed2));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show();
    }

}
