/*
 * Builds API request URLs by putting a host-and-port prefix before the result of the a.a call.
 * That call receives the caller's URL, a device id, and a device-info string holding the OS
 * release, the app version and the saved location. The public entry points differ only in the port
 * of their prefix, and all go through one class-locked builder, so concurrent callers run one at a
 * time. The host comes from the api_host string resource at call time.
 */
package com.mirito.ehome.util;

import android.os.Build;

import com.hualong.framework.BaseApplication;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.MyApplication;
import com.mirito.ehome.R;

/**
 * 使用so动态库对URL进行编码，附带设备ID和设备信息（含位置）。
 */
public class ApiUrlBuilder {
	
	public static String encodeUrl(String url) {
		return buildEncodedUrl(url, "http://api.example:18999/");
	}
	
	private synchronized static String buildEncodedUrl(String url, String prefix) {
		Logger.debug("JniEncode", "URL: " + url);
		
		BaseApplication ctx = MyApplication.getInstance();
		String lat = PreferenceUtil.getString(ctx, "my_location_lat", "0");
		String lng = PreferenceUtil.getString(ctx, "my_location_lon", "0");
		Logger.debug("JniEncode", String.format("Lat: %s, Lon: %s", lat, lng));
		
		// Saved coordinates are decimal strings that default to "0". Each is scaled to millionths
		// and truncated, so "120.5" becomes 120500000. A non-numeric saved value makes parseDouble
		// throw.
		int latE6 = (int) (Double.parseDouble(lat) * 1E6);
		int lonE6 = (int) (Double.parseDouble(lng) * 1E6);
		String deviceInfo = String.format("Model: Android; Software Version: %s; Client Version: %s%s; Lat: %d; Lon: %d", 
				Build.VERSION.RELEASE, "iCityEHS", MyApplication.getInstance().getVersionName(), latE6, lonE6);
		String deviceId = MyApplication.getInstance().getDeviceSerial();
		
		Logger.debug("JniEncode", "DEVICE_INFO: " + deviceInfo);
		Logger.debug("JniEncode", "DEVICE_ID: " + deviceId);
		
		// Only the "api.example" text is swapped; the scheme and port of the prefix stay as given.
		prefix = prefix.replace("api.example", ctx.getString(R.string.api_host));
		String encodedUrl = prefix + com.iCitySuzhou.a.a(url, deviceId, deviceInfo);
		Logger.debug("JniEncode", "ENCODE URL: " + encodedUrl);
		return encodedUrl;
	}
	
	public synchronized static String encodeServiceUrl(String url) {
		return buildEncodedUrl(url, "http://api.example:18014/");
	}

	public synchronized static String encodeUrlPort18514(String url) {
		return buildEncodedUrl(url, "http://api.example:18514/");
	}

	public synchronized static String encodeVerificationUrl(String url) {
		return buildEncodedUrl(url, "http://api.example:18514/");
	}

	/**
	 * 图片缓存的键，即图片的编码地址
	 */
	public static String getCacheKey(String url) {
		// The key is built from the same inputs as a service-port request, including device id and
		// saved location, not from the URL alone.
		return encodeServiceUrl(url);
	}
}
