/*
 * Loads the service description text for the babysitting form and shows the activity's progress
 * indicator while the request runs.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.HeaderInfo;

/**
 * 获取服务信息
 * 
 */
class LoadServiceInfoTask extends AsyncTask<Void, Void, HeaderInfo> {

	final BabysittingActivity activity;

	LoadServiceInfoTask(BabysittingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

	@Override
	protected HeaderInfo doInBackground(Void... params) {
		HeaderInfo result = null;
		try {
			// Uses the same "51" key that the nearby list gives its adapter.
			result = ServiceApi.getProjectPriceDesc("51");
		} catch (Exception e) {
			// A failure is only logged, and the null result leaves modeText unchanged.
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(HeaderInfo result) {
		super.onPostExecute(result);
		// Hidden on both success and failure, before the result is applied.
		activity.hideProgress();
		showServiceInfo(result);
	}

	protected void showServiceInfo(HeaderInfo result) {
		if (result != null) {
			activity.modeText.setText(result.getDescription());
		}
	}

}
