/*
 * Runs the change-order call on a worker thread between showing and dismissing the activity's
 * progress dialog, then toasts the server message. A code of "0" sets RESULT_OK for the starting
 * activity and closes this one. Any other code keeps the screen open.
 */
package com.mirito.ehome.ui.babycare;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

/**
 * Sends a change to an existing order, identified by activity.order's id, with the current phone
 * and pool.
 */
class BabySwimSubmitTask extends AsyncTask<Void, Integer, ApiResult> {
	final BabySwimActivity activity;
	private String time;
	private int discount;
	private String remark;

	public BabySwimSubmitTask(BabySwimActivity activity, String time, int discount, String remark) {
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

	protected ApiResult changeBooking(Void... params) {
		ApiResult result = null;
		// activity.order and activity.poolId are read on the worker thread, so both must be set
		// before execute; time, discount and remark were fixed when the task was built.
		try {
			result = ServiceApi.changeBabyBathOrder(activity.order.getOrderId(), activity.userTel, activity.poolId, time,
					discount, remark);
		} catch (Exception e) {
			Logger.error(activity.tagName, e.toString(), e);
		}
		return result;
	}

	protected void finishChange(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			// Null means the call threw or returned nothing; the dialog is already dismissed, so
			// only a network-error toast appears.
			ToastUtil.show(activity.getString(R.string.conn_net_error));
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return changeBooking(params);
	}

	@Override
	protected void onPostExecute(ApiResult apiResult) {
		finishChange(apiResult);
	}
}
