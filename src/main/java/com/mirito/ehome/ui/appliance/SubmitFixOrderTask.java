/*
 * Resubmits an existing fix order, identified by the activity's orderItem id, through
 * ServiceApi.uploadRevisedOrder. It shows the activity's progress dialog, uploads on a background
 * thread, then on the UI thread cancels the dialog and reports the result. A null result, produced
 * when the upload throws, shows the network-failure toast. On code "0" the activity is finished
 * with RESULT_OK, so the screen that started it can tell that the revision went through.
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

class SubmitFixOrderTask extends AsyncTask<Void, Void, ApiResult> {

	private String address;
	private String serviceTimeCode;
	private String remark;
	private int useBalance;
	
	private List serviceList;
	
	final ApplianceFixOrderActivity activity;

	public SubmitFixOrderTask(final ApplianceFixOrderActivity activity, final String serviceTimeCode, final String address,
			final String remark, final int useBalance, final List serviceList) {
		this.activity = activity;
		this.address = address;
		this.serviceTimeCode = serviceTimeCode;
		this.useBalance = useBalance;
		this.remark = remark;
		this.serviceList = serviceList;
	}

	protected ApiResult submitOrder(Void... params) {
		ApiResult result = null;
		try {
			// activity.orderItem must be set before execute; if it is null, the
			// NullPointerException is caught below, result stays null and the user sees the
			// network-failure toast.
			result = ServiceApi.uploadRevisedOrder(activity.orderItem.getId(),
										activity.userTel, 
										"9", 
										serviceTimeCode, 
										address, 
										remark, 
										useBalance, 
										0, 0, "", serviceList);
		} catch (Exception e) {
			Logger.e(activity.logTag, e.toString(), e);
		}
		return result;
	}

	protected void finishSubmit(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		if (result != null) {

			ToastUtils.showToast(result.getMessage());

			if (result.getCode().equals("0")) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			ToastUtil.show(activity
					.getString(R.string.toast_request_network_fail));
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {

		return submitOrder(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {

		finishSubmit(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog.show();
	}

}
