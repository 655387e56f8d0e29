package com.mirito.ehome.calendar;

import android.graphics.Color;
import android.graphics.Rect;

 /**
  * Grey text for days of the following month, overriding DayCell's default black.
  */
 class NextMonthCell  extends DayCell  
{

    final CalendarView calendarView;

    public NextMonthCell(CalendarView v, int y, int m, int d, Rect b, float textSize)
    {
        super(y, m, d, b, textSize);
        calendarView = v;
        textPaint.setColor(Color.GRAY);
    }
}
