/*
 * Turns a click in the clean order confirm dialog into a submit task carrying the time code,
 * service address, remark, balance flag and service list. isModify chooses CleanOrderSubmitTask,
 * which revises the existing order by its service id; otherwise CleanOrderSubmitSimpleTask uploads
 * a new one.
 */
package com.mirito.ehome.ui.appliance;

import android.content.DialogInterface;

class CleanOrderConfirmListener implements DialogInterface.OnClickListener {
	
	private final ApplianceCleanOrderActivity activity;

	CleanOrderConfirmListener(ApplianceCleanOrderActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		int useBalance = 0;
		// The useBalance flag carries the balance choice: true sends 1, false sends 0.
		if (activity.useBalance) {
			useBalance = 1;
		}
		if (activity.isModify) {
			new CleanOrderSubmitTask(activity, activity.serviceTimeCode, activity.serviceAddress, activity.remark, useBalance, activity.serviceList).execute();
		} else {
			new CleanOrderSubmitSimpleTask(activity, activity.serviceTimeCode, activity.serviceAddress, activity.remark, useBalance, activity.serviceList).execute();
		}
	}

}
