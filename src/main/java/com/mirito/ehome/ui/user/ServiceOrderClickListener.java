/*
 * Handles the "再预约" button that the adapter attaches in mode 1. It maps the aunt's service type
 * code to the matching booking screen and passes the aunt's name and staff id under "aunt_name"
 * and "staff_id". The screen is started from the adapter's context. Codes outside the eleven
 * handled ones build no intent, so the tap does nothing. Any exception while building or starting
 * the intent is logged with an empty tag and message rather than thrown.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.appliance.ApplianceCleanActivity;
import com.mirito.ehome.ui.appliance.ApplianceFixActivity;
import com.mirito.ehome.ui.babycare.BabySwimActivity;
import com.mirito.ehome.ui.babycare.BabysittingActivity;
import com.mirito.ehome.ui.custom.DeliverFamilyFeastActivity;
import com.mirito.ehome.ui.custom.FamilyFeastActivity;
import com.mirito.ehome.ui.drainclean.DrainCleanActivity;
import com.mirito.ehome.ui.drycleaning.DryCleaningActivity;
import com.mirito.ehome.ui.goods.GoodsDistributionActivity;
import com.mirito.ehome.ui.newhouse.NewHouseActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

class ServiceOrderClickListener implements View.OnClickListener {
	/**
	 * Used only for its context.
	 */
	final ServiceListAdapter adapter;
	ServiceOrderClickListener(ServiceListAdapter serviceListAdapter,
			AuntInfo item) {
		this.adapter = serviceListAdapter;
		this.item = item;
	}
	/**
	 * Fixed when the adapter binds the row; a rebind installs a new listener with the new item.
	 */
	private final AuntInfo item;

	public void onClick(View v) {
		// The whole mapping sits inside the try, so a null service type or a failed startActivity
		// is only logged.
		try {
			Intent intent = null;
			// Codes are exact string matches, so codes with padding or leading zeros reach no
			// screen.
			if (item.getServiceType().equals("1")) {
				intent = new Intent(adapter.getContext(), CleanKeepingActivity.class);
				// Every branch adds the same two extras with the same keys, so a new service type
				// needs this same pair.
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("3")) {
				intent = new Intent(adapter.getContext(), NewHouseActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("41")) {
				intent = new Intent(adapter.getContext(), FamilyFeastActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("43")) {
				intent = new Intent(adapter.getContext(), DeliverFamilyFeastActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("51")) {
				intent = new Intent(adapter.getContext(), BabysittingActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("52")) {
				intent = new Intent(adapter.getContext(), BabySwimActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("6")) {
				intent = new Intent(adapter.getContext(), DryCleaningActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("7")) {
				intent = new Intent(adapter.getContext(), DrainCleanActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("8")) {
				intent = new Intent(adapter.getContext(), ApplianceCleanActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("9")) {
				intent = new Intent(adapter.getContext(), ApplianceFixActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			} else if (item.getServiceType().equals("10")) {
				intent = new Intent(adapter.getContext(), GoodsDistributionActivity.class);
				intent.putExtra("aunt_name", item.getName());
				intent.putExtra("staff_id", item.getStaffId());
			}			
			// No match means nothing starts and nothing is logged.
			if (intent != null) {
				adapter.getContext().startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error("", "", e);
		}
	}
}
