/*
 * Runs when the cancel dialog's positive button is pressed. It starts an OrderProcessTask on the
 * adapter's activity for the stored order number and row position.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

/**
 * 取消预约
 */
class CancelOrderListener implements DialogInterface.OnClickListener {

	final CancelConfirmListener parent;
	private final String orderNo;
	private final int position;

	CancelOrderListener(CancelConfirmListener parent, String orderNo, int position) {
		this.parent = parent;
		this.orderNo = orderNo;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new OrderProcessTask(parent.adapter.activity, orderNo, position).execute();
	}

}
