/*
 * Pull-to-refresh reloads the clean list from "0" with refreshing set to true, so
 * CleanListLoadTask replaces the items instead of appending.
 */
package com.mirito.ehome.ui.appliance;

import com.hualong.framework.view.OnRefreshListener;

/**
 * 刷新服务列表
 *
 */
class CleanRefreshListener implements OnRefreshListener{
    
    final ApplianceCleanActivity activity;
    
    CleanRefreshListener(ApplianceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        new CleanListLoadTask(activity, "0").execute();
    }
    
}
