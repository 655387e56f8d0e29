package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

/**
 * Opens the pool list screen with a plain start, not for a result, so no pool chosen there is
 * delivered back to this activity.
 */
class OpenPoolClickListener implements View.OnClickListener {
    final BabyCareActivity activity;

    OpenPoolClickListener(BabyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PoolInfoActivity.class);
        activity.startActivity(intent);
    }
}
