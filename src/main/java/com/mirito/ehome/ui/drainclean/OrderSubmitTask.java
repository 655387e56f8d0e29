/*
 * Creates a new order in the background while the activity's non-cancelable progress dialog is
 * shown, using the phone and staff id read from the activity at run time. The server's message is
 * toasted whenever a result arrives. Code "0" closes the activity without setting a result; any
 * other code keeps the form open for another try.
 */
package com.mirito.ehome.ui.drainclean;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class OrderSubmitTask extends AsyncTask<Void, Void, ApiResult> {

	final DrainCleanActivity activity;

	private String address;

	private int orderType;

	private String serviceTime;

	private int useBalance;

	private String remark;

	public OrderSubmitTask(DrainCleanActivity activity, String address, int orderType, String serviceTime,
			int useBalance, String remark) {

		this.activity = activity;
		this.address = address;
		this.orderType = orderType;
		this.serviceTime = serviceTime;
		this.useBalance = useBalance;
		this.remark = remark;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

	protected ApiResult submitNewOrder(Void... params) {
		ApiResult result = null;
		try {
			// A thrown exception is logged and turned into null, which onSubmitResult reports with
			// a generic error toast.
			result = ServiceApi.submitOrder(activity.userTel, activity.staffId, "7",
					address, orderType, 1, serviceTime, useBalance, remark);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	};

	protected void onSubmitResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.error_service_init));
		}
	};

	@Override
	protected ApiResult doInBackground(Void... params) {
		return submitNewOrder(params);
	};

	@Override
	protected void onPostExecute(ApiResult result) {
		onSubmitResult(result);
	};

}
