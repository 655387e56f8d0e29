/*
 * Follows the same flow as the change task, but for a new order. A progress dialog stays up around
 * the worker-thread submit, then the server message is toasted. A "0" code finishes the activity
 * without setting a result, so the starting screen receives no RESULT_OK.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

/**
 * Submits a bath order with the current phone and pool; no order id is sent.
 */
class BabySwimUpdateTask extends AsyncTask<Void, Integer, ApiResult> {
	final BabySwimActivity activity;
	private String time;
	private int discount;
	private String remark;

	public BabySwimUpdateTask(BabySwimActivity activity, String time, int discount, String remark) {
		this.activity = activity;
		this.time = time;
		this.discount = discount;
		this.remark = remark;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

	protected ApiResult submitBooking(Void... params) {
		ApiResult result = null;
		try {
			// poolId must be chosen before this task runs; time, discount and remark are copied at
			// construction, so later edits in the form are not sent.
			result = ServiceApi.submitBabyBathOrder(activity.userTel, activity.poolId, time, discount,
					remark);
		} catch (Exception e) {
			Logger.error(activity.tagName, e.toString(), e);
		}
		return result;
	}

	protected void finishSubmit(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				activity.finish();
			}
		} else {
			// A thrown exception or an empty reply ends here with a network-error toast, and the
			// screen stays open.
			ToastUtil.show(activity.getString(R.string.conn_net_error));
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return submitBooking(params);
	}

	@Override
	protected void onPostExecute(ApiResult apiResult) {
		finishSubmit(apiResult);
	}
}
