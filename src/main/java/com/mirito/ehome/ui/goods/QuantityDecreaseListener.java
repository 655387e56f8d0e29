/*
 * Lowers one row's quantity by one when its minus button is clicked, never going below zero. The
 * current count is parsed from the holder's quantity text, not from the item, and the result is
 * written to both the text and the ServiceItem. At zero the text stays "0" and the item is set to
 * 0 again.
 */
package com.mirito.ehome.ui.goods;

import android.view.View;

import com.mirito.ehome.model.ServiceItem;

class QuantityDecreaseListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final GoodsViewHolder holder;
    private final ServiceItem item;

    QuantityDecreaseListener(GoodsAdapter adapter, GoodsViewHolder holder, ServiceItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The text must hold a plain integer, otherwise Integer.valueOf throws
        // NumberFormatException.
        int quantity = Integer.valueOf(holder.quantity.getText().toString());
        if (quantity > 0) {
            quantity -= 1;
            holder.quantity.setText(String.valueOf(quantity));
        }
        item.setQuantity(quantity);
    }
}
