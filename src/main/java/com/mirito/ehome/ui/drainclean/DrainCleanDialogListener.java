/*
 * Turns the accepted confirmation into a submit or modify request. It passes the fields
 * submitOrder filled in, the balance flag as 1 or 0, and an order type of 0.
 */
package com.mirito.ehome.ui.drainclean;

import android.content.DialogInterface;

class DrainCleanDialogListener implements DialogInterface.OnClickListener {

	final DrainCleanActivity activity;

	DrainCleanDialogListener(DrainCleanActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int useBalance = 0;
		if (activity.useBalance)
			useBalance = 1;
		if (activity.isModify) {
			new OrderModifyTask(activity, activity.serviceAddress, 0,
					activity.serviceTime, useBalance, activity.remark).execute();
		} else
			new OrderSubmitTask(activity, activity.serviceAddress, 0,
					activity.serviceTime, useBalance, activity.remark).execute();
	}

}
