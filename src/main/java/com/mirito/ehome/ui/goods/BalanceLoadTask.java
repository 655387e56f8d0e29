/*
 * Fetches the remaining voucher balance for the phone number stored under "user_tel" on a
 * background thread, then shows or hides the balance row of GoodsDistributionOrderActivity.
 * doInBackground hands off to fetchBalance, which queries ServiceApi, and onPostExecute passes the
 * result to showBalance, which writes into the activity's fields. A failed request is logged and
 * leaves the row untouched.
 */
package com.mirito.ehome.ui.goods;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class BalanceLoadTask extends AsyncTask<Void, Void, BalanceInfo> {

    final GoodsDistributionOrderActivity activity;

    BalanceLoadTask(GoodsDistributionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected BalanceInfo doInBackground(Void... params) {
        return fetchBalance(params);
    }

    @Override
    protected void onPostExecute(BalanceInfo result) {
        showBalance(result);
    }

    /**
     * Any exception, including one from the preference read, is logged under the activity's tag
     * and becomes a null result, so showBalance sees a failure only as null.
     */
    protected BalanceInfo fetchBalance(Void... params) {
        BalanceInfo result = null;
        try {
            String userPhone = PreferenceUtil.getString(activity, "user_tel");
            result = ServiceApi.getRemainVoucherInfoList(userPhone);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    protected void showBalance(BalanceInfo result) {
        super.onPostExecute(result);

        if (result != null) {
            int balance = result.getRemainCount();
            String money = result.getRemainMoney();
            // The row is hidden only when the count is zero or below and the money string is
            // exactly "0.00". A count of 0 with "0.50" still shows the row, and so does a count of
            // 2 with "0.00".
            if (balance <= 0 && "0.00".equals(money)) {
                activity.balanceLayout.setVisibility(View.GONE);
            } else {
                activity.balanceLayout.setVisibility(View.VISIBLE);
                activity.balanceView.setText(CommonUtils.formatDurationAndPrice(balance, money));
                activity.balanceIcon.setBackgroundResource(R.drawable.order_arrow_open);
                // Whenever the row is shown, using the balance starts switched on.
                // OrderClickListener toggles this flag, and OrderConfirmDialogListener turns it
                // into payType 1.
                activity.useBalance = true;
            }
        }
    }
}
