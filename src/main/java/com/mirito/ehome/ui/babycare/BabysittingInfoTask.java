/*
 * Loads an order by the activity's phone number and the given id on a worker thread, with the
 * loading indicator shown until it returns. A non-null order sets the confirm button's visibility
 * and is passed to activity.showOrderInfo. A null order, from a logged exception or an empty
 * reply, only hides the indicator.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

/**
 * 查看母婴护理订单详情
 */
class BabysittingInfoTask extends AsyncTask<Void, Integer, OrderDetail> {

	final BabysittingActivity activity;
	private String orderId;

	public BabysittingInfoTask(BabysittingActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	/**
	 * activity.userTel is read on the worker thread, so it must already be set when execute is
	 * called.
	 */
	protected OrderDetail loadOrderDetail(Void... params) {
		OrderDetail detail = null;
		try {
			detail = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return detail;
	}

	protected void showOrderDetail(OrderDetail orderDetail) {
		super.onPostExecute(orderDetail);
		activity.hideLoading();
		if (orderDetail != null) {
			// The confirm button appears only for an editable order outside modify mode. In
			// modify mode it stays hidden even when the order is editable.
			if(orderDetail.isEditable() && !activity.isModifyMode){
				activity.confirmButton.setVisibility(View.VISIBLE);
			}else{
				activity.confirmButton.setVisibility(View.GONE);
			}
			activity.showOrderInfo(orderDetail);
		}
	}

	@Override
	protected OrderDetail doInBackground(Void... params) {
		return loadOrderDetail(params);
	}

	@Override
	protected void onPostExecute(OrderDetail orderDetail) {
		showOrderDetail(orderDetail);
	}
}
