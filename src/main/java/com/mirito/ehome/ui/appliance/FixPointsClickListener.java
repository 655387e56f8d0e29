/*
 * The load-more click for repair points. It sets refreshing to false and asks for the page after
 * the last shown point, or from "0" when no points are shown.
 */
package com.mirito.ehome.ui.appliance;

import android.view.View;

class FixPointsClickListener implements View.OnClickListener {

    final ApplianceFixPointsActivity activity;
    
    FixPointsClickListener(ApplianceFixPointsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.refreshing = false;
        String pointId = ApplianceFixPointsActivity.lastPointIdOf(activity, activity.points);
        new FixPointsLoadTask(activity, pointId).execute();
    }
    
}
