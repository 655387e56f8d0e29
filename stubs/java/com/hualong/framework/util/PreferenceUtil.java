// Stand-in for the maker's framework: the app's settings in one SharedPreferences file.
package com.hualong.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("hualong", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String def) {
		return prefs(context).getString(key, def);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static String getValue(Context context, String key) {
		return getString(context, key);
	}

	public static String getAreaId(Context context, String key) {
		return getString(context, key);
	}
}
