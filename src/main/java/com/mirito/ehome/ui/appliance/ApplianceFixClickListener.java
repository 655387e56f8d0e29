/*
 * Routes clicks on the fix selection screen: next opens the points screen, and submit forwards the
 * checked service items. With an order item present, submit returns the checked list as an OK
 * result and closes; otherwise it starts the order screen with the list in a bundle.
 */
package com.mirito.ehome.ui.appliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hualong.framework.view.ToastUtil;
import com.mirito.ehome.R;

import java.io.Serializable;

class ApplianceFixClickListener implements View.OnClickListener {
	
	private final ApplianceFixActivity activity;

	ApplianceFixClickListener(ApplianceFixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

			case R.id.nextButton:
				intent = new Intent(activity, ApplianceFixPointsActivity.class);
				activity.startActivity(intent);
				break;
				
			case R.id.submitButton:
				if (activity.adapter.getCheckedItems().size() > 0) {
					if (activity.orderItem != null) {
						// editing an existing order: hand the selection back
						intent = new Intent();
						// The cast needs the adapter's returned list to be Serializable at run
						// time, or it throws ClassCastException.
						intent.putExtra("eservice_list", (Serializable) activity.adapter
								.getCheckedItems());
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					} else {
						intent = new Intent(activity, ApplianceFixOrderActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("eservice_list", (Serializable) activity.adapter
								.getCheckedItems());
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				} else {
					// Reached when nothing is checked; the screen stays open and no intent is
					// sent.
					ToastUtil.show(R.string.select_option);
				}
				break;
				
		}
	}

}
