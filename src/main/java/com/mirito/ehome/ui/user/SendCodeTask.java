/*
 * Requests a verification code for the phone number off the main thread. While it runs,
 * LoginActivity shows its loading indicator and the send-code button is disabled. Afterwards the
 * button is re-enabled, unless the result code is "0"; then it stays disabled and the activity's
 * countdown timer starts.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;

/**
 * 获取验证码
 */
class SendCodeTask extends AsyncTask<Void, Void, ApiResult> {

	final LoginActivity activity;
	String phone;

	public SendCodeTask(LoginActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}

	protected ApiResult requestCode(Void... params) {
		ApiResult result = null;
		try {
			result = ServiceApi.getUserVerificationCode(phone);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.toString(), e);
		}
		return result;
	}

	protected void handleCodeResult(ApiResult result) {
		super.onPostExecute(result);
		activity.hideLoading();
		// The button is enabled first and disabled again only on success. So any failure,
		// including a null result left by an exception, leaves it usable for a retry.
		activity.sendCodeButton.setEnabled(true);
		String toast = "";
		if (result != null && "0".equals(result.getCode())) {
			activity.sendCodeButton.setEnabled(false);
			// The timer re-enables the button when it finishes, so it must start after the button
			// is disabled here.
			activity.countDownTimer.start();
			toast = "";
		}
		ToastUtil.showText(toast);
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return requestCode(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		handleCodeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
		activity.sendCodeButton.setEnabled(false);
	}

}
