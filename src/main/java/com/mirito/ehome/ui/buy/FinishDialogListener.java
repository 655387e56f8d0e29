/*
 * Closes the order activity when the user presses any button on the payment success dialog.
 */
package com.mirito.ehome.ui.buy;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final PayResultHandler handler;
	
	FinishDialogListener(PayResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
