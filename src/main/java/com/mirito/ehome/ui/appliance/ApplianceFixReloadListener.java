package com.mirito.ehome.ui.appliance;

import com.hualong.framework.view.OnReloadListener;

class ApplianceFixReloadListener implements OnReloadListener {
	
	private final ApplianceFixActivity activity;
	
	ApplianceFixReloadListener(ApplianceFixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		// A reload starts from key "0" with refreshing true, so the result replaces the whole list.
		activity.refreshing = true;
		new ApplianceFixListTask(activity, "0").execute();
	}

}
