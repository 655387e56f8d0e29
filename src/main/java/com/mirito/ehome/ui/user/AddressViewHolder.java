/*
 * Caches a row's address TextView so recycled rows skip findViewById.
 */
package com.mirito.ehome.ui.user;

import android.widget.TextView;

class AddressViewHolder {
	final AddressAdapter adapter;
	TextView addressText;
	AddressViewHolder(AddressAdapter addressAdapter) {
		this.adapter = addressAdapter;
	}	
}
