/*
 * Caches the views of one order_list_item row. OrderListAdapter.getView fills these fields once
 * when it inflates the row, stores the holder as the row's tag and reads it back on reuse, which
 * avoids repeated findViewById lookups.
 */
package com.mirito.ehome.ui.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class OrderViewHolder {

	ImageView icon;
	TextView title;
	RatingBar ratingBar;
	TextView time;
	TextView status;
	TextView price;
	ImageView badge;
	Button cancelButton;
	Button editButton;
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

}
