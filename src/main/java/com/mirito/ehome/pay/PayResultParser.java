/*
 * Extracts one braced value from a semicolon-separated result string, using index searches only
 * and no escaping.
 */
package com.mirito.ehome.pay;

/**
 * 读支付宝结果串 resultStatus={..};memo={..};result={..} 中的一项。
 */
public class PayResultParser {

	/**
	 * 返回 key={...} 花括号里的内容; 没有这一项时返回 null。
	 */
	public static String getValue(String key, String raw) {
		String prefix = key + "={";
		// A key counts only at the start or right after ';', so searching for memo never matches
		// inside another key's name.
		int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
		if (start < 0) {
			return null;
		}
		start = raw.indexOf('{', start) + 1;
		// Items before the last end at '};', and the last item falls back to the final '}'. E.g.
		// memo in resultStatus={9000};memo={ok};result={x} yields ok.
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf('}');
		}
		return end < start ? null : raw.substring(start, end);
	}
}
