/*
 * Error callback for location lookups; it logs the numeric code under MainActivity's tag and does
 * nothing else.
 */
package com.mirito.ehome.ui;

import com.hualong.framework.log.Logger;

/**
 * A failed fix is only logged; the stored location stays as it was.
 */
class LocationErrorListener implements com.baidu.a.b {
	
	final MainActivity activity;
	
	LocationErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code) {
		Logger.debug(activity.tag, "location error: " + code);
	}
}
