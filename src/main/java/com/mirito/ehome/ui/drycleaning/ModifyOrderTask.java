/*
 * Sends a revised version of an existing dry-cleaning order in the background and reports the
 * outcome. onPreExecute shows the activity's progress dialog. doInBackground calls
 * uploadRevisedOrder with the activity's order id and phone plus the values captured at
 * construction. onPostExecute dismisses the dialog and toasts the server message; on code "0" it
 * returns RESULT_OK and closes the screen.
 */
package com.mirito.ehome.ui.drycleaning;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

import java.util.List;

class ModifyOrderTask extends AsyncTask<Void, Void, ApiResult> {
	
	final DryCleaningOrderActivity activity;

	/**
	 * Arguments are forwarded to uploadRevisedOrder in this order; SubmitConfirmListener passes the
	 * picked time's compact form and the pickup address.
	 */
	public ModifyOrderTask(DryCleaningOrderActivity activity, String serviceTimeCode, 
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

	protected ApiResult submitModify(Void[] arg0) {

		ApiResult result = null;
		try {
			// Besides the captured values, the fixed arguments "6", 0, 0 and an empty string are
			// passed by position, so reordering them changes what the server receives.
			result = ServiceApi.uploadRevisedOrder(activity.orderItem.getId(), activity.userTel, "6", 
					serviceTimeCode, address, remark, useBalance, 0, 0, "", services);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	protected void showModifyResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		// A null result means the call threw, so a generic submit-failed toast is shown. A code
		// other than "0" shows the server's message and keeps the screen open.
		if (result != null) {
			
			ToastUtils.showToast(result.getMessage());
			
			if (result.getCode().equals("0")) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.submit_failed));
		}
	}

	@Override
	protected ApiResult doInBackground(Void[] arg0) {
		return submitModify(arg0);
	}
	
	@Override
	protected void onPostExecute(ApiResult result) {
		showModifyResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog.show();
	}
}
