/*
 * Handles the picker's confirm and cancel buttons and clicks on its backdrop. Confirm reads the
 * current text of the three wheels, stores a display string yyyy-MM-dd HH:mm and a compact string
 * yyyyMMddHHmm00 on the activity, and calls onTimeSelected. Every handled click ends by hiding the
 * picker.
 */
package com.mirito.ehome.util.timepick;

import android.view.View;

import com.mirito.ehome.R;

class PickerClickListener implements View.OnClickListener {
	
	final TimePickActivity activity;
	
	PickerClickListener(TimePickActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			//拼接显示：yyyy-MM-dd HH:mm
			String hour = activity.hourWheel.getAdapter().getItem(activity.hourWheel.getCurrentItem());
			// Hour and minute items are unpadded numbers, so "8" becomes "08" and "0" becomes
			// "00".
			if(hour.length() == 1) hour = "0" + hour;
			String minute = activity.minuteWheel.getAdapter().getItem(activity.minuteWheel.getCurrentItem());
			if(minute.length() == 1) minute = "0" + minute;
			activity.selectedDateTime = activity.dayWheel.getAdapter().getItem(activity.dayWheel.getCurrentItem()) + " " + hour + ":" + minute;
			//拼接提交：yyyyMMddHHmm00
			String dayStr = activity.dayWheel.getAdapter().getItem(activity.dayWheel.getCurrentItem()).replaceAll("-", "");
			activity.selectedCompactTime = dayStr + hour + minute + "00";
			activity.onTimeSelected();
		// Confirm has no break and falls through here, so the picker also hides after a selection.
		case R.id.cancel:
		case R.id.wheels_panel:
			activity.hidePicker();
			break;
		default:
			break;
		}
	}
}
