/*
 * Caches the three text views of one SelectedGoodsAdapter row, stored as that row's tag for reuse.
 */
package com.mirito.ehome.ui.goods;

import android.widget.TextView;

class SelectedGoodsViewHolder {

    final SelectedGoodsAdapter adapter;

    TextView name;
    TextView quantity;
    TextView price;

    SelectedGoodsViewHolder(SelectedGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
