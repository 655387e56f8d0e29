/*
 * Fetches the user's remaining voucher balance for fragment.userPhone in the background and writes
 * its hours and money into the fragment's two text views. A failed or empty fetch leaves the views
 * unchanged and shows no message.
 */
package com.mirito.ehome.ui.user;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;

class LoadBalanceTask extends AsyncTask<Void, Void, BalanceInfo> {
			
	protected BalanceInfo loadBalance(Void... params) {
		BalanceInfo balanceInfo = null;
		try {
			// Any exception is logged under the fragment's tag and turns into a null result.
			balanceInfo = ServiceApi.getRemainVoucherInfoList(fragment.userPhone);
		} catch (Exception e) {
			Logger.error(UserFragment.TAG, e.toString(), e);
		}
		return balanceInfo;
	}

	protected void showBalance(BalanceInfo balanceInfo) {
		super.onPostExecute(balanceInfo);
		if (balanceInfo != null) {
			// The suffixes are appended to the raw values, so hours "3" shows as "3小时" and money
			// "50" as "50元".
			fragment.hoursText.setText(String.format("%s小时", balanceInfo.getHours()));
			fragment.moneyText.setText(String.format("%s元", balanceInfo.getMoney()));
		}			
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Set once at construction; when the task finishes it writes into this fragment's views.
	 */
	final UserFragment fragment;
	LoadBalanceTask(UserFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	protected BalanceInfo doInBackground(Void... params) {
		return loadBalance(params);
	}
	@Override
	protected void onPostExecute(BalanceInfo result) {
		showBalance(result);
	}				
}
