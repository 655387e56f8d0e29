/*
 * Sends a revised version of an existing appliance clean order, identified by the activity's
 * orderItem service id, with type "8" and the values given at construction. The progress dialog
 * wraps the request, the server message is toasted, and a null result, which any exception
 * produces, shows submit_fault. On code "0" it sets RESULT_OK before finishing so the caller sees
 * the change.
 */
package com.mirito.ehome.ui.appliance;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class CleanOrderSubmitTask extends AsyncTask<Void, Void, ApiResult> {
	
	private final ApplianceCleanOrderActivity activity;
	
	private String serviceAddress;
	private String serviceTimeCode;
	private String remark;
	private int useBalance;
	private List serviceList;

	public CleanOrderSubmitTask(ApplianceCleanOrderActivity activity, String serviceTimeCode, String serviceAddress, String remark, int useBalance, List serviceList) {
		this.activity = activity;
		this.serviceAddress = serviceAddress;
		this.serviceTimeCode = serviceTimeCode;
		this.remark = remark;
		this.useBalance = useBalance;
		this.serviceList = serviceList;
	}

	protected ApiResult submitOrder(Void... params) {
		ApiResult data = null;
		
		try {
			// activity.orderItem must be non-null; a NullPointerException here is caught below and
			// ends as the submit_fault toast.
			data = ServiceApi.uploadRevisedOrder(activity.orderItem.getServiceId(), activity.userTel, "8", serviceTimeCode, serviceAddress, remark, useBalance, 0, 0, "", serviceList);
		}  catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showSubmitResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				// RESULT_OK is set before finish so it reaches the activity that started this
				// screen for a result.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.submit_fault));
		}
	}
	
	@Override
	protected ApiResult doInBackground(Void... params) {
		return submitOrder(params);
	}
	
	@Override
	protected void onPostExecute(ApiResult result) {
		showSubmitResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

}
