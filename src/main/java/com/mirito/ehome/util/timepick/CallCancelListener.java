/*
 * Cancels the call-confirmation dialog when its negative button is pressed, so it closes without
 * placing a call.
 */
package com.mirito.ehome.util.timepick;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnClickListener {
	
	final ActionClickListener parent;
	
	CallCancelListener(ActionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
