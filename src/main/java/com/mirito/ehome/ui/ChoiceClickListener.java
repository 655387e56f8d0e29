/*
 * Maps a dialog list position to a share on the settings listener's fragment. Positions 0 to 3
 * pass the same number to shareContent, and any other position does nothing.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
	
	final SettingsClickListener settingsListener;
	
	ChoiceClickListener(SettingsClickListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			settingsListener.fragment.shareContent(0);
			break;
		case 1:
			settingsListener.fragment.shareContent(1);
			break;
		case 2:
			settingsListener.fragment.shareContent(2);
			break;
		case 3:
			settingsListener.fragment.shareContent(3);
			break;
		default:
			break;
		}
	}

}
