package com.mirito.ehome.util;

import android.content.Context;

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
			label = context.getString(2131099663);
		} else if (status.equalsIgnoreCase("2")) {
			label = context.getString(2131099664);
		} else if (status.equalsIgnoreCase("3")) {
			label = context.getString(2131099669);
		} else if (status.equalsIgnoreCase("4")) {
			label = context.getString(2131099665);
		} else if (status.equalsIgnoreCase("41")) {
			label = context.getString(2131099666);
		} else if (status.equalsIgnoreCase("42")) {
			label = context.getString(2131099667);
		} else if (status.equalsIgnoreCase("43")) {
			label = context.getString(2131099668);
		} else if (status.equalsIgnoreCase("5")) {
			label = context.getString(2131099671);
		} else if (status.equalsIgnoreCase("51")) {
			label = context.getString(2131099672);
		} else if (status.equalsIgnoreCase("52")) {
			label = context.getString(2131099673);
		} else if (status.equalsIgnoreCase("6")) {
			label = context.getString(2131099674);
		} else if (status.equalsIgnoreCase("7")) {
			label = context.getString(2131099678);
		} else if (status.equalsIgnoreCase("8")) {
			label = context.getString(2131099676);
		} else if (status.equalsIgnoreCase("9")) {
			label = context.getString(2131099677);
		} else if (status.equalsIgnoreCase("10")) {
			label = context.getString(2131099675);
		}
		return label;
	}
}
