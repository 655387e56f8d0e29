/*
 * Forwards a click on any banner page to the adapter's banner listener. The listener is read at
 * click time, so one set after the pages were built still receives clicks.
 */
package com.mirito.ehome.ui.buy;

import android.util.Log;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

	BannerClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Log.d("", "adapter onClick");
		if (adapter.listener != null)
			adapter.listener.onItemClick(v);
	}
	
}
