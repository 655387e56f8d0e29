package com.mirito.ehome.ui;

import android.content.DialogInterface;

/**
 * Maps dialog item indices 0 to 3 to shareContent with the same index. Other indices are ignored.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
	
	final SettingsClickListener activity;
	
	ChoiceClickListener(SettingsClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.fragment.shareContent(0);
			break;
		case 1:
			activity.fragment.shareContent(1);
			break;
		case 2:
			activity.fragment.shareContent(2);
			break;
		case 3:
			activity.fragment.shareContent(3);
			break;
		default:
			break;
		}
	}

}
