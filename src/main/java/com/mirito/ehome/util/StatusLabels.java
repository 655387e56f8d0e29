/*
 * Turns service type codes into service titles taken from string resources.
 */
package com.mirito.ehome.util;

import android.content.Context;

import com.mirito.ehome.R;

public class StatusLabels {

	/**
	 * Maps a service type code to its service title, or null if unknown.
	 */
	public static String getServiceTitle(Context context, String serviceType) {
		// Codes are digits, so equalsIgnoreCase matches exactly as equals would. Branch order does
		// not matter, because each branch compares the whole string.
		String label = null; 
		// serviceType must not be null, since it is the receiver here. Codes match only as whole
		// strings, so "41" differs from "4" and " 4" matches nothing.
		if (serviceType.equalsIgnoreCase("1")) {
			label = context.getString(R.string.title_date_clean);
		} else if (serviceType.equalsIgnoreCase("2")) {
			label = context.getString(R.string.title_spring_cleaning);
		} else if (serviceType.equalsIgnoreCase("3")) {
			label = context.getString(R.string.title_new_house);
		} else if (serviceType.equalsIgnoreCase("4")) {
			label = context.getString(R.string.title_custom);
		} else if (serviceType.equalsIgnoreCase("41")) {
			label = context.getString(R.string.title_custom_cook);
		} else if (serviceType.equalsIgnoreCase("42")) {
			label = context.getString(R.string.title_custom_look_after);
		} else if (serviceType.equalsIgnoreCase("43")) {
			label = context.getString(R.string.title_custom_deliver);
		} else if (serviceType.equalsIgnoreCase("5")) {
			label = context.getString(R.string.title_baby_care);
		} else if (serviceType.equalsIgnoreCase("51")) {
			label = context.getString(R.string.title_baby_care_babysitter);
		} else if (serviceType.equalsIgnoreCase("52")) {
			label = context.getString(R.string.title_baby_care_babyswim);
		} else if (serviceType.equalsIgnoreCase("6")) {
			label = context.getString(R.string.title_dry_cleaning);
		} else if (serviceType.equalsIgnoreCase("7")) {
			label = context.getString(R.string.title_drain_clean);
		} else if (serviceType.equalsIgnoreCase("8")) {
			label = context.getString(R.string.title_home_appliances_clean);
		} else if (serviceType.equalsIgnoreCase("9")) {
			label = context.getString(R.string.title_home_appliances_maintain);
		} else if (serviceType.equalsIgnoreCase("10")) {
			// 10 is the last code mapped. To add a code, add a branch here and a matching string
			// resource.
			label = context.getString(R.string.title_goods_distribution);
		}
		return label;
	}
}
