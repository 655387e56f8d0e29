package com.mirito.ehome.ui.user;

import android.view.View;

import com.mirito.ehome.model.AuntInfo;

/**
 * Attached to the "再预约" button of already evaluated items in mode 2; it keeps the item it was
 * built for.
 */
class ServiceEntryClickListener implements View.OnClickListener {
	final ServiceListAdapter adapter;
	ServiceEntryClickListener(ServiceListAdapter serviceListAdapter,
			AuntInfo auntInfo) {
		this.adapter = serviceListAdapter;
		this.auntInfo = auntInfo;
	}

	private final AuntInfo auntInfo;

	public void onClick(View v) {
	}
}
