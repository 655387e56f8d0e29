/*
 * Reacts to hour-wheel message code 1000. When the last hour, endHour, is selected, the minute
 * wheel offers only 0; otherwise it offers 0 and 30. This keeps a pick from going past the end
 * hour.
 */
package com.mirito.ehome.util.timepick;

import android.os.Handler;
import android.os.Message;

class HourWheelHandler extends Handler {
	
	final TimePickActivity activity;
	
	HourWheelHandler(TimePickActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			if(activity.hourWheel.getCurrentItem() == activity.hourWheel.getAdapter().getItemsCount() - 1){
				activity.minuteWheel.setAdapter(new ArrayWheelAdapter(new String[]{"0"}));
				// The reset is needed because a previous index of 1 has no item in the one-item
				// list.
				activity.minuteWheel.setCurrentItem(0);
			}else{
				activity.minuteWheel.setAdapter(new ArrayWheelAdapter(new String[]{"0","30"}));
			}
		    break;
		default:
			break;
		}
	}
}
