/*
 * Runs the schedule request on a worker thread and hands a non-null list to activity.markBusyDays
 * on the UI thread. doInBackground and onPostExecute only forward to loadSchedule and
 * showSchedule.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

/**
 * Loads the month schedule list for the given aunt id as a raw List; failures are only logged.
 */
class AuntListTask extends AsyncTask<Void, Void, List> {
	final BabysitterAuntInfoActivity activity;
	String auntId;

	public AuntListTask(BabysitterAuntInfoActivity activity, String auntId) {
		this.activity = activity;
		this.auntId = auntId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected List loadSchedule(Void... params) {
		List busyDays = null;
		try {
			busyDays = ServiceApi.getBabyStaffMonthScheduleInfo(auntId);
		} catch (Exception e) {
			Logger.error(activity.tagName, "", e);
		}
		return busyDays;
	}

	/**
	 * A null list, from a thrown exception or an empty reply, leaves the calendar marks as they
	 * were and shows no toast, unlike the aunt detail load.
	 */
	protected void showSchedule(List busyDays) {
		super.onPostExecute(busyDays);
		if (busyDays != null) {
			activity.markBusyDays(busyDays);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadSchedule(params);
	}

	@Override
	protected void onPostExecute(List busyDays) {
		showSchedule(busyDays);
	}
}
