/*
 * Handles the positive button of the call-confirmation dialog by dialing a fixed number through
 * CommonUtils, using the parent listener's activity as the context.
 */
package com.mirito.ehome.util.timepick;

import android.content.DialogInterface;

import com.mirito.ehome.util.CommonUtils;

class CallConfirmListener implements DialogInterface.OnClickListener {
	
	final ActionClickListener parent;
	
	CallConfirmListener(ActionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.dialPhone(parent.activity, "555010");
	}
}
