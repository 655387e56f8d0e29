/*
 * Opens a confirm dialog when the call-service button is tapped. Confirming hands off to
 * CallServiceConfirmListener to dial, and cancelling goes to CancelDialogListener; both receive
 * this listener so they can reach the activity.
 */
package com.mirito.ehome.ui.custom;

import android.app.AlertDialog;
import android.view.View;

class CallServiceListener implements View.OnClickListener {

    final CustomActivity activity;

    CallServiceListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("呼叫客服")
                .setMessage("拨打示例客服电话?").setPositiveButton("确定", new CallServiceConfirmListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this));
        dialog.show();
    }
}
