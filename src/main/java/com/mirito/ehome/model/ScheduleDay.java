/*
 * One day of a schedule: a date kept as text and its list of time entries, set through setHourList
 * and read through getEntries.
 */
package com.mirito.ehome.model;

import java.util.List;

/**
 * 阿姨一天的排班，由 ScheduleHandler 按 DayUnit 元素填充。
 */
public class ScheduleDay {

	private String date;
	private List<ScheduleEntry> entries;

	public ScheduleDay() {
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<ScheduleEntry> getEntries() {
		return entries;
	}

	public void setHourList(List<ScheduleEntry> entries) {
		this.entries = entries;
	}
}
