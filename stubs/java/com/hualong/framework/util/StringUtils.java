// Stand-in for the maker's framework: the same string helpers under the second name.
package com.hualong.framework.util;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return StringUtil.isEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return StringUtil.isNotEmpty(s);
	}
}
