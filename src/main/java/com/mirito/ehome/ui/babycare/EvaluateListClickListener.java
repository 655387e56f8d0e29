/*
 * Opens EvaluateListActivity for the aunt shown on BabysitterAuntInfoActivity. One listener is
 * shared by three layouts, and the tapped id selects which evaluation list opens.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.R;
import com.mirito.ehome.ui.workflow.EvaluateListActivity;

/**
 * Holds only the activity; all other state comes from activity.auntInfo at tap time.
 */
class EvaluateListClickListener implements View.OnClickListener {
	
	final BabysitterAuntInfoActivity activity;

	EvaluateListClickListener(BabysitterAuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EvaluateListActivity.class);
		// Reads the staff id from activity.auntInfo, which AuntInfoTask sets.
		intent.putExtra("staff_id", activity.auntInfo.getStaffId());
		// Good maps to type 3, average to 1 and bad to 2. Any other view opens the list without an
		// evaluate_type extra.
		switch (v.getId()) {
		case R.id.call_layout:
			intent.putExtra("evaluate_type", 3);
			break;
		case R.id.collect_layout:
			intent.putExtra("evaluate_type", 2);
			break;
		case R.id.chat_layout:
			intent.putExtra("evaluate_type", 1);
			break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
