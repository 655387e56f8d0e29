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
			String h1 = activity.hourWheel.getAdapter().getItem(activity.hourWheel.getCurrentItem());
			// Hour "9" becomes "09" and minute "0" becomes "00", so the display reads yyyy-MM-dd
			// 09:00.
			if(h1.length() == 1) h1 = "0" + h1;
			String m1 = activity.minuteWheel.getAdapter().getItem(activity.minuteWheel.getCurrentItem());
			if(m1.length() == 1) m1 = "0" + m1;
			((TimePickActivity)activity).selectedDateTime = activity.dayWheel.getAdapter().getItem(activity.dayWheel.getCurrentItem()) + " " + h1 + ":" + m1;
			//拼接提交：yyyyMMddHHmm00
			String dayStr = activity.dayWheel.getAdapter().getItem(activity.dayWheel.getCurrentItem()).replaceAll("-", "");
			((TimePickActivity)activity).selectedCompactTime = dayStr + h1 + m1 + "00";
			// With no break, confirm falls through so the picker hides after saving.
			activity.onTimeSelected();
		case R.id.cancel:
		case R.id.wheels_panel:
			activity.hidePicker();
			break;
		default:
			break;
		}
	}
}
