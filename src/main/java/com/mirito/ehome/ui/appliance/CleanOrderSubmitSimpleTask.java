/*
 * Uploads a new appliance clean order in the background with service type "8" and the values given
 * at construction. The activity's progress dialog is shown before the request and cancelled after
 * it. A non-null result's message is always toasted, and code "0" closes the screen; a null
 * result, which any failed request produces, shows the submit_fault message.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class CleanOrderSubmitSimpleTask extends AsyncTask<Void, Void, ApiResult> {
	
	private final ApplianceCleanOrderActivity activity;
	
	/**
	 * These hold the values passed by the confirm listener; only userTel is read from the activity
	 * during the request.
	 */
	private String serviceAddress;
	private String serviceTimeCode;
	private String remark;
	private int useBalance;
	private List serviceList;

	public CleanOrderSubmitSimpleTask(ApplianceCleanOrderActivity activity, String serviceTimeCode, String serviceAddress, String remark, int useBalance, List serviceList) {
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
			data = ServiceApi.uploadOrder(activity.userTel, "8", serviceTimeCode, serviceAddress, remark, useBalance, 0, 0, "", serviceList);
		}  catch (Exception e) {
			// The exception is logged and data stays null, which leads to the submit_fault toast.
			Logger.error(activity.tag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showSubmitResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			// getCode must be non-null here; any code other than "0" keeps the screen open after
			// the toast.
			if (result.getCode().equals("0")) {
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
