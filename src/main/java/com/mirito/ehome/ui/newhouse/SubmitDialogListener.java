/*
 * Runs when the user confirms the submit dialog. It converts the discount flag to 1 or 0 and
 * starts ModifyOrderTask or CreateOrderTask depending on isModify, passing the values submitOrder
 * stored on the activity.
 */
package com.mirito.ehome.ui.newhouse;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {

    final NewHouseActivity activity;

    SubmitDialogListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int useDiscount = activity.discountChecked ? 1 : 0;
        if (activity.isModify) {
            // The coupon id is passed as 0 to both tasks.
            new ModifyOrderTask(activity, activity.address, activity.serviceType,
                    0, activity.serviceTime,
                    useDiscount, activity.remark).execute();

        } else {
            new CreateOrderTask(activity, activity.address, activity.serviceType,
                    0, activity.serviceTime,
                    useDiscount, activity.remark).execute();
        }
    }
}
