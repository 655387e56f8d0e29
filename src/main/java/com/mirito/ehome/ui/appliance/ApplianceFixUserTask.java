/*
 * Preloads an existing order so its services come up already checked on the fix selection screen.
 * It fetches the order detail for the user stored under user_tel, saves a non-empty service list
 * as pendingItems, and then starts the first list page with key "0", whose post step marks
 * matching items selected. A failed fetch still loads the list, just with nothing preselected.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class ApplianceFixUserTask extends AsyncTask<Void, Void, OrderDetail> {
	
	private final ApplianceFixActivity activity;

	private String orderId;
	
	public ApplianceFixUserTask(ApplianceFixActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	protected OrderDetail fetchPreset(Void... params) {
		OrderDetail data = null;
		
		try {
			String user = PreferenceUtil.getString(activity, "user_tel");
			data = ServiceApi.getOrderDetail(user, orderId);
		} catch (Exception e) {
			// The error is logged and null returned, which skips pendingItems but not the list
			// load.
			Logger.error(activity.tag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showPreset(OrderDetail result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if(result != null) {
			if(result.getServiceList().size() > 0) {
				activity.pendingItems = result.getServiceList();
			}
		}
		
		// Started from the post step so pendingItems is set before the list task reads it.
		new ApplianceFixListTask(activity, "0").execute();
	}
	
	@Override
	protected OrderDetail doInBackground(Void... params) {
		return fetchPreset(params);
	}
	
	@Override
	protected void onPostExecute(OrderDetail result) {
		showPreset(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

}
