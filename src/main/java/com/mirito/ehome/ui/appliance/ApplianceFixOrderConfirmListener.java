/*
 * Turns a click in the fix order confirm dialog into a submit task carrying the activity's time
 * code, address, remark, balance flag and service list. isModify picks SubmitFixOrderTask;
 * otherwise SubmitFixOrderLegacyTask runs.
 */
package com.mirito.ehome.ui.appliance;

import android.content.DialogInterface;

class ApplianceFixOrderConfirmListener implements DialogInterface.OnClickListener {
	
	private final ApplianceFixOrderActivity activity;
	
	ApplianceFixOrderConfirmListener(ApplianceFixOrderActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		int useBalance = 0;
		// useBalance carries the balance choice: true sends 1, false sends 0.
		if (activity.useBalance) {
			useBalance = 1;
		}
		if (activity.isModify) {
			new SubmitFixOrderTask(activity, activity.serviceTimeCode, activity.address, activity.remark, useBalance, activity.eserviceList).execute();
		} else {
			new SubmitFixOrderLegacyTask(activity, activity.serviceTimeCode, activity.address, activity.remark, useBalance, activity.eserviceList).execute();
		}
	}

}
