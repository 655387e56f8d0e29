/*
 * Handles the book button on an aunt's info screen. It picks a booking screen from the aunt's
 * service type and starts it, passing the aunt's name and staff id as the "aunt_name" and
 * "staff_id" extras.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.ui.custom.FamilyFeastActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;

class AuntInfoBookClickListener implements View.OnClickListener {

	final AuntInfoActivity activity;

	AuntInfoBookClickListener(AuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Service type "3" opens NewHouseActivity and "41" opens FamilyFeastActivity. Every other
		// value falls through to CleanKeepingActivity, including codes that
		// ServiceTypeClickListener sends elsewhere. A null service type throws here.
		if (activity.aunt.getServiceType().equals("3")) {
			intent = new Intent(activity, NewHouseActivity.class);
			intent.putExtra("aunt_name", activity.aunt.getName());
			intent.putExtra("staff_id", activity.aunt.getStaffId());
		} else if (activity.aunt.getServiceType().equals("41")) {
			intent = new Intent(activity, FamilyFeastActivity.class);
			intent.putExtra("aunt_name", activity.aunt.getName());
			intent.putExtra("staff_id", activity.aunt.getStaffId());
		} else {
			intent = new Intent(activity, CleanKeepingActivity.class);
			intent.putExtra("aunt_name", activity.aunt.getName());
			intent.putExtra("staff_id", activity.aunt.getStaffId());
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
