/*
 * Looks up the user's remaining voucher balance by the phone number stored in preferences under
 * "user_tel", then shows or hides the balance row on the UI thread. Showing the row also fills in
 * the formatted count and money, switches the arrow to the picked image and turns on
 * activity.useBalance. ConfirmDialogListener later reads useBalance to choose its pay value.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class BalanceLoadTask extends AsyncTask<Void, Integer, BalanceInfo> {
	final BabysittingActivity activity;

	BalanceLoadTask(BabysittingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected BalanceInfo loadBalance(Void... params) {
		BalanceInfo balance = null;
		try {
			// The phone number comes from preferences rather than from activity.userTel, so it is
			// whatever value was last stored there.
			balance = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return balance;
	}

	protected void showBalance(BalanceInfo balance) {
		super.onPostExecute(balance);
		if (balance != null) {
			int remainCount = balance.getRemainCount();
			String remainMoney = balance.getRemainMoney();
			// A count above zero, or any money string other than exactly "0.00", shows the balance
			// row. It also turns useBalance on, so the order defaults to pay 1. A null result
			// changes nothing.
			if(remainCount>0 || !"0.00".equals(remainMoney)){
				activity.balanceLayout.setVisibility(View.VISIBLE);
				activity.balanceText.setText(CommonUtils.formatDurationAndPrice(remainCount, remainMoney));
				activity.arrowImage.setBackgroundResource(R.drawable.pick_on);
				activity.useBalance = true;
			}else{
				// For example, a count of 0 with money "0.00" lands here and hides the row;
				// useBalance keeps its earlier value, because this branch never sets it to false.
				activity.balanceLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected BalanceInfo doInBackground(Void... params) {
		return loadBalance(params);
	}

	@Override
	protected void onPostExecute(BalanceInfo apiResult) {
		showBalance(apiResult);
	}
}
