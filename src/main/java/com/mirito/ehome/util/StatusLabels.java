package com.mirito.ehome.util;

import android.content.Context;

import com.mirito.ehome.R;

public class StatusLabels {

	/**
	 * Maps a booking status code to its display label, or null if unknown.
	 */
	public static String getStatusLabel(Context context, String status) {
		// Unknown codes leave this null, and it is returned as is.
		String label = null; 
		// status must not be null, since it is the receiver here. Codes match only as whole
		// strings, so "41" differs from "4" and " 4" matches nothing.
		if (status.equalsIgnoreCase("1")) {
			label = context.getString(R.string.title_date_clean);
		} else if (status.equalsIgnoreCase("2")) {
			label = context.getString(R.string.title_spring_cleaning);
		} else if (status.equalsIgnoreCase("3")) {
			label = context.getString(R.string.title_new_house);
		} else if (status.equalsIgnoreCase("4")) {
			label = context.getString(R.string.title_custom);
		} else if (status.equalsIgnoreCase("41")) {
			label = context.getString(R.string.title_custom_cook);
		} else if (status.equalsIgnoreCase("42")) {
			label = context.getString(R.string.title_custom_look_after);
		} else if (status.equalsIgnoreCase("43")) {
			label = context.getString(R.string.title_custom_deliver);
		} else if (status.equalsIgnoreCase("5")) {
			label = context.getString(R.string.title_baby_care);
		} else if (status.equalsIgnoreCase("51")) {
			label = context.getString(R.string.title_baby_care_babysitter);
		} else if (status.equalsIgnoreCase("52")) {
			label = context.getString(R.string.title_baby_care_babyswim);
		} else if (status.equalsIgnoreCase("6")) {
			label = context.getString(R.string.title_dry_cleaning);
		} else if (status.equalsIgnoreCase("7")) {
			label = context.getString(R.string.title_drain_clean);
		} else if (status.equalsIgnoreCase("8")) {
			label = context.getString(R.string.title_home_appliances_clean);
		} else if (status.equalsIgnoreCase("9")) {
			label = context.getString(R.string.title_home_appliances_maintain);
		} else if (status.equalsIgnoreCase("10")) {
			label = context.getString(R.string.title_goods_distribution);
		}
		return label;
	}
}
