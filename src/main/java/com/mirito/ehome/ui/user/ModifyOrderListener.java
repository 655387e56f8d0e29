/*
 * Runs when the edit dialog's positive button is pressed. It asks the parent's adapter to open the
 * edit screen for the stored order through OrderListAdapter.startEditActivity.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

import com.mirito.ehome.model.OrderItem;

class ModifyOrderListener implements DialogInterface.OnClickListener {

	final ModifyConfirmListener parent;
	private final OrderItem order;

	ModifyOrderListener(ModifyConfirmListener parent, OrderItem order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.startEditActivity(order);
	}

}
