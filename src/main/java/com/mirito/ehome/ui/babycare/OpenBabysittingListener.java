/*
 * Click handler for the nearby list's book button. It opens the babysitting form with no extras,
 * so the form starts as a new order with staffId "0".
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.R;

class OpenBabysittingListener implements View.OnClickListener {
	
	final NearbyBabysittersActivity activity;
	
	OpenBabysittingListener(NearbyBabysittersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only the babysitter_send_list id is handled; clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.babysitter_send_list:
			Intent intent = new Intent(activity, BabysittingActivity.class);
			activity.startActivity(intent);
			break;
		}
	}

}
