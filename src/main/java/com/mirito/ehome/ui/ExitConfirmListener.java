/*
 * Positive button of MainActivity's exit dialog; it calls finish on MainActivity and ignores the
 * button index.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

/**
 * Confirms the exit: closes the main screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
