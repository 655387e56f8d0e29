/*
 * Pull-to-refresh for repair points. It sets refreshing to true and reloads from "0", so the new
 * first page replaces the list.
 */
package com.mirito.ehome.ui.appliance;

import com.hualong.framework.view.OnRefreshListener;

class FixPointsRefreshListener implements OnRefreshListener{
    
    final ApplianceFixPointsActivity activity;

    FixPointsRefreshListener(ApplianceFixPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        new FixPointsLoadTask(activity, "0").execute();
    }
    
}
