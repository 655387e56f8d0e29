/*
 * Day cell with red text, used for in-month days in the Sunday and Saturday columns.
 */
package com.mirito.ehome.calendar;

import android.graphics.Color;
import android.graphics.Rect;

class WeekendCell
    extends DayCell
{

    final CalendarView calendarView;

    public WeekendCell(CalendarView view, int year, int month, int day, Rect bounds, float textSize)
    {
        super(year, month, day, bounds, textSize);
        calendarView = view;
        textPaint.setColor(Color.RED);
    }
}
