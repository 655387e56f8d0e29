/*
 * On pull-to-refresh, reloads vouchers from the first page. Setting refreshing first makes the
 * load task replace the current list.
 */
package com.mirito.ehome.ui.voucher;

import com.hualong.framework.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final VoucherActivity activity;

    RefreshListener(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        new VoucherLoadTask(activity, "0").execute(new Void[0]);
    }
}
