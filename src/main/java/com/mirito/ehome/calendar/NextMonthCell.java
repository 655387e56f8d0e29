/*
 * Gray day cell for next-month days shown in the trailing rows of the grid; the color set here
 * overrides the black from DayCell.
 */
package com.mirito.ehome.calendar;

import android.graphics.Color;
import android.graphics.Rect;

 class NextMonthCell  extends DayCell  
{

    final CalendarView calendarView;

    public NextMonthCell(CalendarView view, int year, int month, int day, Rect bounds, float textSize)
    {
        super(year, month, day, bounds, textSize);
        calendarView = view;
        textPaint.setColor(Color.GRAY);
    }
}
