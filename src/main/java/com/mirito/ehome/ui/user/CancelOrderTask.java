/*
 * Cancels one order on the server in the background, then marks that order's row as cancelled
 * without reloading the list. The progress dialog is built in the constructor, shown in
 * onPreExecute and dismissed in onPostExecute, so the task must be created while the fragment is
 * attached to an activity. The phone number comes from stored preferences, and without it no
 * request is sent.
 */
package com.mirito.ehome.ui.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.OrderItem;

class CancelOrderTask extends AsyncTask<Void, ApiResult, ApiResult> {
	ProgressDialog progressDialog;
	final OrderListFragment fragment;
	String orderId;
	int position;

	public CancelOrderTask(OrderListFragment fragment, String orderId,
			int position) {
		super();
		this.fragment = fragment;
		this.orderId = orderId;
		this.position = position;

		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在处理..");
	}

	protected ApiResult requestCancel(Void... params) {
		try {
			String userTel = PreferenceUtil.getString(fragment.getActivity(), "user_tel");
			if (StringUtil.isNotEmpty(userTel)) {
				return ServiceApi.cancelOrder(userTel, orderId);
			}
		} catch (Exception e) {
			Logger.error("", "", e);
		}
		// Null covers both a missing phone number and any exception, and showResult reports it as
		// a generic failure.
		return null;
	}

	protected void showResult(ApiResult result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result != null) {
			if ("0".equals(result.getCode())) {
				ToastUtil.show(R.string.info_cancel_order_success);
				// position indexes fragment.orders as it was when the task was created, so the
				// list must not be reordered or replaced while the request runs.
				if (fragment.orders != null) {
					OrderItem order = (OrderItem) fragment.orders
							.get(position);
					order.setStatus(6); // 取消订单
					fragment.adapter.setOrders(fragment.orders);
					fragment.adapter.notifyDataSetChanged();
				}
			} else if (StringUtil.isNotEmpty(result.getMessage())) {
				ToastUtil.show(result.getMessage());
			}
		} else {
			ToastUtil.show(R.string.info_operation_failed);
		}
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return requestCancel(params);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
