/*
 * Holds one goods row's view references, stored as the row's tag so a reused row skips repeated
 * lookups.
 */
package com.mirito.ehome.ui.buy;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsListAdapter adapter;
	ImageView image;
	TextView title;
	TextView price;

	GoodsViewHolder(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}
}
