/*
 * Application subclass that stores itself in a static field on creation, so code without a Context
 * can reach display metrics, the version name, the device's Android ID and the encoding key from
 * string resources.
 */
package com.mirito.ehome;

import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.hualong.framework.BaseApplication;

public class MyApplication extends BaseApplication {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, getInstance() returns null and getDisplayMetrics() throws.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return instance.getResources().getDisplayMetrics();
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 设备ID（Context.getDeviceId()已被系统占用）
	 */
	public String getDeviceSerial() {
		// When the setting is missing, String.valueOf turns the null into the text "null" rather
		// than returning null.
		return String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * 上传用户信息时的编码密钥
	 */
	public String getEncodeKey() {
		return getString(R.string.encode_key);
	}
}
