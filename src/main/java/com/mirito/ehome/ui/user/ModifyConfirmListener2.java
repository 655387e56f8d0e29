package com.mirito.ehome.ui.user;

import android.content.DialogInterface;

import com.mirito.ehome.model.OrderItem;

class ModifyConfirmListener2 implements android.content.DialogInterface.OnClickListener {

    final ModifyClickListener modifyListener;
    private final OrderItem item;


    ModifyConfirmListener2(ModifyClickListener modifyClickListener, OrderItem orderitem) {
       super();
       modifyListener = modifyClickListener;
       item = orderitem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        modifyListener.adapter.openEditor(item);
    }

}
