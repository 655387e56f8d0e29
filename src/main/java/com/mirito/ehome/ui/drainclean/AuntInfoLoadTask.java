/*
 * Fetches one order's detail off the UI thread and hands it to DrainCleanActivity, which fills in
 * the aunt details and shows or hides the view-aunts button.
 */
package com.mirito.ehome.ui.drainclean;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class AuntInfoLoadTask extends AsyncTask<Void, Void, OrderDetail> {

	final DrainCleanActivity activity;

	private String orderId;

	public AuntInfoLoadTask(DrainCleanActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

	/**
	 * Runs on the background thread. Any exception from the service call is logged under the
	 * activity's tag and becomes a null result.
	 */
	protected OrderDetail fetchAuntInfo(Void... params) {
		OrderDetail info = null;
		try {
			info = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return info;
	};

	protected void onAuntInfoLoaded(OrderDetail info) {
		super.onPostExecute(info);
		activity.hideProgress();

		// A null result from a failed call leaves the button and the aunt fields untouched; only
		// the progress indicator is hidden.
		if (info != null) {
			// 显示或隐藏查看阿姨按钮
			if (info.canViewAunts()) {
				activity.selectAuntButton.setVisibility(View.VISIBLE);
			} else {
				activity.selectAuntButton.setVisibility(View.GONE);
			}

			activity.showAuntInfo(info);
		}
	};

	@Override
	protected OrderDetail doInBackground(Void... params) {
		return fetchAuntInfo(params);
	};

	@Override
	protected void onPostExecute(OrderDetail result) {
		onAuntInfoLoaded(result);
	};

}
