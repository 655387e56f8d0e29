/*
 * Logs the user in with a phone number and verification code off the main thread, showing a
 * progress dialog while the request runs. A result code of "0" stores the phone under the
 * "user_tel" preference and finishes LoginActivity with RESULT_OK. Another code shows the server's
 * error message. A null result, left when the request threw, shows a generic login failure toast.
 */
package com.mirito.ehome.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;

class LoginTask extends AsyncTask<Void, Void, ApiResult> {

	final LoginActivity activity;
	String phone;
	String code;
	ProgressDialog progressDialog;

	public LoginTask(LoginActivity activity, String phone, String code) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		// The dialog is built once here, so onPreExecute and handleLoginResult show and dismiss
		// the same instance.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("");
	}

	protected ApiResult login(Void... params) {
		ApiResult result = null;
		try {
			result = ServiceApi.loginUser(phone, code);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.toString(), e);
		}
		return result;
	}

	protected void handleLoginResult(ApiResult result) {
		super.onPostExecute(result);
		// The dialog is dismissed before any branch, so it closes on success, on error and on
		// failure alike.
		progressDialog.dismiss();
		if (result != null) {
			if ("0".equals(result.getCode())) {
				PreferenceUtil.putString(activity, "user_tel", phone);
				ToastUtil.showText("");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (result.getError() != null) {
				ToastUtil.showText(result.getError().getMessage());
			}
		} else {
			ToastUtil.show(R.string.login_and_register_failed);
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		handleLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
