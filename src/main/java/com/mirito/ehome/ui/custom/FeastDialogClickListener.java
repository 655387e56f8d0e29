/*
 * Handles the feast confirmation dialog by starting a submit task with the activity's current
 * address, date, aunt name and discount flag.
 */
package com.mirito.ehome.ui.custom;

import android.content.DialogInterface;

class FeastDialogClickListener implements DialogInterface.OnClickListener {
    
    final FamilyFeastActivity activity;

    FeastDialogClickListener(FamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not read, so any button this listener is set on submits. true maps to 1 and
        // false to 0, and area is passed as 0 on both paths.
        int discount = activity.discountEnabled ? 1 : 0;
        if (activity.isModify) {
            new SubmitFeastOrderTask(activity, activity.address, 0, activity.orderDate, discount, activity.auntName).execute();
        } else {
            new SubmitFeastSimpleTask(activity, activity.address, 0, activity.orderDate, discount, activity.auntName).execute();
        }
    }
}
