/*
 * Runs when the dialog button it is attached to is pressed, ignoring which one. It turns
 * activity.useBalance into a pay flag, then starts a modify or a submit task. Both get the
 * address, time, service, baby age and pay type captured at construction, plus activity.staffId.
 */
package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final BabysittingActivity activity;
	private final String address;
	private final String time;
	private final String service;
	private final String babyAge;
	private final String payType;

	ConfirmDialogListener(BabysittingActivity activity, String address, String time, String service, String babyAge, String payType) {
		this.activity = activity;
		this.address = address;
		this.time = time;
		this.service = service;
		this.babyAge = babyAge;
		this.payType = payType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int pay = 0;
		// useBalance, set by the balance load or the description toggle, decides pay: 1 when on, 0
		// when off.
		if (activity.useBalance) {
			pay = 1;
		} else {
			pay = 0;
		}
		// isModifyMode alone picks the task; both tasks take the same arguments in the same order.
		if (activity.isModifyMode){
			new ModifyOrderTask(activity, address, time, pay, service,activity.staffId, babyAge, payType).execute();
		} else {
			new SubmitOrderTask(activity, address, time, pay, service,activity.staffId, babyAge, payType).execute();
		}
	}
}
