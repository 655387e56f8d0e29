/*
 * Dismisses the dialog whose button was tapped; VoucherGetKeyTask attaches it to the confirm
 * button of its failure alert.
 */
package com.mirito.ehome.ui.voucher;

import android.content.DialogInterface;

class VoucherDismissListener implements DialogInterface.OnClickListener {
	final VoucherGetKeyTask task;

	VoucherDismissListener(VoucherGetKeyTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
