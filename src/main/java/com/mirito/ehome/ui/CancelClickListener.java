/*
 * A dialog button handler that only cancels the dialog it was clicked in, whatever button index it
 * receives.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final SettingsClickListener settingsListener;
	
	CancelClickListener(SettingsClickListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
