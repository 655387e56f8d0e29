/*
 * Negative-button handler for the delete prompt: it cancels the dialog and starts no deletion.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AddressItemLongClickListener addressItemListener;
	CancelDialogListener(AddressItemLongClickListener addressItemLongClickListener) {
		this.addressItemListener = addressItemLongClickListener;
	}				
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
