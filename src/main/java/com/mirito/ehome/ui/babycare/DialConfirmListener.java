package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

import com.mirito.ehome.util.CommonUtils;

/**
 * Dials the fixed service number through CommonUtils, using the activity reached through the
 * parent CallServiceClickListener as context.
 */
class DialConfirmListener implements DialogInterface.OnClickListener {
    final CallServiceClickListener parent;

    DialConfirmListener(CallServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils.dialPhone(parent.activity, "555123");
    }
}
