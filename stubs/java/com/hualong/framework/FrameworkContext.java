// Stand-in for the maker's framework: the app's writable files folder, as a path ending in "/".
package com.hualong.framework;

public class FrameworkContext {

	public static String getContext() {
		return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
	}
}
