/*
 * Dispatches clicks on the clean-keeping booking screen by view id. Some buttons start other
 * screens: AddressListActivity under request code 1 and NearbyAuntsActivity under request code 2.
 * Others call back into the activity to show a picker, toggle balance use or submit the order. The
 * call and staff buttons first require a non-empty userTel.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class CleanKeepingClickListener implements View.OnClickListener {
	
	final CleanKeepingActivity activity;

	CleanKeepingClickListener(CleanKeepingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.cleaning_button_call:
			// With no stored phone number the user goes to LoginActivity. Otherwise
			// AddressListActivity opens with address_type 1, and its result returns under request
			// code 1.
			if (StringUtil.isEmpty(activity.userTel)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				intent = new Intent(activity, AddressListActivity.class);
				intent.putExtra("address_type", 1);
				activity.startActivityForResult(intent, 1);
			}
			break;
		case R.id.cleaning_view_name:
			activity.showPicker();
			break;
		case R.id.cleaning_button_submit:
			// The order item travels as a Serializable in a bundle. Project type 4 asks
			// MyAuntsActivity for list type 2, and any other project type asks for list type 3.
			intent = new Intent(activity, MyAuntsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", activity.orderItem);
			intent.putExtras(bundle);
			if (activity.orderItem.getProjectType() == 4) {
				intent.putExtra("com.mirito.ehome.aunts_list_type", 2);
			} else {
				intent.putExtra("com.mirito.ehome.aunts_list_type", 3);
			}
			activity.startActivity(intent);
			break;
		case R.id.cleaning_staff_layout:
			// Toggles useBalance and the gift button image. The confirm dialog turns useBalance
			// into pay type 1.
			if (activity.useBalance) {
				activity.useBalance = false;
				activity.balanceIcon.setBackgroundResource(R.drawable.book_bt_gift_off_bg);
			} else {
				activity.useBalance = true;
				activity.balanceIcon.setBackgroundResource(R.drawable.book_bt_gift_on_bg);
			}
			break;
		case R.id.cleaning_view_phone:
			intent = new Intent(activity, WordActivity.class);
			intent.putExtra("word_type", "1");
			activity.startActivity(intent);
			break;
		case R.id.cleaning_button_cancel:
			// NearbyAuntsActivity opens with order_is_modify set to true, and its result returns
			// under request code 2.
			intent = new Intent(activity, NearbyAuntsActivity.class);
			intent.putExtra("order_is_modify", true);
			activity.startActivityForResult(intent, 2);
			break;
		case R.id.cleaning_button_staff:
			// Submitting also needs a phone number. Without one the user goes to LoginActivity,
			// and submitOrder is not called.
			if (StringUtil.isEmpty(activity.userTel)) {
				intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				activity.submitOrder();
			}
			break;
		}
	}
}
