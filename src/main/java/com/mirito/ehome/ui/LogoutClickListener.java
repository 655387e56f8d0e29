package com.mirito.ehome.ui;

import android.content.DialogInterface;

import com.hualong.framework.util.PreferenceUtil;

class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final SettingsClickListener activity;
	
	LogoutClickListener(SettingsClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clears user_tel, which MainActivity's user tab treats as not logged in.
		PreferenceUtil.putString(activity.fragment.getActivity(), "user_tel", "");
		activity.fragment.updateLogoutButton();
	}

}
