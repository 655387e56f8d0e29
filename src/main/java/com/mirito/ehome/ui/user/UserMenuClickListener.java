/*
 * Routes taps on the profile menu rows by view id. The address, order and aunt rows start their
 * list screens from the fragment. Both coupon rows open the same chooser, whose choice
 * CouponDialogListener handles. The info row does nothing.
 */
package com.mirito.ehome.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mirito.ehome.R;

class UserMenuClickListener implements View.OnClickListener {
	final UserFragment fragment;
	UserMenuClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Leaves intent null, so a tap on the info row starts nothing.
		case R.id.my_info_layout:											
			break;
		case R.id.my_address_layout:
			intent = new Intent(fragment.getActivity(), AddressListActivity.class);
			break;
		case R.id.my_order_layout:
			intent = new Intent(fragment.getActivity(), MyOrderFormActivity.class);
			break;
		case R.id.my_aunt_layout:
			intent = new Intent(fragment.getActivity(), MyAuntsActivity.class);
			break;
		case R.id.my_coupon_layout:
		case R.id.my_coupon_key_layout:
			// The cancel button has no listener of its own; pressing it only closes the dialog.
			new AlertDialog.Builder(fragment.getActivity()).setTitle("新增优惠券?")
					.setItems(R.array.get_coupon_labels, new CouponDialogListener(this))
					.setNegativeButton("取消", null)
					.show();
			break;
		default:
			break;
		}
		if (intent != null) {
			fragment.startActivity(intent);
		}
	}
}
