/*
 * Fetches the user's remaining voucher balance and decides whether the discount row is offered. It
 * queries ServiceApi.getRemainVoucherInfoList with the phone number read fresh from preferences.
 * It hides the row when neither time nor money remains; otherwise it shows the balance text and
 * pre-checks the discount.
 */
package com.mirito.ehome.ui.newhouse;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class PriceTask extends AsyncTask<Void, Void, BalanceInfo> {

    final NewHouseActivity activity;

    PriceTask(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BalanceInfo doInBackground(Void... params) {
        return queryBalance(params);
    }

    protected BalanceInfo queryBalance(Void... params) {
        BalanceInfo info = null;
        try {
            info = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return info;
    }

    protected void showBalance(BalanceInfo info) {
        super.onPostExecute(info);
        // A failed request leaves the row in the state the layout and loadOrder gave it.
        if (info != null) {
            int remainTime = info.getRemainTime();
            String remainPrice = info.getRemainPrice();
            // The row is hidden only when both are exhausted: remainTime 0 with remainPrice
            // "12.00" still shows it. The price is compared as text, so "0" or "0.0" does not
            // match.
            if (remainTime <= 0 && "0.00".equals(remainPrice)) {
                activity.discountLayout.setVisibility(View.GONE);
            } else {
                activity.discountLayout.setVisibility(View.VISIBLE);
                activity.discountText.setText(CommonUtils.formatDurationAndPrice(remainTime, remainPrice));
                activity.discountCheck.setBackgroundResource(R.drawable.bookcenter_checkbox_on);
                activity.discountChecked = true;
            }
        }
    }

    @Override
    protected void onPostExecute(BalanceInfo info) {
        showBalance(info);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
