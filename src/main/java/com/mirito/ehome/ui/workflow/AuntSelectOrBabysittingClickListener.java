/*
 * Handles a list row's action button in two modes, chosen by the adapter's showDistance flag. In
 * distance mode it returns the chosen aunt to NearbyAuntsActivity as its result. Otherwise it
 * starts BabysittingActivity for that aunt.
 */
package com.mirito.ehome.ui.workflow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.babycare.BabysittingActivity;

class AuntSelectOrBabysittingClickListener implements View.OnClickListener {

	final AuntListAdapter host;
	private final AuntInfo auntInfo;
	
	AuntSelectOrBabysittingClickListener(AuntListAdapter host, AuntInfo auntInfo) {
		this.host = host;
		this.auntInfo = auntInfo;
	}
	
	@Override
	public void onClick(View v) {
		if (host.showDistance) {
			Intent intent = new Intent();
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
			// The result goes to the current NearbyAuntsActivity instance. When getInstance()
			// returns null, the click does nothing.
			if (NearbyAuntsActivity.getInstance() != null) {
				NearbyAuntsActivity.getInstance().setResult(Activity.RESULT_OK, intent);
				NearbyAuntsActivity.getInstance().finish();
			}
		} else {
			Intent intent = new Intent(host.context, BabysittingActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
			host.context.startActivity(intent);
		}
	}
}
