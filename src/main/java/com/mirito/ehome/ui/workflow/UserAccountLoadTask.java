/*
 * Loads the user's voucher count and balance and decides whether the clean-keeping screen offers
 * paying with them. If either one is nonzero, the balance row is shown, filled in and switched on.
 * That sets useBalance, which the confirm dialog turns into pay type 1. Otherwise the row is
 * hidden.
 */
package com.mirito.ehome.ui.workflow;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.BalanceInfo;
import com.mirito.ehome.util.CommonUtils;

class UserAccountLoadTask extends AsyncTask<Void, Void, BalanceInfo> {
	
	final CleanKeepingActivity activity;
	
	UserAccountLoadTask(CleanKeepingActivity activity) {
		this.activity = activity;
	}
	
	protected BalanceInfo loadUserAccount(Void... params) {
		BalanceInfo account = null;
        try {
        	// The phone number comes from the "user_tel" preference, not from the activity's
        	// userTel field. Errors are logged and yield null, and a null result leaves the
        	// balance row untouched.
        	account = ServiceApi.getRemainVoucherInfoList(PreferenceUtil.getString(activity, "user_tel"));
		} catch (Exception e) {
	        Logger.error(activity.TAG, e.toString(), e);
	    }
	    return account;
    }
	    
	protected void showUserAccount(BalanceInfo result) {
	    super.onPostExecute(result);
	    if (result != null) {
	    	int voucherCount = result.getVoucherCount();
	    	String balance = result.getBalance();
	    	// The row is hidden only when both are empty. For example, 0 vouchers with balance
	    	// "0.00" hides it, while 0 vouchers with "5.00" shows it. A balance of "0" also shows
	    	// it, because the check is an exact string match.
	    	if (voucherCount <= 0 && "0.00".equals(balance)) {
				activity.balanceLayout.setVisibility(View.GONE);
	    	} else {
				activity.balanceLayout.setVisibility(View.VISIBLE);
				activity.balanceView.setText(CommonUtils.formatDurationAndPrice(voucherCount, balance));
				activity.balanceIcon.setBackgroundResource(R.drawable.book_bt_gift_on_bg);
				// The row starts switched on. CleanKeepingClickListener's toggle on
				// cleaning_staff_layout can turn it off again.
				activity.useBalance = true;
			}
		}
	}
		
    @Override
    protected BalanceInfo doInBackground(Void... params) {
        return loadUserAccount(params);
    }

    @Override
    protected void onPostExecute(BalanceInfo result) {
    	showUserAccount(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
