/*
 * Fetches the user's home info in the background and, on the main thread, fills the order form's
 * phone and address fields with it. Errors are logged and give a null result, which leaves the
 * fields as they were.
 */
package com.mirito.ehome.ui.buy;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.UserInfo;

class LoadUserInfoTask extends AsyncTask {
    final OrderActivity activity;

	LoadUserInfoTask(OrderActivity activity) {
		this.activity = activity;
	}
	
	protected UserInfo loadUserInfo(String... args) {
		UserInfo userInfo = null;
		try {
			// Uses the activity's stored phone number; the task arguments are not used.
			userInfo = ServiceApi.getMyHomeInfo(activity.userTel);
		} catch (Exception e) {
			Logger.error(activity.TAG, e.toString(), e);
		}
		return userInfo;
	}
	
	protected void showUserInfo(UserInfo userInfo) {
		super.onPostExecute(userInfo);
		
		if (userInfo != null) {
			activity.phoneEdit.setText(userInfo.getPhone());
			activity.addressEdit.setText(userInfo.getAddress());
		}
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object ... args) {
		return loadUserInfo((String []) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		showUserInfo((UserInfo) result);
	}
}
