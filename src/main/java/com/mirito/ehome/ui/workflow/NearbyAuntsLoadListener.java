/*
 * Pull-to-refresh handler that reloads the default nearby list with a mode 0 NearbyAuntsLoader
 * that has no keyword.
 */
package com.mirito.ehome.ui.workflow;

import com.hualong.framework.view.OnRefreshListener;

class NearbyAuntsLoadListener implements OnRefreshListener {
    final NearbyAuntsActivity activity;

    NearbyAuntsLoadListener(NearbyAuntsActivity mainActivity) {
        super();
        activity = mainActivity;
    }

	@Override
	public void onRefresh() {
		new NearbyAuntsLoader(activity).execute();
	}
}
