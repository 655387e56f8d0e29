/*
 * Stores a busy span's start as text and its length in days, parsing the start afresh on every
 * getStartDate call.
 */
package com.mirito.ehome.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 育婴员排班中忙碌的一段日子，由 DayUnitListHandler 按 DayUnit 元素填充：起始日期和天数。
 */
public class BusyDay {

	private String startDate;
	private int length;

	public BusyDay() {
	}

	/** 起始日期，取文字里前 8 个数字按 yyyyMMdd 解析（"2014-05-01" 亦可）；无法解析时为 null */
	public Date getStartDate() {
		if (startDate == null) {
			return null;
		}
		// Dropping every non-digit accepts any separator; the result still needs at least 8
		// digits.
		String digits = startDate.replaceAll("\\D", "");
		if (digits.length() < 8) {
			return null;
		}
		try {
			// A new formatter on each call; the default lenient parse rolls an out-of-range month
			// or day forward instead of failing.
			return new SimpleDateFormat("yyyyMMdd").parse(digits.substring(0, 8));
		} catch (ParseException e) {
			return null;
		}
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public int getDays() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
