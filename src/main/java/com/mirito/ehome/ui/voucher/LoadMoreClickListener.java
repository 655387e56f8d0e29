/*
 * Loads the next page of vouchers, starting after the last one already shown, and adds it to the
 * list instead of replacing it.
 */
package com.mirito.ehome.ui.voucher;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final VoucherActivity activity;

    LoadMoreClickListener(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared so the load task appends its result.
        activity.refreshing = false;
        String lastId = activity.getLastVoucherId(activity.vouchers);
        new VoucherLoadTask(activity, lastId).execute(new Void[0]);
    }

}
