/*
 * Forwards every click on the view it is set on straight to VoucherGetKeyActivity.submitCode.
 */
package com.mirito.ehome.ui.voucher;

import android.view.View;

class VoucherGetKeyClickListener implements View.OnClickListener {

	final VoucherGetKeyActivity activity;

	VoucherGetKeyClickListener(VoucherGetKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitCode();
	}

}
