/*
 * Starts the order submission when the confirmation dialog's button is clicked; the which argument
 * is ignored. useBalance maps to payType 1 and otherwise to 0. isModify chooses
 * SubmitOrderWithItemTask, which revises activity.order, over SubmitOrderTask, which creates a new
 * order. Both tasks receive the same activity fields.
 */
package com.mirito.ehome.ui.goods;

import android.content.DialogInterface;

class OrderConfirmDialogListener implements DialogInterface.OnClickListener {

    final GoodsDistributionOrderActivity activity;

    OrderConfirmDialogListener(GoodsDistributionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int payType = 0;
        if (activity.useBalance)
            payType = 1;

        if (activity.isModify) {
            new SubmitOrderWithItemTask(activity, activity.serviceTimeCode, activity.address, activity.remark, payType,
                    activity.services).execute();
        } else {
            new SubmitOrderTask(activity, activity.serviceTimeCode, activity.address, activity.remark, payType,
                    activity.services).execute();
        }
    }
}
