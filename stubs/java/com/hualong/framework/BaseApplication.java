// Stand-in for the maker's framework: the application base class that keeps the running instance.
package com.hualong.framework;

import android.app.Application;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}
}
