/*
 * Negative button of MainActivity's call dialog; dialog.cancel() closes the dialog and no call is
 * placed.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog without dialing.
 */
class CallCancelListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	CallCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
