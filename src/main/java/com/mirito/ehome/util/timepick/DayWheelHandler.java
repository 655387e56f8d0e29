/*
 * Rebuilds the hour and minute wheels when the day wheel posts message code 1000. If the selected
 * day is today, hours start after the lead time; any other day offers the full startHour to
 * endHour range. It reads and writes the wheels and hour settings held on TimePickActivity.
 */
package com.mirito.ehome.util.timepick;

import android.os.Handler;
import android.os.Message;

class DayWheelHandler extends Handler {
	
	final TimePickActivity activity;
	
	DayWheelHandler(TimePickActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
    	switch (msg.what) {
		case 1000:
			// A seven-item list means setupWheels included today, so item 0 is today. For example,
			// at 13:xx with leadHours 2 and startHour 8, the hours run from 15 to endHour. If only
			// one hour is left, only minute 0 is offered.
			if( activity.dayWheel.getCurrentItem() == 0 && activity.dayWheel.getAdapter().getItemsCount() == 7){
				int hour = activity.date.getHours()+activity.leadHours;
	        	if(hour < activity.startHour){
	        		hour = activity.startHour;
	        	}
	        	activity.hourWheel.setAdapter(new NumericWheelAdapter(hour, activity.endHour));
				if(activity.hourWheel.getAdapter().getItemsCount() == 1){
					activity.minuteWheel.setAdapter(new ArrayWheelAdapter(new String[]{"0"}));
				}
			}else{
				activity.hourWheel.setAdapter(new NumericWheelAdapter(activity.startHour, activity.endHour));
				activity.minuteWheel.setAdapter(new ArrayWheelAdapter(new String[]{"0","30"}));
			}
			// Resetting both wheels keeps their indexes inside the ranges of the new adapters.
			activity.hourWheel.setCurrentItem(0);
			activity.minuteWheel.setCurrentItem(0);
			break;
		default:
			break;
		}
	}
}
