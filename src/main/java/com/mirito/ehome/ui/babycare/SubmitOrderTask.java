/*
 * Posts a new order and holds the activity's non-cancelable progress dialog open during the
 * request. The phone number and the activity's staffId are read from the activity when the
 * background step runs, and the other values come from the constructor. A reply has its message
 * toasted, and code "0" closes the form. An exception or null reply shows a generic error toast
 * and leaves the form open.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class SubmitOrderTask extends AsyncTask<Void, Void, ApiResult> {

	final BabysittingActivity activity;
	private String address;
	private String time;
	private int pay;
	private String service;
	private String staffId;
	private String babyAge;
	private String payType;

	public SubmitOrderTask(BabysittingActivity activity, String address,
			String time, int pay, String service, String staffId,
			String babyAge, String payType) {
		super();
		this.activity = activity;
		this.address = address;
		this.time = time;
		this.pay = pay;
		this.service = service;
		this.staffId = staffId;
		this.babyAge = babyAge;
		this.payType = payType;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		ApiResult result = null;
		try {
			// The activity's staffId and the constructor's staffId are sent as separate arguments.
			result = ServiceApi.uploadOrder(activity.userTel, activity.staffId, address, time,
					pay, service, staffId, babyAge, payType);
		} catch (Exception e) {
			// An exception is logged and the null result leads to the generic error toast.
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		handleSubmitResult(result);
	}

	protected void handleSubmitResult(ApiResult result) {
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			// Only code "0" closes the form. Unlike ModifyOrderTask, no activity result is set
			// first.
			if (result.getCode().equals("0")) {
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.api_request_error));
		}
	}
}
