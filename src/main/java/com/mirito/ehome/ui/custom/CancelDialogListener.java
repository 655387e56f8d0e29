/*
 * Negative-button handler of the call-service dialog; it only cancels the dialog it is given, so
 * nothing is dialled.
 */
package com.mirito.ehome.ui.custom;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CallServiceListener callListener;

    CancelDialogListener(CallServiceListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
