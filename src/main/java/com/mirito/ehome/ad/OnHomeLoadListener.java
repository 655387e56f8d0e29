/*
 * Callback pair that AdView uses to bracket one load().
 */
package com.mirito.ehome.ad;

/**
 * Told on the main thread when AdView starts loading and when it is done, whether or not a banner
 * could be shown.
 */
public interface OnHomeLoadListener {

	void onLoadStart();

	void onLoadFinished();
}
