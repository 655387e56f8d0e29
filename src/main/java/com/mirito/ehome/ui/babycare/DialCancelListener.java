package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

/**
 * Closes the customer service dialog by cancelling it, so no call is placed.
 */
class DialCancelListener implements DialogInterface.OnClickListener {
    final CallServiceClickListener parent;

    DialCancelListener(CallServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
