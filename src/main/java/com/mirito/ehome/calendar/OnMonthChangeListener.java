/*
 * Listener told after the calendar view moves to another month.
 */
package com.mirito.ehome.calendar;

/**
 * 月份变化监听
 */
public abstract interface OnMonthChangeListener { 
	/**
	 * Receives the view so it can read the new year and month.
	 */
	public abstract void onMonthChanged(CalendarView c); 
}
