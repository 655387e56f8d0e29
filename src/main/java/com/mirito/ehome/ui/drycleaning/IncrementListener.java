/*
 * Plus-button handler for one service row: it reads the shown count, adds one, and writes the new
 * value to both the text and the item.
 */
package com.mirito.ehome.ui.drycleaning;

import android.view.View;

import com.mirito.ehome.model.ServiceItem;

class IncrementListener implements View.OnClickListener {
  IncrementListener(ServiceAdapter adapter, ServiceViewHolder holder, ServiceItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }
  final ServiceAdapter adapter;
  private final ServiceViewHolder holder;
  private final ServiceItem item;

  @Override
  public void onClick(View v) {
    // The count comes from the text, not from the item; for example, a row showing 3 becomes 4 in
    // both.
    int quantity =
        Integer.valueOf(holder.quantityText.getText().toString())
            .intValue() + 1;
    holder.quantityText.setText(String.valueOf(quantity));
    item.setQuantity(quantity);
  }
}
