/*
 * Negative button of MainActivity's exit dialog; cancelling only dismisses the dialog and leaves
 * MainActivity running.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and stays on the main screen.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
