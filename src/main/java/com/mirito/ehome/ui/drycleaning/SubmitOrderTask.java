/*
 * Uploads a new dry-cleaning order in the background. It follows the same dialog and toast flow as
 * ModifyOrderTask but calls uploadOrder without an order id. On code "0" the activity finishes
 * without setting a result, while the modify path returns RESULT_OK.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class SubmitOrderTask extends AsyncTask<Void, Void, ApiResult> {
	
	final DryCleaningOrderActivity activity;

	public SubmitOrderTask(DryCleaningOrderActivity activity, String serviceTimeCode, 
			String address, String remark, int useBalance, List services) {
		this.activity = activity;
		this.address = address;
		this.serviceTimeCode = serviceTimeCode;
		this.useBalance = useBalance;
		this.remark = remark;
		this.services = services;
	}

	private String address;
	private String serviceTimeCode;
	private String remark;
	private int useBalance;
	private List services;

	protected ApiResult submitNew(Void[] arg0) {

		ApiResult result = null;
		try {
			// Exceptions are logged and swallowed, leaving result null for showSubmitResult to
			// report as a failure.
			result = ServiceApi.uploadOrder(activity.userTel, "6", serviceTimeCode, address,
					remark, useBalance, 0, 0, "", services);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	protected void showSubmitResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		if (result != null) {
			
			ToastUtils.showToast(result.getMessage());
			
			// The code is compared as the string "0"; any other code keeps the screen open after
			// the server message is shown.
			if (result.getCode().equals("0")) {
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.submit_failed));
		}
	}

	@Override
	protected ApiResult doInBackground(Void[] arg0) {
		return submitNew(arg0);
	}
	
	@Override
	protected void onPostExecute(ApiResult result) {
		showSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog shown here is cancelled in showSubmitResult on both success and failure.
		activity.progressDialog.show();
	}
}
