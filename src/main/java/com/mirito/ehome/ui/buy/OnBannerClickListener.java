/*
 * Callback for taps on a banner page; it receives the tapped page view.
 */
package com.mirito.ehome.ui.buy;

import android.view.View;

public interface OnBannerClickListener {
	public void onItemClick(View view);
}
