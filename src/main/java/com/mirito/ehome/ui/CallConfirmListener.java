/*
 * Positive button of MainActivity's call dialog. It passes the activity as context to
 * CommonUtils.dialPhone along with the fixed customer-service number.
 */
package com.mirito.ehome.ui;

import android.content.DialogInterface;

import com.mirito.ehome.util.CommonUtils;

/**
 * Dials customer service through CommonUtils.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	CallConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.dialPhone(activity, "555010");
	}
}
