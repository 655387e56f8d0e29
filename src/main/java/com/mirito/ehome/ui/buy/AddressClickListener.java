/*
 * Opens the address list from the order screen and waits for its reply, so the chosen address can
 * come back to the order activity.
 */
package com.mirito.ehome.ui.buy;

import android.content.Intent;
import android.view.View;

import com.mirito.ehome.ui.user.AddressListActivity;

class AddressClickListener implements View.OnClickListener {
    final OrderActivity activity;

	AddressClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("address_type", 1);
        // Request code 1 marks the reply when it returns to the order activity.
        activity.startActivityForResult(intent, 1);
	}
}
