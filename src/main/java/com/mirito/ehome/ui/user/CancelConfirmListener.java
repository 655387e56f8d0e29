/*
 * Handles a tap on an order row's cancel button by asking the user to confirm. Only the positive
 * button passes the order number and row position on to CancelOrderListener, and the negative
 * button just closes the dialog.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.ehome.R;

class CancelConfirmListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final String orderNo;
	private final int position;

	CancelConfirmListener(OrderListAdapter adapter, String orderNo, int position) {
		this.adapter = adapter;
		this.orderNo = orderNo;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle(R.string.cancel_title)
				.setMessage(R.string.cancel_body)
				.setPositiveButton(R.string.ok, new CancelOrderListener(this, orderNo, position))
				.setNegativeButton(R.string.cancel, null).show();
	}

}
