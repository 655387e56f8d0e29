/*
 * Success callback for location lookups; it passes all four strings unchanged to
 * MainActivity.saveLocation, with no parsing or checks.
 */
package com.mirito.ehome.ui;

/**
 * Hands each location fix (city, address, longitude, latitude) to MainActivity to store.
 */
class LocationReceiveListener implements com.baidu.a.i {
	
	final MainActivity activity;
	
	LocationReceiveListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(String city, String detail, String lon, String lat) {
		activity.saveLocation(city, detail, lon, lat);
	}
}
