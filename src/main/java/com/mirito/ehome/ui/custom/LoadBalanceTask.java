/*
 * Fetches the user's remaining voucher balance off the main thread and, back on it, shows and
 * pre-checks the discount row only when something is left. The phone number is read again from
 * preferences in the background rather than taken from the activity's field.
 */
package com.mirito.ehome.ui.custom;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class LoadBalanceTask extends AsyncTask<Void, Void, BalanceInfo> {

    final DeliverFamilyFeastActivity activity;

    LoadBalanceTask(DeliverFamilyFeastActivity activity) {
        this.activity = activity;
    }

    @Override
    protected BalanceInfo doInBackground(Void... params) {
        BalanceInfo balance = null;
        try {
            // Any exception is logged and swallowed, leaving balance null, which onPostExecute
            // treats as no change to the discount views.
            balance = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return balance;
    }

    @Override
    protected void onPostExecute(BalanceInfo balance) {
        super.onPostExecute(balance);
        if (balance != null) {
            int duration = balance.getDuration();
            String price = balance.getPrice();
            // The price is compared as text. Duration 0 with price "0.00" hides the row, while
            // duration 0 with "12.50", or with a null price, shows it. A shown row starts checked
            // with discountEnabled true, which SubmitOrderListener sends as 1.
            if (duration > 0 || !"0.00".equals(price)) {
                activity.discountLayout.setVisibility(View.VISIBLE);
                activity.balanceView.setText(CommonUtils.formatDurationAndPrice(duration, price));
                activity.checkImage.setBackgroundResource(R.drawable.bg_checked);
                activity.discountEnabled = true;
            } else {
                activity.discountLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
