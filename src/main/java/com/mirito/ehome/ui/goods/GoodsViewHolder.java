/*
 * Caches the views of one goods row. The quantity listeners read the current count back from the
 * quantity text, so that text and the item's quantity are kept in step.
 */
package com.mirito.ehome.ui.goods;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

    final GoodsAdapter adapter;
    ImageView image;
    TextView name;
    TextView price;
    TextView amount;
    TextView quantity;
    ImageButton minusButton;
    ImageButton plusButton;

    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
