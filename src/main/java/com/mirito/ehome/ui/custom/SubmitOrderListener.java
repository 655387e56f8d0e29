/*
 * Confirm handler of the delivery order dialog. It reads the values that submitOrder parsed into
 * the activity's fields and starts one of two submit tasks, so it relies on submitOrder having
 * validated and stored them before showing the dialog.
 */
package com.mirito.ehome.ui.custom;

import android.content.DialogInterface;

class SubmitOrderListener implements DialogInterface.OnClickListener {
    final DeliverFamilyFeastActivity activity;

    SubmitOrderListener(DeliverFamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The discount check maps to 1 when checked and 0 when not; isModify, taken from the
        // launching intent, chooses SubmitDeliverOrderTask over SubmitDeliverSimpleTask.
        int discount = activity.discountEnabled ? 1 : 0;
        if (activity.isModify) {
            new SubmitDeliverOrderTask(activity, activity.quantity, activity.duration,
                    activity.flavor, activity.orderDate, activity.address,
                    discount, activity.auntName).execute();
        } else {
            new SubmitDeliverSimpleTask(activity, activity.quantity, activity.duration,
                    activity.flavor, activity.orderDate, activity.address,
                    discount, activity.auntName).execute();
        }
    }
}
