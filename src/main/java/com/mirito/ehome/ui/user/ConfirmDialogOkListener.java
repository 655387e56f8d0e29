/*
 * Once the confirmation dialog's positive button is pressed, starts CancelOrderTask with the
 * stored order id and position, reaching the adapter's fragment through the parent listener's
 * owner.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
    final ConfirmDialogClickListener parent;
    final private String orderId;
    final private int position;

    ConfirmDialogOkListener(ConfirmDialogClickListener outer, String id, int pos){
      parent = outer;
      orderId = id;
      position = pos;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      new CancelOrderTask(parent.owner.fragment, orderId, position).execute();
    }
  }
