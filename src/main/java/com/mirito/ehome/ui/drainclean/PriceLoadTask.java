/*
 * Fetches the price description for project "7" in the background and writes its price text into
 * the activity's price view, bracketing the call with the activity's progress hooks.
 */
package com.mirito.ehome.ui.drainclean;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class PriceLoadTask extends AsyncTask<Void, Void, HeaderInfo> {

	final DrainCleanActivity activity;

	PriceLoadTask(DrainCleanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

	protected HeaderInfo fetchPrice(Void... params) {
		HeaderInfo info = null;
		try {
			// Errors are logged under the activity's tag and become null.
			info = ServiceApi.getProjectPriceDesc("7");
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return info;
	};

	protected void showPrice(HeaderInfo info) {
		super.onPostExecute(info);
		activity.hideProgress();
		// A null result from a failed call leaves the price view's existing text in place.
		if (info != null) {
			activity.priceView.setText(info.getPrice());
		}
	};

	@Override
	protected HeaderInfo doInBackground(Void... params) {
		return fetchPrice(params);
	};

	@Override
	protected void onPostExecute(HeaderInfo info) {
		showPrice(info);
	};

}
