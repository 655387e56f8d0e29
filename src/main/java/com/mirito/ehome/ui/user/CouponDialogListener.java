package com.mirito.ehome.ui.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.mirito.ehome.ui.voucher.VoucherActivity;
import com.mirito.ehome.ui.voucher.VoucherGetKeyActivity;

class CouponDialogListener implements DialogInterface.OnClickListener {
	final UserMenuClickListener menuListener;
	CouponDialogListener(UserMenuClickListener userMenuClickListener) {
		this.menuListener = userMenuClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which is the index of the tapped entry in R.array.get_coupon_labels. Index 0 opens the
		// key screen, 1 the voucher list; other entries just close the dialog.
		switch (which) {
		case 0:
			menuListener.fragment.startActivity(new Intent(menuListener.fragment.getActivity(), VoucherGetKeyActivity.class));		
			break;
		case 1:
			menuListener.fragment.startActivity(new Intent(menuListener.fragment.getActivity(), VoucherActivity.class));
			break;
		default:
			break;
		}
	}

}
