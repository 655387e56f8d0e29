package com.mirito.ehome.calendar;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * Grey text for days of the month before, set after DayCell's default black.
 */
class PreviousMonthCell extends DayCell {

	final CalendarView calendarView;

	public PreviousMonthCell(CalendarView v, int y, int m, int d, Rect b, float textSize) {
		super(y, m, d, b, textSize);
		calendarView = v;
		textPaint.setColor(Color.GRAY);
	}
}
