/*
 * Opens the booking screen that matches a list row's aunt, chosen by her service type code. The
 * aunt's name and staff id are passed as the "aunt_name" and "staff_id" extras.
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

class ServiceTypeClickListener implements View.OnClickListener {
	
	/**
	 * Supplies the Context that builds and starts the intent.
	 */
	final AuntListAdapter host;
	/**
	 * The row's aunt, captured when the listener is made. Because the field is final, a row
	 * showing another aunt needs a new listener.
	 */
	private final AuntInfo auntInfo;
	
	ServiceTypeClickListener(AuntListAdapter host, AuntInfo auntInfo) {
		this.host = host;
		this.auntInfo = auntInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each branch maps one exact code to one activity: "1" CleanKeeping, "3" NewHouse, "41"
		// FamilyFeast, "43" DeliverFamilyFeast, "51" Babysitting, "52" BabySwim, "6" DryCleaning,
		// "7" DrainClean, "8" ApplianceClean, "9" ApplianceFix and "10" GoodsDistribution. Every
		// branch sets the same two extras. A new service type needs its own branch.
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
		
		// An unlisted code leaves intent null, so the click does nothing. Unlike the info screen's
		// book button, there is no CleanKeepingActivity fallback. Matching is by exact string, so
		// "01" or " 1" match no branch, and a null service type throws before this check is
		// reached.
		if (intent != null) {
			host.context.startActivity(intent);
		}
	}
}
