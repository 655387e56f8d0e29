package com.mirito.ehome.ui.babycare;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirms before calling customer service. The confirm button dials through DialConfirmListener,
 * which reaches this listener's activity, and the cancel button only closes the dialog.
 */
class CallServiceClickListener implements View.OnClickListener {
    final BabyCareActivity activity;

    CallServiceClickListener(BabyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("呼叫客服")
                .setMessage("拨打E管家客服电话?")
                .setPositiveButton("确定", new DialConfirmListener(this))
                .setNegativeButton("取消", new DialCancelListener(this))
                .show();
    }
}
