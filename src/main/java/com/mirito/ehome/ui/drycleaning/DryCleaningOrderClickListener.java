/*
 * Routes clicks on the dry-cleaning order screen by view id. Depending on the id it opens the
 * picker, launches LoginActivity, AddressListActivity, WordActivity, MyAuntsActivity or
 * DryCleaningActivity, toggles the balance checkbox, or starts submission. All state it reads and
 * writes lives on the shared DryCleaningOrderActivity. Ids that are not listed fall to the default
 * case and do nothing.
 */
package com.mirito.ehome.ui.drycleaning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class DryCleaningOrderClickListener implements View.OnClickListener {
	
	final DryCleaningOrderActivity activity;

	DryCleaningOrderClickListener(DryCleaningOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_order_name:
			activity.showPicker();
			break;
		case R.id.order_call_button:
			// Without a stored phone the user is sent to login. With one, the address list opens
			// for a result under request code 1, with address_type 1.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, AddressListActivity.class);
				intent.putExtra("address_type", 1);
				activity.startActivityForResult(intent, 1);
			}
			break;
		case R.id.et_order_address:
			// Opens WordActivity with word_type "6" as a plain start, so no result comes back to
			// this screen.
			Intent intent2 = new Intent(activity, WordActivity.class);
			intent2.putExtra("word_type", "6");
			activity.startActivity(intent2);
			break;
		case R.id.eservice_order_picker2:
			// Toggles use of the account balance; the checkbox image must stay in step with
			// useBalance, which SubmitConfirmListener sends as 1 or 0.
			if (activity.useBalance) {
				activity.useBalance = false;
				activity.balanceIcon.setBackgroundResource(R.drawable.checkbox_normal);
			} else {
				activity.useBalance = true;
				activity.balanceIcon.setBackgroundResource(R.drawable.checkbox_checked);
			}
			break;
		case R.id.btn_dry_cleaning_order_submit:
			// The current order travels as a serializable extra under "order_item". The list type
			// extra is 2 only for status 4 and 3 for every other status.
			Intent intent1 = new Intent(activity, MyAuntsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("order_item", activity.orderItem);
			intent1.putExtras(bundle);
			// the aunts list type depends on the order state
			if (activity.orderItem.getStatus() == 4) {
				intent1.putExtra("com.mirito.ehome.aunts_list_type", 2);
			} else {
				intent1.putExtra("com.mirito.ehome.aunts_list_type", 3);
			}
			activity.startActivity(intent1);
			break;
		case R.id.btn_dry_cleaning_order_modify:
			// Opens the edit screen with the current order, for a result under request code 2.
			Intent intent3 = new Intent(activity, DryCleaningActivity.class);
			intent3.putExtra("order_item", activity.orderItem);
			activity.startActivityForResult(intent3, 2);
			break;
		case R.id.btn_dry_cleaning_order_time:
			// Same login gate as the address button; the order is only submitted with a phone on
			// record.
			if (StringUtil.isEmpty(activity.userTel)) {
				Intent intent4 = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent4);
			} else {
				activity.submitOrder();
			}
			break;
		default:
			break;
		}
	}
}
