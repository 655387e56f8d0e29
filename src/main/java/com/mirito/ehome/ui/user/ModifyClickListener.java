/*
 * Opens a confirmation dialog when an order row's secondary button is tapped. Confirming hands
 * that row's order item to a ModifyDialogOkListener, and cancelling only closes the dialog.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.ehome.R;
import com.mirito.ehome.model.OrderItem;

class ModifyClickListener implements android.view.View.OnClickListener {

    final OrderAdapter adapter;
    private final OrderItem item;

    ModifyClickListener(OrderAdapter orderadapter, OrderItem orderitem) {
        super();
        adapter = orderadapter;
        item = orderitem;
    }

    @Override
    public void onClick(View v) {
        (new AlertDialog.Builder(adapter.context).
                setTitle(R.string.text_order_modify_title)
                .setMessage(R.string.text_order_modify_content)
                .setPositiveButton(R.string.text_order_modify_confirm, new ModifyDialogOkListener(this, item))
                .setNegativeButton(R.string.text_order_modify_cancel, null)).show();
    }
}
