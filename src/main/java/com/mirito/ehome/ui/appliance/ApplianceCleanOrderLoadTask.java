/*
 * Fetches one order's detail off the main thread for ApplianceCleanOrderActivity and updates its
 * views. onPreExecute shows loading, and doInBackground delegates to fetchOrders. onPostExecute
 * delegates to showOrders, which hides loading and fills the button, the order views and the
 * service grid. The task reads and writes the activity's fields directly, so it must be created
 * and executed on the UI thread.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

/**
 * Loads one order's detail by the given key for the current user and fills the screen from it.
 */
class ApplianceCleanOrderLoadTask extends AsyncTask<Void, Void, OrderDetail>{
	
	private final ApplianceCleanOrderActivity activity;

	private String orderId;

	public ApplianceCleanOrderLoadTask(ApplianceCleanOrderActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	/**
	 * Any exception from getOrderDetail is logged and turned into null, so failure and missing
	 * data look the same to showOrders.
	 */
	protected OrderDetail fetchOrders(Void... params) {
		OrderDetail data = null;	
		
		try {
			data = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showOrders(OrderDetail result) {
		super.onPostExecute(result);
		// The loading view is hidden before the null check, so a failed request does not leave it
		// showing.
		activity.hideLoading();
		if (result != null) {
			// auntsButton shows only for orders the server reports as cancelable.
			if (result.isCancelable()) {
				activity.auntsButton.setVisibility(View.VISIBLE);
			} else {
				activity.auntsButton.setVisibility(View.GONE);
			}
			activity.showOrderDetail(result);
			
			// A null or empty service list keeps the previous serviceList and adapter, so the grid
			// keeps what it had.
			if (result.getServiceList() != null) {
				activity.serviceList = result.getServiceList();
				if (activity.serviceList != null && activity.serviceList.size() > 0) {
					// A fresh EserviceAdapter is built for each load rather than updating the old
					// one.
					activity.serviceAdapter = new EserviceAdapter(activity, activity.serviceList);
					activity.serviceGrid.setAdapter(activity.serviceAdapter);
					activity.serviceAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	protected OrderDetail doInBackground(Void... params) {
		return fetchOrders(params);
	}
	
	@Override
	protected void onPostExecute(OrderDetail result) {
		showOrders(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

}
