package com.mirito.ehome.ui.appliance;

import android.view.View;

class ApplianceFixRefreshListener implements View.OnClickListener {
	
	private final ApplianceFixActivity activity;

	ApplianceFixRefreshListener(ApplianceFixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With refreshing false, the list task appends the next page after the last item instead of
		// replacing the list.
		activity.refreshing = false;
		String lastId = activity.lastItemId(activity.items);
		new ApplianceFixListTask(activity, lastId).execute();
	}

}
