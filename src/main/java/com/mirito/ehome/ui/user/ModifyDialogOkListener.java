/*
 * A dialog click handler that ignores which button was pressed. It passes the order item it was
 * built with to openEditor on the adapter held by its ModifyClickListener.
 */
package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

import com.mirito.ehome.model.OrderItem;

class ModifyDialogOkListener implements android.content.DialogInterface.OnClickListener {

    final ModifyClickListener modifyListener;
    private final OrderItem item;


    ModifyDialogOkListener(ModifyClickListener modifyClickListener, OrderItem orderitem) {
       super();
       modifyListener = modifyClickListener;
       item = orderitem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because which is never checked, this listener opens the editor for any button it is
        // attached to.
        modifyListener.adapter.openEditor(item);
    }

}
