/*
 * Opens the babysitting screen for one aunt when clicked, passing her name and staff id as intent
 * extras.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;

class AuntClickListener implements View.OnClickListener {
	
	final BabysitterAuntInfoActivity activity;
	private final AuntInfo aunt;

	AuntClickListener(BabysitterAuntInfoActivity activity, AuntInfo auntInfo) {
		this.activity = activity;
		this.aunt = auntInfo;
	}

	@Override
	public void onClick(View view) {
		// Both extras are read from the AuntInfo at click time, so the instance given to the
		// constructor must not be null.
		Intent intent = new Intent(activity,BabysittingActivity.class);
		intent.putExtra("aunt_name", aunt.getName());
		intent.putExtra("staff_id", aunt.getStaffId());
		activity.startActivity(intent);
	}
}
