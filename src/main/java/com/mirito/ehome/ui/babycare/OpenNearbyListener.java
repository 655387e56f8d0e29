/*
 * Opens the nearby babysitter list from BabyCareActivity. The clicked view's id is not checked.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

/**
 * 查看附近阿姨列表监听
 * 
 */
class OpenNearbyListener implements View.OnClickListener {

	final BabyCareActivity activity;

	OpenNearbyListener(BabyCareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NearbyBabysittersActivity.class);
		activity.startActivity(intent);
	}

}
