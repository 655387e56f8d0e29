/*
 * Uploads an aunt evaluation off the main thread through ServiceApi.uploadText, sending the order
 * id, aunt id, user phone, rating and comment. EvaluateAuntActivity's loading indicator is shown
 * before the call and hidden afterwards. Success shows a toast and finishes the activity with
 * RESULT_OK, while failure shows an upload-failed toast and leaves the screen open.
 */
package com.mirito.ehome.ui.user;

import android.app.Activity;
import android.os.AsyncTask;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

class SubmitEvaluateTask extends AsyncTask<Void, Void, Boolean> {

	final EvaluateAuntActivity activity;
	
	private String orderId;

	private String auntId;
	
	private String userPhone;
	
	private int rating;
	
	private String comment;

	public SubmitEvaluateTask(EvaluateAuntActivity activity, String orderId,
			String auntId, String tel, int rating, String comment) {
		super();
		this.activity = activity;
		this.orderId = orderId;
		this.auntId = auntId;
		this.userPhone = tel;
		this.rating = rating;
		this.comment = comment;
	}

	protected Boolean submit(Void... params) {
		return ServiceApi.uploadText(orderId, auntId, userPhone, rating, comment);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		activity.hideLoading();
		// The Boolean result is unboxed here, so the value from uploadText must not be null.
		if (result) {
			ToastUtil.show(R.string.upload_success);
			// RESULT_OK is set before finish(), so it is the result delivered to whatever started
			// this activity for a result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtil.show(R.string.upload_failed);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}
