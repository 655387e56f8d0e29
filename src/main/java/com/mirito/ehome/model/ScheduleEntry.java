/*
 * Start time and length both stay text, so getHours returns the length unparsed and any arithmetic
 * needs a conversion first.
 */
package com.mirito.ehome.model;

/**
 * 排班中的一段时间，由 ScheduleHandler 按 HourUnit 元素填充：开始时间和小时数。
 */
public class ScheduleEntry {

	private String startTime;
	private String length;

	public ScheduleEntry() {
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getHours() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}
}
