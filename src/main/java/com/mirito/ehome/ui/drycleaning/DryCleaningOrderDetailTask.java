/*
 * Runs the order-detail request for DryCleaningOrderActivity. onPreExecute shows progress,
 * doInBackground calls queryOrderDetail, and onPostExecute hands the result to showOrderDetail,
 * which updates the activity's fields and views. The task touches the activity directly, so it
 * must be executed from the UI thread. Each load needs a new task, since an AsyncTask runs only
 * once.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.ServiceItem;

/**
 * Loads the detail of one order off the main thread and fills the activity's order views, service
 * list and total.
 */
class DryCleaningOrderDetailTask extends AsyncTask<Void, Void, OrderDetail> {
	
	final DryCleaningOrderActivity activity;

	public DryCleaningOrderDetailTask(DryCleaningOrderActivity activity, String orderId) {
		this.orderId = orderId;
		this.activity = activity;
	}
	
	/**
	 * Set once by the constructor and read in queryOrderDetail.
	 */
	private String orderId;

	protected OrderDetail queryOrderDetail(Void[] arg0) {
		OrderDetail result = null;
		try {
			// Exceptions are logged under activity.logTag and become a null result.
			result = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	protected void showOrderDetail(OrderDetail result) {
		super.onPostExecute(result);
		// Progress is hidden on every outcome, including a null result, since onPreExecute always
		// shows it.
		activity.hideProgress();
		if (result != null) {
			// The aunts button shows only while the server reports the order as still changeable.
			if (result.canModify()) {
				activity.auntsButton.setVisibility(View.VISIBLE);
			} else {
				activity.auntsButton.setVisibility(View.GONE);
			}
			
			activity.showOrderInfo(result);

			// 订购的服务列表
			if (result.getServices().size() > 0) {

				activity.serviceList = result.getServices();

				if (null != activity.serviceList && activity.serviceList.size() > 0) {
					// A new ServiceItemAdapter replaces the old one on every successful load.
					activity.serviceAdapter = new ServiceItemAdapter(activity, activity.serviceList);
					activity.serviceListView.setAdapter(activity.serviceAdapter);
					activity.serviceAdapter.notifyDataSetChanged();
					// Called after setAdapter, so it works with the new rows.
					activity.setListViewHeight(activity.serviceListView);
					
					// Total is the sum of price times count, e.g. two items at 15.5 plus one at 20
					// give 51.0, shown as "¥51.0".
					float totalPrice  = 0.0f;
					for (int i=0;i < activity.serviceList.size();i++){
						// getCount() returns an int that is widened to float here, so each product
						// is a float, and no rounding is applied before display.
						float  count = ((ServiceItem) activity.serviceList.get(i)).getCount();
						totalPrice += ((ServiceItem) activity.serviceList.get(i)).getPrice() * count;
					}
					activity.totalPriceText.setText("¥" + totalPrice);
				}
			}
		}
	}

	@Override
	protected OrderDetail doInBackground(Void[] arg0) {
		return queryOrderDetail(arg0);
	}

	@Override
	protected void onPostExecute(OrderDetail result) {
		showOrderDetail(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress();
	}

}
