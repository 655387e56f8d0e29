/*
 * Load-more footer for the evaluation list. It clears the activity's loading flag and requests the
 * page after the last loaded evaluation id.
 */
package com.mirito.ehome.ui.workflow;

import android.view.View;

class EvaluateFooterClickListener implements View.OnClickListener {
    final EvaluateListActivity activity;

    EvaluateFooterClickListener(EvaluateListActivity me) {
    	super();
    	activity = me;
    }

    public void onClick(final View v) {
        // With loading false, EvaluateListLoader.showList appends the new page instead of
        // replacing the list.
        activity.loading = false;
        String lastId = activity.getLastEvaluateId(activity.evaluates);
        new EvaluateListLoader(activity, lastId).execute();
    }
}
