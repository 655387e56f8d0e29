/*
 * Plain record for one grid slot: year, month counted from 1, day number, and a type of 0, -1 or 1
 * that buildCells uses to pick the cell class.
 */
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
		 * The type defaults to PREVIOUS_MONTH, which buildCells uses for row-0 spillover days.
		 */
		public DayInfo(CalendarView view, int year, int month, int day) {
			this(view, year, month, day, DayCell.PREVIOUS_MONTH);
		}

		public DayInfo(CalendarView view, int year, int month, int day, int type) {
			calendarView = view;
			this.year = year;
			this.month = month;
			this.day = day;
			this.type = type;
		}
	}
