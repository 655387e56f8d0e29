package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

/**
 * Loads the month schedule list for the given name as a raw List; failures are only logged.
 */
class AuntListTask extends AsyncTask<Void, Void, List> {
	final BabysitterAuntInfoActivity activity;
	String auntName;

	public AuntListTask(BabysitterAuntInfoActivity activity, String auntName) {
		this.activity = activity;
		this.auntName = auntName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected List loadAuntList(Void... params) {
		List items = null;
		try {
			items = ServiceApi.getBabyStaffMonthScheduleInfo(auntName);
		} catch (Exception e) {
			Logger.error(activity.tagName, "", e);
		}
		return items;
	}

	protected void showAuntList(List auntsList) {
		super.onPostExecute(auntsList);
		// Null leaves the current list in place with no message, unlike AuntInfoTask.
		if (auntsList != null) {
			activity.markBusyDays(auntsList);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadAuntList(params);
	}

	@Override
	protected void onPostExecute(List auntsList) {
		showAuntList(auntsList);
	}
}
