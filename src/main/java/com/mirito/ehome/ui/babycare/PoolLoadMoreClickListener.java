/*
 * Load-more button for PoolInfoActivity; each tap starts a new PoolListLoadTask keyed by the id of
 * the last loaded item.
 */
package com.mirito.ehome.ui.babycare;

import android.view.View;

/**
 * 获取更多泳池数据的监听器
 */
class PoolLoadMoreClickListener implements View.OnClickListener {
    final PoolInfoActivity activity;

    PoolLoadMoreClickListener(PoolInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing isRefresh makes the load task append the next page to poolList instead of
        // replacing it.
        activity.isRefresh = false;
        // The last item's id is passed to the task as the paging key.
        String lastItemId = activity.getLastId(activity.poolList);
        new PoolListLoadTask(activity, lastItemId).execute(new Void[0]);
    }
}
