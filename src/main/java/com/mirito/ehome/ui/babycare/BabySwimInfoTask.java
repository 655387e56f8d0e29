/*
 * Loads an order's details for the activity's phone number and the given order id, with the
 * loading indicator shown while it runs. On success it shows or hides the discount layout by the
 * order's editable flag, hands the order to activity.showOrder and fills the name from the address
 * info.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderDetail;

class BabySwimInfoTask extends AsyncTask<Void, Integer, OrderDetail> {

	final BabySwimActivity activity;
	private String orderId;

	public BabySwimInfoTask(BabySwimActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	/**
	 * activity.userTel is read here on the worker thread, so it must be set before execute;
	 * exceptions are logged and become null.
	 */
	protected OrderDetail loadSwimInfo(Void... params) {
		OrderDetail detail = null;
		try {
			detail = ServiceApi.getOrderDetail(activity.userTel, orderId);
		} catch (Exception e) {
			Logger.error(activity.tagName, e.toString(), e);
		}
		return detail;
	}

	protected void showSwimInfo(OrderDetail orderDetail) {
		super.onPostExecute(orderDetail);
		// The indicator is hidden before the null check, so it clears on failure too; a null order
		// then leaves every view unchanged.
		activity.hideLoading();
		if (orderDetail != null) {
			if(orderDetail.isEditable()){
				activity.discountLayout.setVisibility(View.VISIBLE);
			}else{
				activity.discountLayout.setVisibility(View.GONE);
			}
			activity.showOrder(orderDetail);
			// When the address info is null, the name text keeps its old value and no pool id is
			// copied.
			if (orderDetail.getAddressInfo() != null) {
				activity.nameText.setText(orderDetail.getAddressInfo().getName());
			}
			// The pool id is copied only in modify mode. The submit and update tasks later send
			// activity.poolId.
			if (activity.isModifying && orderDetail.getAddressInfo()!=null) {
				activity.poolId = orderDetail.getAddressInfo().getId();
			}
		}
	}

	@Override
	protected OrderDetail doInBackground(Void... params) {
		return loadSwimInfo(params);
	}

	@Override
	protected void onPostExecute(OrderDetail orderDetail) {
		showSwimInfo(orderDetail);
	}
}
