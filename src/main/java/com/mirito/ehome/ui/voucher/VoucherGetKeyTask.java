/*
 * Runs the voucher-by-code request off the UI thread and reports the outcome on the activity.
 * onPreExecute shows loading and makes submitButton unclickable, doInBackground delegates to
 * requestKey, and onPostExecute hands the result to showKeyResult. showKeyResult hides loading and
 * makes the button clickable again whatever the outcome.
 */
package com.mirito.ehome.ui.voucher;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;

class VoucherGetKeyTask extends AsyncTask<Void, Void, ApiResult> {

	final VoucherGetKeyActivity activity;

	VoucherGetKeyTask(VoucherGetKeyActivity activity) {
		this.activity = activity;
	}

	protected ApiResult requestKey(Void... params) {
		ApiResult result = null;
		try {
			result = ServiceApi.getVoucherByIdentifyCode(activity.userTel, activity.code);
		} catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		return result;
	}

	protected void showKeyResult(ApiResult result) {
		super.onPostExecute(result);

		activity.hideLoading();
		activity.submitButton.setClickable(true);
		if (result != null) {
			// Code "0" is the only success: it toasts and closes the activity, while any other
			// code keeps the screen open under an alert.
			if (result.getCode().equals("0")) {
				ToastUtil.show(R.string.voucher_hint_get_key_fine);
				activity.finish();
			} else {
				new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_tip).setMessage(R.string.voucher_hint_get_key_fail)
						.setPositiveButton(R.string.dialog_button_confirm, new VoucherDismissListener(this)).show();
			}
		} else {
			ToastUtil.show(R.string.data_loading_fail);
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return requestKey(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		showKeyResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.showLoading();
		activity.submitButton.setClickable(false);
	}

}
