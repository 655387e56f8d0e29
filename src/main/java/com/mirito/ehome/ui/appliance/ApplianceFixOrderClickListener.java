/*
 * Dispatches clicks on the fix order screen by view id. It opens the time picker, reopens the fix
 * selection for changes with request code 2, opens the address list with request code 1, toggles
 * the balance choice, submits the order, opens the helpers list and shows the service terms.
 * Address and submit send users without a stored phone number to login first.
 */
package com.mirito.ehome.ui.appliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.util.StringUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;

class ApplianceFixOrderClickListener implements View.OnClickListener {
	
	private final ApplianceFixOrderActivity activity;

	ApplianceFixOrderClickListener(ApplianceFixOrderActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.name_editor:
				activity.showPicker();
				break;
			case R.id.modify_button:
				intent = new Intent(activity, ApplianceFixActivity.class);
				intent.putExtra("order_item", activity.orderItem);
				// Request code 2 lets this activity's result handler tell the selection result
				// apart from the address result with code 1.
				activity.startActivityForResult(intent, 2);
				break;
			case R.id.locate_button:
				if(StringUtil.isEmpty(activity.userTel)){
					intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					intent = new Intent(activity, AddressListActivity.class);
					// The address list is only reached with a stored phone number; without one the
					// login screen opens and no result is awaited.
					intent.putExtra("address_type", 1);
					activity.startActivityForResult(intent, 1);
				}
				break;
			case R.id.location_layout:
				// Toggles the balance choice held in useBalance. The confirm listener sends
				// useBalance 1 only while it is true, and the icon mirrors it.
				if(activity.useBalance) {
					activity.useBalance = false;
					activity.balanceIcon.setBackgroundResource(R.drawable.check_button2);
				} else {
					activity.useBalance = true;
					activity.balanceIcon.setBackgroundResource(R.drawable.check_button2_on);
				}
				break;
			case R.id.confirm_button2:
				if(StringUtil.isEmpty(activity.userTel)){
					intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					activity.submitOrder();
				}
				break;
			case R.id.call_button2: {
				intent = new Intent(activity, MyAuntsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order_item", activity.orderItem);
				intent.putExtras(bundle);
				// orderItem must be non-null here or this throws NullPointerException; status 4
				// sends list type 2, every other status sends 3.
				if(activity.orderItem.getStatus() == 4) {
					intent.putExtra("com.mirito.ehome.aunts_list_type", 2);
				} else {
					intent.putExtra("com.mirito.ehome.aunts_list_type", 3);
				}
				activity.startActivity(intent);
				break;
			}
			case R.id.service_tv:
				intent = new Intent(activity, WordActivity.class);
				// Word type "9" here, where the clean order screen passes "8".
				intent.putExtra("word_type", "9");
				activity.startActivity(intent);
				break;
		}
	}
	
}
