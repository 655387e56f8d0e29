/*
 * Switches MyOrderFormActivity between its two tabs: bt_tab1 calls showConfirmed, bt_tab2 calls
 * showWaitEvaluation, and any other view id is ignored.
 */
package com.mirito.ehome.ui.user;

import android.view.View;

import com.mirito.ehome.R;

class OrderFormClickListener implements View.OnClickListener {

	final MyOrderFormActivity activity;

	OrderFormClickListener(MyOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_tab1:
			activity.showConfirmed();
			break;

		case R.id.bt_tab2:
			activity.showWaitEvaluation();
			break;

		default:
			break;
		}
	}
}
