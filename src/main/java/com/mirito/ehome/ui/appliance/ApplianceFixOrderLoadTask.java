/*
 * Loads an order's detail in the background and fills the fix order screen from it. onPreExecute
 * shows loading, doInBackground fetches by activity.userTel and the given order id, and the post
 * step hides loading, sets the aunts button visibility, shows the detail through showOrderDetailOf
 * and rebuilds the service grid adapter from the order's service list.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class ApplianceFixOrderLoadTask extends AsyncTask<Void, Void, OrderDetail>{
	
	private final ApplianceFixOrderActivity activity;
	
	private String orderId;

	public ApplianceFixOrderLoadTask(ApplianceFixOrderActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	protected OrderDetail fetchOrders(Void... params) {
		OrderDetail data = null;	
		
		try {
			data = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			// Errors are logged and leave the result null; the screen then only hides loading.
			Logger.error(activity.logTag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showOrders(OrderDetail result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if (result != null) {
			// auntsButton shows only for orders the server reports as cancelable.
			if (result.isCancelable()) {
				activity.auntsButton.setVisibility(View.VISIBLE);
			} else {
				activity.auntsButton.setVisibility(View.GONE);
			}
			ApplianceFixOrderActivity.showOrderDetailOf(activity, result);
			
			// getServiceList must not return null here; an empty list keeps the previous
			// eserviceList and grid adapter.
			if (result.getServiceList().size() > 0) {
				activity.eserviceList = result.getServiceList();
				if (activity.eserviceList != null && activity.eserviceList.size() > 0) {
					activity.eserviceAdapter = new EserviceAdapter(activity, activity.eserviceList);
					activity.serviceGrid.setAdapter(activity.eserviceAdapter);
					activity.eserviceAdapter.notifyDataSetChanged();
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
