package com.mirito.ehome.ui.goods;

import com.hualong.framework.view.OnRefreshListener;

/**
 * Pull-to-refresh handler for the goods list.
 */
class RefreshCallback implements OnRefreshListener {

    final GoodsDistributionActivity activity;

    RefreshCallback(GoodsDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // refreshing makes the load task replace the list instead of appending, restarting at
        // page "0".
        activity.refreshing = true;
        new GoodsListLoadTask(activity, "0").execute();
    }

}
