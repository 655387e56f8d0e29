/*
 * Sends the edited values for the activity's current order, with the progress dialog shown for the
 * whole request. A server reply always has its message toasted. Code "0" sets RESULT_OK and closes
 * the form, and any other code leaves the form open. An exception or null reply shows a generic
 * error toast.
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
 * 服务器端修改订单
 * 
 */
class ModifyOrderTask extends AsyncTask<Void, Void, ApiResult> {

	final BabysittingActivity activity;
	private String address;
	private String time;
	private int pay;
	private String service;
	private String staffId;
	private String babyAge;
	private String payType;

	public ModifyOrderTask(BabysittingActivity activity,
			String address, String time, int pay, String service,
			String staffId, String babyAge, String payType) {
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
	protected ApiResult doInBackground(Void... params) {
		ApiResult result = null;
		try {
			// activity.order must be non-null here, as it is in modify mode. The order id, phone
			// and the activity's staffId are read from the activity when this step runs, and the
			// staffId constructor argument is sent as a separate value.
			result = ServiceApi.uploadRevisedOrder(activity.order.getId(), activity.userTel,
					activity.staffId, address, time, pay, service,
					staffId, babyAge, payType);
		} catch (Exception e) {
			// An exception is logged and the null result falls through to the error toast.
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		activity.progressDialog.cancel();
		handleModifyResult(result);
	}

	protected void handleModifyResult(ApiResult result) {
		if (result != null) {
			ToastUtils.showToast(result.getMessage());
			if (result.getCode().equals("0")) {
				// RESULT_OK tells the launching screen the edit succeeded before this form closes.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.api_request_error));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}
	
}
