/*
 * Loads the next clean-service page after the last shown item. refreshing is set to false so that
 * CleanListLoadTask appends the page.
 */
package com.mirito.ehome.ui.appliance;

import android.view.View;

/**
 * 更多数据加载
 *
 */
class CleanMoreClickListener implements View.OnClickListener{
    
    final ApplianceCleanActivity activity;
    
    CleanMoreClickListener(ApplianceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshing = false;
        String itemId = activity.lastItemId(activity.items);
        new CleanListLoadTask(activity, itemId).execute();
    }
    
}
