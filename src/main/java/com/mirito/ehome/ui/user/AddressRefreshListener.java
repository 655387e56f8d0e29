/*
 * Handles the load-more tap by starting a LoadAddressTask whose page key comes from
 * AddressListActivity.lastItemIdOf over the current list, and logs any exception instead of
 * letting it escape the click.
 */
package com.mirito.ehome.ui.user;

import android.view.View;

import com.hualong.framework.log.Logger;

class AddressRefreshListener implements View.OnClickListener {

	final AddressListActivity activity;
	
	AddressRefreshListener(AddressListActivity addressListActivity) {
		this.activity = addressListActivity;
	}
	
	public void onClick(View v) {
		try {
			// Clearing refreshing makes LoadAddressTask append the next page instead of replacing
			// the list.
			activity.refreshing = false;
			String beginId = AddressListActivity.lastItemIdOf(activity, activity.addresses);
			new LoadAddressTask(activity, beginId).execute();
		} catch (Exception e) {
			Logger.error(activity.TAG, "", e);
		}
	}
}
