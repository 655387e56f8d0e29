/*
 * Opens the evaluation list for the aunt on the info screen. One listener serves three layouts,
 * and the clicked view's id picks the evaluate_type extra.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.R;

class AuntInfoEvaluateClickListener implements View.OnClickListener {
	
	final AuntInfoActivity activity;
	
	AuntInfoEvaluateClickListener(AuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EvaluateListActivity.class);
		intent.putExtra("staff_id", activity.aunt.getStaffId());
		// aunt_info_layout2 gives 1, layout3 gives 2 and layout1 gives 3. Any other view starts
		// the list with only staff_id set.
		switch (v.getId()) {
		case R.id.aunt_info_layout2:
			intent.putExtra("evaluate_type", 1);
			break;
		case R.id.aunt_info_layout3:
			intent.putExtra("evaluate_type", 2);
			break;
		case R.id.aunt_info_layout1:
			intent.putExtra("evaluate_type", 3);
			break;
		default:
			break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
