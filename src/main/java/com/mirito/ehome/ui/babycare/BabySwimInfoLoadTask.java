/*
 * Fetches the user's remaining voucher balance off the main thread, then shows or hides the
 * activity's balance row on the main thread. The phone number comes from preferences. Any
 * exception is logged and gives null, which leaves the row as it was. A non-empty balance also
 * switches the discount on.
 */
package com.mirito.ehome.ui.babycare;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

/**
 * 加载可用抵扣券信息的异步任务
 */
class BabySwimInfoLoadTask extends AsyncTask {
    final BabySwimActivity activity;

    BabySwimInfoLoadTask(BabySwimActivity activity) {
        super();
        this.activity = activity;
    }

    protected BalanceInfo loadBalance(Void... params) {
        BalanceInfo balance = null;
        try {
            balance = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
        } catch (Exception e) {
            Logger.error(activity.tagName, e.toString(), e);
        }
        return balance;
    }

    protected void showBalance(BalanceInfo result) {
        super.onPostExecute(result);
        if (result != null) {
            int times = result.getTimes();
            String amount = result.getAmount();
            // The row is hidden only when times is 0 or less and amount is exactly the string
            // "0.00". For example, times 0 with amount "0" still shows the row.
            if (times <= 0 && "0.00".equals(amount)) {
                activity.balanceLayout.setVisibility(View.GONE);
            } else {
                activity.balanceLayout.setVisibility(View.VISIBLE);
                activity.balanceText.setText(CommonUtils.formatDurationAndPrice(times, amount));
                // An available balance turns the discount switch on, making the same paired update
                // of icon and flag as the click listener.
                activity.checkView.setBackgroundResource(R.drawable.ico_switch_on);
                activity.isChecked = true;
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute must receive a Void array such as new Void[0]. The Object array made by a bare
        // execute() call fails this cast.
        return loadBalance((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBalance((BalanceInfo) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
