/*
 * Submits a new feast order through ServiceApi.submitOrder with project code "41" and the
 * activity's userTel and staffId. FeastDialogClickListener starts it when isModify is false. The
 * request runs behind loadingDialog, the server's message is toasted, and the screen finishes on
 * code "0" without setting a result. A thrown error shows the generic failure text.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class SubmitFeastSimpleTask extends AsyncTask<Void, Void, ApiResult> {

    final FamilyFeastActivity activity;
    
    private String address;
    
    private String time;
    
    private int area;
    
    private int discount;
    
    private String auntName;

    public SubmitFeastSimpleTask(FamilyFeastActivity activity, 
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
            // Same arguments as the changeOrder call in SubmitFeastOrderTask, without the leading
            // order id.
            return ServiceApi.submitOrder(activity.userTel, 
                    activity.staffId, 
                    "41", 
                    address, 
                    area, 
                    1,
                    time, 
                    discount, 
                    auntName);
        } catch (Exception e) {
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
            // Only "0" closes the screen; other codes leave the form open after the toast.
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
        activity.loadingDialog.show();
    }

}
