/*
 * Caches the three text views of one service row for ServiceItemAdapter's recycling.
 */
package com.mirito.ehome.ui.drycleaning;

import android.widget.TextView;

class ViewHolder {
	
	final ServiceItemAdapter adapter;

	ViewHolder(ServiceItemAdapter adapter) {
		this.adapter = adapter;
	}

	TextView priceText;
	TextView nameText;
	TextView countText;
}
