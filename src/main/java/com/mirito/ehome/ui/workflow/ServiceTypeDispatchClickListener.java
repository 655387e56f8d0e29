/*
 * Opens the booking screen for a list row's aunt, chosen by her service type code. It uses the
 * same code-to-activity table as ServiceTypeClickListener, and the aunt's name and staff id go
 * along as the "aunt_name" and "staff_id" extras.
 */
package com.mirito.ehome.ui.workflow;

import android.content.Intent;
import android.view.View;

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

class ServiceTypeDispatchClickListener implements View.OnClickListener {

	/**
	 * Provides the Context used both to build the intent and to start it.
	 */
	final AuntListAdapter host;
	/**
	 * The aunt of the row this listener was created for. It cannot change afterwards, so a rebound
	 * row needs a fresh listener.
	 */
	private final AuntInfo auntInfo;

	ServiceTypeDispatchClickListener(AuntListAdapter host, AuntInfo auntInfo) {
		this.host = host;
		this.auntInfo = auntInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The branches are checked in order and at most one matches: "1" CleanKeeping, "3"
		// NewHouse, "41" FamilyFeast, "43" DeliverFamilyFeast, "51" Babysitting, "52" BabySwim,
		// "6" DryCleaning, "7" DrainClean, "8" ApplianceClean, "9" ApplianceFix and "10"
		// GoodsDistribution. Each sets aunt_name and staff_id the same way. If this table changes,
		// the one in ServiceTypeClickListener must change with it to keep both in step.
		if (auntInfo.getServiceType().equals("1")) {
			intent = new Intent(host.context, CleanKeepingActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("3")) {
			intent = new Intent(host.context, NewHouseActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("41")) {
			intent = new Intent(host.context, FamilyFeastActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("43")) {
			intent = new Intent(host.context, DeliverFamilyFeastActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("51")) {
			intent = new Intent(host.context, BabysittingActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("52")) {
			intent = new Intent(host.context, BabySwimActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("6")) {
			intent = new Intent(host.context, DryCleaningActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("7")) {
			intent = new Intent(host.context, DrainCleanActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("8")) {
			intent = new Intent(host.context, ApplianceCleanActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("9")) {
			intent = new Intent(host.context, ApplianceFixActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		} else if (auntInfo.getServiceType().equals("10")) {
			intent = new Intent(host.context, GoodsDistributionActivity.class);
			intent.putExtra("aunt_name", auntInfo.getName());
			intent.putExtra("staff_id", auntInfo.getStaffId());
		}

		// Any code outside the table leaves intent null and the click is ignored, with no fallback
		// screen. The comparison is an exact string match, so padded or zero-prefixed codes are
		// ignored too, and a null service type throws at the first equals call.
		if (intent != null) {
			host.context.startActivity(intent);
		}
	}
}
