/*
 * Pull-to-refresh handler for the nearby babysitter list that reloads it from the start.
 */
package com.mirito.ehome.ui.babycare;

import com.hualong.framework.view.OnRefreshListener;

class BabysitterRefreshListener implements OnRefreshListener {
	
	final NearbyBabysittersActivity activity;
	
	BabysitterRefreshListener(NearbyBabysittersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Must be set before the task starts, because showBabysitters reads it to replace the list
		// rather than append to it.
		activity.isRefresh = true;
		new LoadBabysittersTask(activity, "0").execute();
	}
	
}
