/*
 * Fetches the remaining voucher balance for the phone number stored under user_tel and shows it on
 * the appliance clean order screen. doInBackground logs any error and returns null, in which case
 * nothing on screen changes. A non-empty balance shows the row with hours and amount formatted
 * together and turns the use-balance option on.
 */
package com.mirito.ehome.ui.appliance;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class CleanOrderBalanceTask extends AsyncTask<Void, Void, BalanceInfo> {

	private final ApplianceCleanOrderActivity activity;

	CleanOrderBalanceTask(ApplianceCleanOrderActivity activity) {
		this.activity = activity;
	}

	protected BalanceInfo fetchBalance(Void... params) {
		BalanceInfo data = null;
		try {
			String user = PreferenceUtil.getString(activity, "user_tel");
			data = ServiceApi.getRemainVoucherInfoList(user);
		} catch (Exception e) {
			// Logged under the activity's tag; the null result then skips every change in
			// showBalance.
			Logger.error(activity.tag, e.toString(), e);
		}
		
		return data;
	}
	
	protected void showBalance(BalanceInfo balanceInfo) {
		super.onPostExecute(balanceInfo);
		if(balanceInfo != null) {
			int balance = balanceInfo.getHours();
			String balanceText = balanceInfo.getBalanceText();
			// Hidden only for zero or negative hours together with text "0.00"; for example 3
			// hours with "0.00" keeps the row visible.
			if (balance <= 0 && "0.00".equals(balanceText)) {
				activity.balanceLayout.setVisibility(View.GONE);
			} else {
				activity.balanceLayout.setVisibility(View.VISIBLE);
				activity.balanceView.setText(CommonUtils.formatDurationAndPrice(balance, balanceText));
				// A shown balance starts preselected, with the icon on and useBalance true. A later
				// confirm sends useBalance 1 unless the user taps it off.
				activity.balanceIcon.setBackgroundResource(R.drawable.check_button2_on);
				activity.useBalance = true;
			}
		}
	}
	
	@Override
	protected BalanceInfo doInBackground(Void... params) {
		return fetchBalance(params);
	}
	
	@Override
	protected void onPostExecute(BalanceInfo balanceInfo) {
		showBalance(balanceInfo);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
