/*
 * Handles taps on the clickable views of DrainCleanActivity by view id: it routes to login, the
 * address list, the time picker, the notice page or the aunt list, and toggles the balance flag.
 */
package com.mirito.ehome.ui.drainclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class DrainCleanClickListener implements View.OnClickListener {

	final DrainCleanActivity activity;

	DrainCleanClickListener(DrainCleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drainclean_goto_address: {
			// Without a stored phone the user is sent to log in first. Otherwise the address list
			// opens for result with request code 1, which onActivityResult checks.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			} else {
				Intent addressIntent = new Intent(activity, AddressListActivity.class);
				addressIntent.putExtra("address_type", 1);
				activity.startActivityForResult(addressIntent, 1);
			}
		}
			break;
		case R.id.use_balance_layout:
			// Flag and icon are flipped together, the same pairing BalanceLoadTask sets.
			if (activity.useBalance) {
				activity.useBalance = false;
				activity.balanceIcon.setBackgroundResource(R.drawable.btn_eco_nor);
			} else {
				activity.useBalance = true;
				activity.balanceIcon.setBackgroundResource(R.drawable.btn_eco);
			}
			break;
		case R.id.drainclean_submit:
			// Submitting also requires a logged-in user; submitOrder itself does the field checks.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			} else {
				activity.submitOrder();
			}
			break;
		case R.id.drainclean_notice: {
			Intent protocolIntent = new Intent(activity, WordActivity.class);
			protocolIntent.putExtra("word_type", "7");
			activity.startActivity(protocolIntent);
		}
			break;
		case R.id.drainclean_item_time:
			// The picker belongs to TimePickActivity and reports back through onTimeSelected.
			activity.showPicker();
			break;
		case R.id.drainclean_view_aunts: {
			Intent auntIntent = new Intent(activity, MyAuntsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", activity.orderItem);
			auntIntent.putExtras(bundle);
			// Order status 4 opens the aunt list as type 2; any other status opens it as type 3.
			if (activity.orderItem.getStatus() == 4) {
				auntIntent.putExtra("com.mirito.ehome.aunts_list_type", 2);
			} else {
				auntIntent.putExtra("com.mirito.ehome.aunts_list_type", 3);
			}

			activity.startActivity(auntIntent);
		}
			break;
		}
	}

}
