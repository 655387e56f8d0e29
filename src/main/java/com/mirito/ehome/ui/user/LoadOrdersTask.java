/*
 * Fetches one page of orders for the fragment's user in the background and merges it into the
 * fragment's list. lastId selects the page, and the fragment's refreshing flag decides whether the
 * page replaces or extends the current orders.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;

import java.util.List;

class LoadOrdersTask extends AsyncTask<String, Void, List> {
	String lastId = "0";

	final OrderListFragment fragment;

	public LoadOrdersTask(OrderListFragment fragment, String lastId) {
		super();
		this.fragment = fragment;
		this.lastId = lastId;
	}

	/**
	 * The varargs params are ignored, and the request uses lastId with the fragment's userTel and
	 * pageSize. An empty userTel or any exception yields null.
	 */
	protected List fetchOrders(String... params) {
		List list = null;
		try {
			if (StringUtil.isNotEmpty(fragment.userTel)) {
				list = ServiceApi.getOrdersList(fragment.userTel, fragment.pageSize, lastId,1);
			}
		} catch (Exception e) {
			Logger.error(OrderListFragment.TAG, e.getMessage(), e);
		}
		return list;
	}

	@Override
	protected List doInBackground(String... params) {
		return fetchOrders(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	protected void showOrders(List result) {
		super.onPostExecute(result);
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.listView.onRefreshComplete();
		// On null the orders and footer button stay as they were, and only the spinner and
		// pull-to-refresh state are reset.
		if (result != null) {
			if (fragment.refreshing) {
				fragment.orders = result;
			} else if (fragment.orders == null) {
				fragment.orders = result;
			} else {
				fragment.orders.addAll(result);
			}
			fragment.adapter.setOrders(fragment.orders);
			fragment.adapter.notifyDataSetChanged();

			// a page shorter than the page size means there is nothing more to load
			if (result.size() < fragment.pageSize) {
				fragment.loadMoreButton
						.setText(fragment.getString(R.string.info_load_over));
				fragment.loadMoreButton.setClickable(false);
			} else {
				// A full page, such as 20 of 20, leaves the button clickable so that the next page
				// can be fetched.
				fragment.loadMoreButton.setText(fragment.getString(R.string.info_retry));
				fragment.loadMoreButton.setClickable(true);
			}
		}
	}

	@Override
	protected void onPostExecute(List result) {
		showOrders(result);
	}

}
