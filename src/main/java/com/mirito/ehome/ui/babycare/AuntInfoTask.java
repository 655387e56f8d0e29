/*
 * Fetches one aunt's staff detail by id on a worker thread. Back on the UI thread, it stores the
 * result on the activity and asks the activity to display it; a missing result shows a
 * network-error toast instead. doInBackground and onPostExecute only forward to the two helpers.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;

class AuntInfoTask extends AsyncTask<Void, Void, AuntInfo> {
	
	final BabysitterAuntInfoActivity activity;
	
	String auntId;

	public AuntInfoTask(BabysitterAuntInfoActivity activity, String auntId) {
		this.activity = activity;
		this.auntId = auntId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Any exception is logged and swallowed, so a failed call and an empty reply both arrive as
	 * null.
	 */
	protected AuntInfo loadAuntInfo(Void... params) {
		AuntInfo staffDetailData = null;
		try {
			staffDetailData = ServiceApi.getStaffDetail(auntId);
		} catch (Exception e) {
			Logger.error(activity.tagName, "", e);
		}
		return staffDetailData;
	}

	protected void showAuntInfo(AuntInfo staffDetailData) {
		super.onPostExecute(staffDetailData);
		if (staffDetailData != null) {
			// The field is set before the display call, so code run by showAuntInfo can already
			// read activity.auntInfo.
			activity.auntInfo = staffDetailData;
			activity.showAuntInfo(staffDetailData);
		} else {
			ToastUtil.show(R.string.conn_net_error);
		}
	}

	@Override
	protected AuntInfo doInBackground(Void... params) {
		return loadAuntInfo(params);
	}

	@Override
	protected void onPostExecute(AuntInfo staffDetailData) {
		showAuntInfo(staffDetailData);
	}
}
