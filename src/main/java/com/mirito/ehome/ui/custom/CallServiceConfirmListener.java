/*
 * Positive-button handler of the call-service dialog: on confirm it dials a fixed number through
 * CommonUtils, using the activity reached through the CallServiceListener that built the dialog.
 */
package com.mirito.ehome.ui.custom;

import android.content.DialogInterface;

import com.mirito.ehome.util.CommonUtils;

class CallServiceConfirmListener implements DialogInterface.OnClickListener {
    final CallServiceListener callListener;

    CallServiceConfirmListener(CallServiceListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phoneNum = "555123";
        CommonUtils.dialPhone(callListener.activity, phoneNum);
    }
}
