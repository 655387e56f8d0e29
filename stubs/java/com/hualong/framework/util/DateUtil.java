// Stand-in for the maker's framework: date formatting.
package com.hualong.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
