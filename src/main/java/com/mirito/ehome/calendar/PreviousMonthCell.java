/*
 * Gray day cell for previous-month days in the first grid row; the color set here overrides the
 * black from DayCell.
 */
package com.mirito.ehome.calendar;

import android.graphics.Color;
import android.graphics.Rect;

class PreviousMonthCell extends DayCell {

	final CalendarView calendarView;

	public PreviousMonthCell(CalendarView view, int year, int month, int day, Rect bounds, float textSize) {
		super(year, month, day, bounds, textSize);
		calendarView = view;
		textPaint.setColor(Color.GRAY);
	}
}
