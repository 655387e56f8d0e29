/*
 * When the calendar view moves to another month, builds a Calendar for the 1st of that month and
 * asks the activity to load that month's schedule; any exception is logged and dropped.
 */
package com.mirito.ehome.ui.babycare;

import java.util.Calendar;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.calendar.CalendarView;
import com.mirito.ehome.calendar.OnMonthChangeListener;

class CalendarDateListener implements OnMonthChangeListener {
	
	final BabysitterAuntInfoActivity activity;

	CalendarDateListener(BabysitterAuntInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMonthChanged(CalendarView view) {
		try {
			int year = view.getYear();
			// Subtracting one turns the view's month into Calendar's zero-based month, so a view
			// month of 3 becomes 2.
			int month = view.getMonth()-1;
			Calendar calendar = Calendar.getInstance();
			// The 1st, so that today's 31st doesn't roll a shorter month over into the next.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			activity.loadMonthSchedule(calendar);
		} catch (Exception e) {
			Logger.error(activity.tagName, "", e);
		}
	}
}
