package com.mirito.ehome.ui.babycare;

import android.content.DialogInterface;

class BabySwimConfirmListener implements DialogInterface.OnClickListener {
    final BabySwimActivity activity;

    BabySwimConfirmListener(BabySwimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A checked voucher switch is sent as discount 1, unchecked as 0.
        int discount = 0;
        if (activity.isChecked) { 
            discount = 1;
        }
        // isModifying picks which of the two tasks runs. Both receive the same time, discount and
        // remark.
        if (activity.isModifying) {
            new BabySwimSubmitTask(activity, activity.compactTime, discount, activity.remark).execute(new Void[0]);
        } else {
            new BabySwimUpdateTask(activity, activity.compactTime, discount, activity.remark).execute(new Void[0]);
        }
    }
}
