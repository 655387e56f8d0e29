/*
 * Runs when the submit confirmation dialog is accepted and turns the activity's useBalance flag
 * into 1 or 0. It then starts ModifyOrderTask if the activity is editing an existing order, and
 * SubmitOrderTask otherwise. Both get the activity's current time code, address, remark and
 * service list.
 */
package com.mirito.ehome.ui.drycleaning;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
	
	final DryCleaningOrderActivity activity;

	SubmitConfirmListener(DryCleaningOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int useBalance = 0;
		if (activity.useBalance)
			useBalance = 1;
		else
			useBalance = 0;
		if (activity.isModify) {
			new ModifyOrderTask(activity, activity.serviceTimeCode, 
					          activity.serviceAddress, activity.remark, 
					          useBalance, activity.serviceList).execute();
		} else {
			new SubmitOrderTask(activity, activity.serviceTimeCode, 
					          activity.serviceAddress, activity.remark, 
					          useBalance, activity.serviceList).execute();
		}
	}
}
