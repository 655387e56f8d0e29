// Stand-in for the maker's framework: the same settings under the second name.
package com.hualong.framework.util;

import android.content.Context;

public class PreferenceUtils {

	public static String getString(Context context, String key) {
		return PreferenceUtil.getString(context, key);
	}

	public static String getString(Context context, String key, String def) {
		return PreferenceUtil.getString(context, key, def);
	}
}
