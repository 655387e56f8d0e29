/*
 * Works like the babysitting row action, except that the second branch opens CleanKeepingActivity.
 * With showDistance set, the aunt's name and staff id go back to NearbyAuntsActivity as an OK
 * result, and that screen closes.
 */
package com.mirito.ehome.ui.workflow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirito.ehome.model.AuntInfo;

class AuntSelectOrCleanKeepingClickListener implements View.OnClickListener {

	final AuntListAdapter host;
	private final AuntInfo auntInfo;
	
	AuntSelectOrCleanKeepingClickListener(AuntListAdapter host, AuntInfo auntInfo) {
		this.host = host;
		this.auntInfo = auntInfo;
	}
	
	@Override
	public void onClick(View v) {
		if (host.showDistance) {
			Intent intent = new Intent();
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
			if (NearbyAuntsActivity.getInstance() != null) {
				// setResult must come before finish, so the caller receives RESULT_OK together
				// with the aunt extras.
				NearbyAuntsActivity.getInstance().setResult(Activity.RESULT_OK, intent);
				NearbyAuntsActivity.getInstance().finish();
			}
		} else {
			Intent intent = new Intent(host.context, CleanKeepingActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
			host.context.startActivity(intent);
		}
	}
}
