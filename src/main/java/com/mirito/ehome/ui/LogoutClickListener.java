/*
 * Logs the user out by storing an empty "user_tel" preference, then has the settings fragment
 * refresh its logout button. MainActivity's user tab treats an empty "user_tel" as not logged in.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

import com.hualong.framework.util.PreferenceUtil;

class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final SettingsClickListener settingsListener;
	
	LogoutClickListener(SettingsClickListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceUtil.putString(settingsListener.fragment.getActivity(), "user_tel", "");
		settingsListener.fragment.updateLogoutButton();
	}

}
