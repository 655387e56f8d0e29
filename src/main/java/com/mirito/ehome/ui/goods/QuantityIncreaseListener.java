/*
 * Adds one to a row's quantity when its plus button is clicked, with no upper limit. The count is
 * read from the holder's quantity text, so a text of "3" becomes 4 in both the text and the bound
 * ServiceItem.
 */
package com.mirito.ehome.ui.goods;

import android.view.View;

import com.mirito.ehome.model.ServiceItem;

class QuantityIncreaseListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final GoodsViewHolder holder;
    private final ServiceItem item;

    QuantityIncreaseListener(GoodsAdapter adapter, GoodsViewHolder holder, ServiceItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int quantity = Integer.valueOf(holder.quantity.getText().toString());
        quantity += 1;
        holder.quantity.setText(String.valueOf(quantity));
        item.setQuantity(quantity);
    }

}
