/*
 * Loads the user's remaining balance and first-use count in the background, then reveals the
 * balance row and turns balance use on when either one is non-zero.
 */
package com.mirito.ehome.ui.drainclean;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class BalanceLoadTask extends AsyncTask<Void, Void, BalanceInfo> {

	final DrainCleanActivity activity;

	BalanceLoadTask(DrainCleanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Unlike the price and aunt loaders, this one shows no progress indicator.
		super.onPreExecute();
	}

	protected BalanceInfo loadBalance(Void... params) {
		BalanceInfo info = null;
		try {
			info = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
		} catch (Exception e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return info;
	};

	protected void showBalance(BalanceInfo info) {
		super.onPostExecute(info);
		if (info != null) {
			int firstUse = info.getFirstUse();

			String balance = info.getBalance();
			// The row shows when firstUse is positive or the balance text is anything but exactly
			// "0.00". For example, firstUse 0 with "0.00" hides it, while firstUse 0 with "12.50"
			// shows it.
			if ((firstUse > 0) || !"0.00".equals(balance)) {
				activity.balanceLayout.setVisibility(View.VISIBLE);
				activity.balanceView.setText(CommonUtils.formatDurationAndPrice(firstUse, balance));
				activity.balanceIcon.setBackgroundResource(R.drawable.btn_eco);
				// Turns the toggle on together with the btn_eco icon; the click listener flips
				// both as a pair afterwards.
				activity.useBalance = true;
			} else
				activity.balanceLayout.setVisibility(View.GONE);
		}
	};

	@Override
	protected BalanceInfo doInBackground(Void... params) {
		return loadBalance(params);
	};

	@Override
	protected void onPostExecute(BalanceInfo info) {
		showBalance(info);
	};

}
