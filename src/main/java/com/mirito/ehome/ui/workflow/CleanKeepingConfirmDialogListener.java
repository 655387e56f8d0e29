/*
 * Runs when the booking confirm dialog's button is pressed. It turns the activity's current form
 * fields into an order request task.
 */
package com.mirito.ehome.ui.workflow;

import android.content.DialogInterface;

class CleanKeepingConfirmDialogListener implements DialogInterface.OnClickListener {

	final CleanKeepingActivity activity;
	
	CleanKeepingConfirmDialogListener(CleanKeepingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int payType = activity.useBalance ? 1 : 0;
		// In modify mode CleanKeepingSubmitTask runs, and it receives auntName as its remark.
		// Otherwise CleanKeepingTask runs with the same arguments.
		if (activity.isModify) {
			new CleanKeepingSubmitTask(activity, activity.address, activity.serviceType, activity.servicePeriod, activity.serviceTime, payType, activity.auntName).execute();
		} else {
			new CleanKeepingTask(activity, activity.address, activity.serviceType, activity.servicePeriod, activity.serviceTime, payType, activity.auntName).execute();
		}
	}
}
