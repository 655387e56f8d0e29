/*
 * Sends a change to an existing order in the background while the activity's non-cancelable
 * progress dialog is shown. The order id, phone and staff id are read from the activity when the
 * task runs; the other values are fixed at construction. On code "0" the activity returns
 * RESULT_OK to its caller and closes; on any other code it stays open showing the server's
 * message.
 */
package com.mirito.ehome.ui.drainclean;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.util.ToastUtils;

class OrderModifyTask extends AsyncTask<Void, Void, ApiResult> {

	final DrainCleanActivity activity;

	private String address;

	private int orderType;

	private String serviceTime;

	private int useBalance;

	private String remark;

	public OrderModifyTask(DrainCleanActivity activity, String address, int orderType,
			String serviceTime, int useBalance, String remark) {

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

	protected ApiResult modifyOrder(Void... params) {
		ApiResult result = null;
		try {
			// Exceptions are logged and yield null, which onModifyResult reports with a generic
			// error toast.
			result = ServiceApi.changeOrder(activity.orderItem.getId(), activity.userTel,
					activity.staffId, "7", address, orderType, 1, serviceTime,
					useBalance, remark);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	};

	protected void onModifyResult(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.error_service_init));
		}
	};

	@Override
	protected ApiResult doInBackground(Void... params) {
		return modifyOrder(params);
	};

	@Override
	protected void onPostExecute(ApiResult result) {
		onModifyResult(result);
	};

}
