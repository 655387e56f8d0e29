/*
 * Reports a payment outcome for an order and phone number to the server on a background thread. It
 * has no result and makes no callback to the activity, and the server reply is discarded.
 */
package com.mirito.ehome.ui.buy;

import android.os.AsyncTask;

import com.mirito.ehome.api.HomeMonitorApi;

class ConfirmPaymentTask extends AsyncTask<Void, Void, Void> {
    final OrderActivity activity;
	String tel;
	String orderId;
	boolean success;
	
	public ConfirmPaymentTask(OrderActivity activity,
			String tel,
			String orderId,
			boolean success) {
		this.activity = activity;
		this.tel = tel;
		this.orderId = orderId;
		this.success = success;
	}
	
	protected Void doRequest(Void ... args) {
		HomeMonitorApi.syncAlipayResult(tel, orderId, success);
		return null;
	}

	@Override
	protected Void doInBackground(Void ... args) {
		return doRequest(args);
	}
}
