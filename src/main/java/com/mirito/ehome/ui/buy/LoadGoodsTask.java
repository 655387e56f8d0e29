/*
 * Fetches the goods list off the main thread and installs it in GoodsListFragment, showing
 * progressBar while the task runs.
 */
package com.mirito.ehome.ui.buy;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.HomeMonitorApi;

import java.util.List;

/**
 * 载入商品列表(最新的 20 件)到 GoodsListFragment 的表格里。
 */
class LoadGoodsTask extends AsyncTask<String, Void, List> {
    final GoodsListFragment fragment;

	LoadGoodsTask(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected List doInBackground(String... args) {
		List list = null;
		try {
			// Any exception is logged and leaves list null, which onPostExecute treats as nothing
			// to show.
			list = HomeMonitorApi.getMonitoringInfo(20, "0");
		} catch (Exception e) {
			Logger.error("LoadGoodsTask", e.toString(), e);
		}
		return list;
	}

	@Override
	protected void onPostExecute(List list) {
		fragment.progressBar.setVisibility(View.GONE);
		// getActivity() is null once the fragment is detached, so a late result is dropped, though
		// the bar is still hidden.
		if (list != null && fragment.getActivity() != null) {
			fragment.goodsList = list;
			fragment.adapter = new GoodsListAdapter(fragment.getActivity(), list);
			fragment.gridView.setAdapter(fragment.adapter);
		}
	}
}
