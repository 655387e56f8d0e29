/*
 * Fetches a price description with the fixed argument "52" and puts its content into the
 * activity's description text, with the loading indicator shown during the request.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

class BabySwimWordTask extends AsyncTask<Void, Integer, HeaderInfo> {

	final BabySwimActivity activity;

	BabySwimWordTask(BabySwimActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	protected HeaderInfo loadSwimWord(Void... params) {
		HeaderInfo priceDesc = null;
		try {
			priceDesc = ServiceApi.getProjectPriceDesc("52");
		} catch (Exception e) {
			Logger.error(activity.tagName, e.toString(), e);
		}
		return priceDesc;
	}

	protected void showSwimWord(HeaderInfo headerInfo) {
		super.onPostExecute(headerInfo);
		// The indicator is hidden even on failure; a null result, from an exception or an empty
		// reply, leaves the description text unchanged.
		activity.hideLoading();
		if (headerInfo != null) {
			activity.descText.setText(headerInfo.getContent());
		}
	}

	@Override
	protected HeaderInfo doInBackground(Void... params) {
		return loadSwimWord(params);
	}

	@Override
	protected void onPostExecute(HeaderInfo headerInfo) {
		showSwimWord(headerInfo);
	}
}
