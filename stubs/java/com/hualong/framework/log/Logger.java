// Stand-in for the maker's framework: logging through android.util.Log.
package com.hualong.framework.log;

import android.util.Log;

public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg, Throwable t) {
		Log.i(tag, msg, t);
	}

	public static void warn(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}

	public static void logException(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
