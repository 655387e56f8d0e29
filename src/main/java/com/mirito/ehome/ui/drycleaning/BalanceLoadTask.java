/*
 * Fetches the user's remaining balance off the UI thread and shows it on the dry-cleaning order
 * screen. doInBackground reads the stored phone number and queries ServiceApi through
 * queryBalance. onPostExecute hands the result to showBalance, which writes into the activity's
 * balance views and its useBalance flag.
 */
package com.mirito.ehome.ui.drycleaning;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class BalanceLoadTask extends AsyncTask<Void, Void, BalanceInfo> {
	
	final DryCleaningOrderActivity activity;

	BalanceLoadTask(DryCleaningOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns null when the query throws; the exception is logged under the activity's logTag and
	 * not passed on.
	 */
	protected BalanceInfo queryBalance(Void[] arg0) {
		BalanceInfo result = null;
		try {
			// The phone number comes from stored preferences under "user_tel", not from the
			// activity's own userTel field.
			String userTel = PreferenceUtil.get(activity, "user_tel");
			result = ServiceApi.getRemainVoucherInfoList(userTel);
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return result;
	}

	protected void showBalance(BalanceInfo result) {
		super.onPostExecute(result);

		// A null result, which is what a failed query gives, leaves the balance views and
		// useBalance as they were.
		if (result != null) {
			int duration = result.getDuration();
			String price = result.getPrice();
			// Shown when the duration is positive or the price is not exactly the string "0.00".
			// Showing it also pre-checks the box and sets useBalance, so the balance is used by
			// default.
			if (duration > 0 || (!"0.00".equals(price))) {
				activity.balanceLayout.setVisibility(View.VISIBLE);
				activity.balanceView.setText(CommonUtils.formatDurationAndPrice(duration, price));
				activity.balanceIcon.setBackgroundResource(R.drawable.checkbox_checked);
				activity.useBalance = true;
			} else {
				activity.balanceLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected BalanceInfo doInBackground(Void[] arg0) {
		return queryBalance(arg0);
	}
	
	@Override
	protected void onPostExecute(BalanceInfo result) {
		showBalance(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
