package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

/**
 * Runs when the order confirmation is accepted, using the values captured when the dialog was
 * built.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final BabysittingActivity activity;
	private final String staffId;
	private final String startTime;
	private final String endTime;
	private final String address;
	private final String remark;

	ConfirmDialogListener(BabysittingActivity activity, String staffId, String startTime, String endTime, String address, String remark) {
		this.activity = activity;
		this.staffId = staffId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.address = address;
		this.remark = remark;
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
		// Modify mode sends a modify request; otherwise a new order is submitted.
		if (activity.isModifyMode){
			new ModifyOrderTask(activity, staffId, startTime, pay, endTime,activity.staffId, address, remark).execute();
		} else {
			new SubmitOrderTask(activity, staffId, startTime, pay, endTime,activity.staffId, address, remark).execute();
		}
	}
}
