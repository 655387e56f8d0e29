/*
 * Asks for confirmation before an order is cancelled: a click opens an alert dialog on the owning
 * OrderAdapter's context. The positive button carries the order id and list position on to
 * ConfirmDialogOkListener, and the negative button only closes the dialog.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.view.View;

import com.mirito.ehome.R;

class ConfirmDialogClickListener implements View.OnClickListener {
  final OrderAdapter owner;

  final private String orderId;
  final private int position;

  ConfirmDialogClickListener(OrderAdapter outer, String id, int pos) {
    owner = outer;
    orderId = id;
    position = pos;
  }

  @Override
  public void onClick(View view) {
    new AlertDialog.Builder(owner.context)
        .setTitle(R.string.confirm_dialog_title)
        .setMessage(R.string.cancel_order_tip)
        .setPositiveButton(R.string.cxddsq, new ConfirmDialogOkListener(this, orderId, position))
        .setNegativeButton(R.string.cxdd, null)
        .show();
  }
}
