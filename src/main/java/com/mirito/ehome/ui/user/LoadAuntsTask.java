/*
 * Loads the aunts for MyAuntsActivity off the main thread and shows them grouped by service type.
 * doInBackground picks the request from the activity's listType and orderId, then builds an
 * ordered map from service type to a list of AuntInfo. onPostExecute hands that map to the
 * activity's adapter and expands every group, or shows a load-failure toast when the map is null.
 * The progress bar is shown before the request and hidden once it returns.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoadAuntsTask extends AsyncTask<Void, Void, Map> {

	final MyAuntsActivity activity;
	String pageKey;

	public LoadAuntsTask(MyAuntsActivity activity, String pageKey) {
		super();
		this.activity = activity;
		this.pageKey = pageKey;
	}

	protected Map loadAunts(Void... params) {
		List<AuntInfo> aunts = null;
		try {
			// listType 1 loads by the user's phone; otherwise a non-empty order id is required.
			// With neither, aunts stays null and the load is reported as failed.
			if (activity.listType == 1) {
				aunts = ServiceApi.getMyStaffList(activity.userTel);
			} else if (StringUtil.isNotEmpty(activity.orderId)) {
				aunts = ServiceApi.getStaffListWithOrder(activity.orderId);
			}
		} catch (Exception e) {
			Logger.error(activity.TAG, "", e);
		}
		// The map stays null only when the request failed or was skipped. An empty server list
		// gives an empty map, which is shown as no groups rather than as an error.
		Map map = null;
		if (aunts != null) {
			// Group the aunts by service type, keeping the server's order
			map = new LinkedHashMap();
			// Types are grouped in order of first appearance: for aunts typed 51, 1, 51 the map is
			// {51: [first, third], 1: [second]}.
			for (AuntInfo info : aunts) {
				String type = info.getServiceType();
				if (map.containsKey(type)) {
					((List) map.get(type)).add(info);
				} else {
					List list = new ArrayList();
					list.add(info);
					map.put(type, list);
				}

			}
		}
		return map;
	}

	protected void showAunts(Map result) {
		super.onPostExecute(result);
		activity.progressBar.setVisibility(View.GONE);
		if (result != null) {
			activity.adapter.setGroups(result);
			activity.adapter.notifyDataSetChanged();
			activity.expandAllGroups();
		} else {
			ToastUtil.show(R.string.load_data_failed);
		}
	}

	@Override
	protected Map doInBackground(Void... params) {
		return loadAunts(params);
	}

	@Override
	protected void onPostExecute(Map result) {
		showAunts(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
