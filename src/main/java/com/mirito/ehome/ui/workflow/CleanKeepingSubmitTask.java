/*
 * Sends a change to an existing clean-keeping order and closes the screen when the server accepts
 * it. The constructor captures the form values. onPreExecute shows the activity's progress dialog,
 * and doInBackground calls submit. onPostExecute hands the reply to onSubmitResult, which cancels
 * the dialog and reports the outcome.
 */
package com.mirito.ehome.ui.workflow;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

/**
 * 修改预定打扫
 */
class CleanKeepingSubmitTask extends AsyncTask<Void, Void, ApiResult> {
	
	final CleanKeepingActivity activity;
	
	private String address;
	private int serviceType;
	private int servicePeriod;
	private String serviceTime;
	private int payType;
	/**
	 * CleanKeepingConfirmDialogListener passes the aunt's name in this slot.
	 */
	private String remark;
	
	public CleanKeepingSubmitTask(CleanKeepingActivity activity, String address, int serviceType, int servicePeriod, 
			String serviceTime, int payType, String remark) {
		this.activity = activity;
		this.address = address;
		this.serviceType = serviceType;
		this.servicePeriod = servicePeriod;
		this.serviceTime = serviceTime;
		this.payType = payType;
		this.remark = remark;
	}
	
	protected ApiResult submit(Void... params) {
		ApiResult result = null;
        try {
        	// The order id, phone and staff id are read from the activity on the background thread
        	// when the task runs, not captured in the constructor. The literal "1" is sent as is.
        	// Errors are logged and give a null result.
        	result = ServiceApi.changeOrder(activity.orderItem.getOrderId(), activity.userTel, activity.staffId, "1", address, 
        			serviceType, servicePeriod, serviceTime, payType, remark);
		} catch (Exception e) {
	        Logger.error(activity.TAG, e.toString(), e);
	    }
	    return result;
    }
	    
	protected void onSubmitResult(ApiResult result) {
	    super.onPostExecute(result);
	    activity.progressDialog.cancel();
	    // Any non-null reply shows its message. Only code "0" sets RESULT_OK and finishes, so
	    // every other code keeps the form open for another try. A null result shows the generic
	    // submit-failure toast.
	    if (result != null) {
	    	ToastUtils.showToast(result.getMessage());
	    	if (result.getCode().equals("0")) {
	    		activity.setResult(Activity.RESULT_OK);
	    		activity.finish();
	    	}
		} else {
			ToastUtil.showText(activity.getString(R.string.order_submit_fail));
    	}
	}
	    
    @Override
    protected ApiResult doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
    	onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }
}
