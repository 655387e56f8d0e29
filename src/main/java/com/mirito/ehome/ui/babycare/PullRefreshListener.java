/*
 * Pull-to-refresh reloads pools from the start. It marks the activity as refreshing so the loaded
 * page replaces the list, and passes "0" as the last id.
 */
package com.mirito.ehome.ui.babycare;

import com.hualong.framework.view.OnRefreshListener;

/**
 * 下拉刷新的监听器
 */
class PullRefreshListener implements OnRefreshListener {
    final PoolInfoActivity activity;

    PullRefreshListener(PoolInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefresh = true;
        new PoolListLoadTask(activity, "0").execute(new Void[0]);
    }
}
