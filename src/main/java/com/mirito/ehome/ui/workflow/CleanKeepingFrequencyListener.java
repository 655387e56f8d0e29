/*
 * Rewrites the service label when another frequency radio button is checked, formatting the period
 * into a string resource.
 */
package com.mirito.ehome.ui.workflow;

import android.widget.RadioGroup;

import com.mirito.ehome.R;

class CleanKeepingFrequencyListener implements RadioGroup.OnCheckedChangeListener {
	
	final CleanKeepingActivity activity;

	CleanKeepingFrequencyListener(CleanKeepingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The period is 2 unless the checked button is cleaning_service_type_2 (period 3) or
		// cleaning_service_type_3 (period 4). The number fills the resource's format placeholder.
		int period = 2;
		String serviceLabel = activity.getString(R.string.cleankeeping_appointment_by_time);
		switch (checkedId) {
		case R.id.cleaning_service_type_2:
			period = 3;
			break;
		case R.id.cleaning_service_type_3:
			period = 4;
			break;
		}
		serviceLabel = String.format(serviceLabel, period);
		activity.serviceLabelView.setText(serviceLabel);
	}
}
