/*
 * Fetches the user's profile for fragment.userPhone in the background and fills the fragment's
 * name, level, points and balance views. When nothing comes back it shows a toast instead and
 * leaves the views as they were.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.UserInfo;

class LoadUserInfoTask extends AsyncTask<String, Void, UserInfo> {
						
	/**
	 * The String parameters are not read; the phone number comes from the fragment.
	 */
	protected UserInfo loadUserInfo(String... params) {
		UserInfo userInfo = null;
		try {				
			userInfo = ServiceApi.getMyHomeInfo(fragment.userPhone);
		} catch (Exception e) {
			// Logged with an empty message; the null result then leads to the toast.
			Logger.error(UserFragment.TAG, "", e);
		}			
		return userInfo;
	}

	protected void showUserInfo(UserInfo result) {			
		super.onPostExecute(result);
		if(result != null){
			fragment.nameText.setText(result.getName());
			fragment.levelText.setText(result.getLevel());
			fragment.pointsText.setText(result.getPoints());
			fragment.balanceText.setText(result.getBalance());
		} else {
			// Unlike LoadBalanceTask, this task reports a missing result to the user.
			ToastUtil.show(R.string.aunt_info_user_not_query);				
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Set once at construction; the fragment's text views must already be bound when the task
	 * finishes.
	 */
	final UserFragment fragment;
	LoadUserInfoTask(UserFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	protected UserInfo doInBackground(String... params) {
		return loadUserInfo(params);
	}
	@Override
	protected void onPostExecute(UserInfo result) {
		showUserInfo(result);
	}
}
