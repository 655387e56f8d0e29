package com.mirito.ehome.calendar;

/**
 * 单元格数据源
 *
 */
class DayInfo {
		public int type;	//0 this month ,-1 pre month ,1 next month
		public int year;
		public int month;
		public int day;
		final CalendarView calendarView;

		/**
		 * The four-argument form marks the day as PREVIOUS_MONTH (-1). Months here are 1-based.
		 */
		public DayInfo(CalendarView v, int y, int m, int d) {
			this(v, y, m, d, -1);
		}

		public DayInfo(CalendarView v, int y, int m, int d, int t) {
			calendarView = v;
			year = y;
			month = m;
			day = d;
			type = t;
		}
	}
