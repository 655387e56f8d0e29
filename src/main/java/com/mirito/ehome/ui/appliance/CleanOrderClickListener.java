/*
 * Routes clicks on the appliance clean order screen by view id, with each action reading or
 * setting fields on the activity. The content text opens the picker, addressHint toggles the
 * balance choice and the time text opens the terms page with word type "8". Modify reopens the
 * clean selection with request code 2; address lookup and submit need a stored phone number, else
 * login opens.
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

class CleanOrderClickListener implements View.OnClickListener {
	
	private final ApplianceCleanOrderActivity activity;
	
	CleanOrderClickListener(ApplianceCleanOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.ehs_content_edittext:
				activity.showPicker();
				break;
			case R.id.modifyButton:
				intent = new Intent(activity, ApplianceCleanActivity.class);
				intent.putExtra("order_item", activity.orderItem);
				// Request code 2 marks the selection result, apart from code 1 used for the
				// address list below.
				activity.startActivityForResult(intent, 2);
				break;
			case R.id.findLocationButton:
				if(StringUtil.isEmpty(activity.userTel)){
					intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					intent = new Intent(activity, AddressListActivity.class);
					intent.putExtra("address_type", 1);
					activity.startActivityForResult(intent, 1);
				}
				break;
			case R.id.addressHint:
				// useBalance and the icon change together, and the confirm listener sends 1 only
				// while the flag is true.
				if(activity.useBalance) {
					activity.useBalance = false;
					activity.balanceIcon.setBackgroundResource(R.drawable.check_button2);
				} else {
					activity.useBalance = true;
					activity.balanceIcon.setBackgroundResource(R.drawable.check_button2_on);
				}
				break;
			case R.id.orderSubmitButton:
				if(StringUtil.isEmpty(activity.userTel)){
					intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					activity.submitOrder();
				}
				break;
			case R.id.cancelButton: {
				intent = new Intent(activity, MyAuntsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order_item", activity.orderItem);
				intent.putExtras(bundle);
				// orderItem is dereferenced here, so this id must only be clicked with an order
				// loaded; status 4 gives list type 2, others 3.
				if(activity.orderItem.getStatus() == 4) {
					intent.putExtra("com.mirito.ehome.aunts_list_type", 2);
				} else {
					intent.putExtra("com.mirito.ehome.aunts_list_type", 3);
				}
				activity.startActivity(intent);
				break;
			}
			case R.id.ehs_time_edittext:
				intent = new Intent(activity, WordActivity.class);
				intent.putExtra("word_type", "8");
				activity.startActivity(intent);
				break;
		}
	}
	
}
