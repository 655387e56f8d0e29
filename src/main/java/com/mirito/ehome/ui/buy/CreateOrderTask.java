/*
 * Submits the order form to the server in the background, then on the main thread either starts
 * payment for the returned order id or shows a submit-error toast. The id is also saved in
 * preferences under order_id, where the payment result handler later reads it to confirm the
 * payment and then clears it.
 */
package com.mirito.ehome.ui.buy;

import android.os.AsyncTask;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.HomeMonitorApi;
import com.mirito.ehome.model.Goods;

class CreateOrderTask extends AsyncTask<Void, Void, String> {
    final OrderActivity activity;
	String name;
	String phone;
	String address;
	String postcode;
	Goods goods;
	
	public CreateOrderTask(OrderActivity activity, 
			String name,
			String phone,
			String address,
			String postcode,
			Goods goods) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.postcode = postcode;
		this.goods = goods;
	}
	
	protected String submitOrder(Void ... args) {
		String orderId = null;
		try {
			orderId = HomeMonitorApi.submitOrderXml(
					activity.userTel, name, phone, address, postcode, goods);
		} catch (Exception e) {
			// Any failure is logged and becomes a null id, which showResult treats as a failed
			// submission.
			Logger.error(activity.TAG, "",e);
		}
		return orderId;
	}
	
	protected void showResult(String orderId) {
		super.onPostExecute(orderId);
		if (StringUtil.isNotEmpty(orderId))
		{
			// Saved before payment starts so the id is still available when the pay result reaches
			// the handler.
			PreferenceUtil.putString(activity, "order_id", orderId);

			String info = activity.buildPayInfo(orderId, activity.goods);
			activity.startPay(info);
		} else {
			ToastUtil.show(R.string.error_submit_order);
		}
	}

	@Override
	protected String doInBackground(Void ... args) {
		return submitOrder(args);
	}

	@Override
	protected void onPostExecute(String idString) {
		showResult(idString);
	}
}
