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

	private String orderKey;
	private String type;
	private String remark;
	private int quantity;
	
	private List imagePaths;
	
	final ApplianceFixOrderActivity activity;

	public SubmitFixOrderTask(final ApplianceFixOrderActivity activity, final String type, final String key,
			final String remark, final int quantity, final List imagePaths) {
		this.activity = activity;
		this.orderKey = key;
		this.type = type;
		this.quantity = quantity;
		this.remark = remark;
		this.imagePaths = imagePaths;
	}

	protected ApiResult submitOrder(Void... params) {
		ApiResult result = null;
		try {
			result = ServiceApi.uploadRevisedOrder(activity.orderItem.getId(),
										activity.userTel, 
										"9", 
										type, 
										orderKey, 
										remark, 
										quantity, 
										0, 0, "", imagePaths);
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
