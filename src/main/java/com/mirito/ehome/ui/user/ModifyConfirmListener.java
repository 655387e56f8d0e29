/*
 * Handles a tap on an order row's edit button by asking the user to confirm. The positive button
 * passes the order to ModifyOrderListener, which opens the matching edit screen; the negative
 * button only closes the dialog.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;

class ModifyConfirmListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final OrderItem order;

	ModifyConfirmListener(OrderListAdapter adapter, OrderItem order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle(R.string.modify_title)
				.setMessage(R.string.modify_body)
				.setPositiveButton(R.string.modify, new ModifyOrderListener(this, order))
				.setNegativeButton(R.string.modify_cancel, null).show();
	}

}
