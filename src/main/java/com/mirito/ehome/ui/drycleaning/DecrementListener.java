/*
 * Minus-button handler for one service row: it lowers the shown quantity by one and writes the
 * value back to the row's item.
 */
package com.mirito.ehome.ui.drycleaning;

import android.view.View;

import com.mirito.ehome.model.ServiceItem;

class DecrementListener implements View.OnClickListener {

  DecrementListener(ServiceAdapter adapter, ServiceViewHolder holder, ServiceItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }
  final ServiceAdapter adapter;
  private final ServiceViewHolder holder;
  private final ServiceItem item;

  @Override
  public void onClick(View v) {
    int quantity =
        Integer.valueOf(holder.quantityText.getText().toString())
            .intValue();
    // Clamps at zero. From 0 the text stays as it is and the item is set to 0 again, so a count
    // never goes negative.
    if (quantity > 0) {
      --quantity;
      holder.quantityText.setText(String.valueOf(quantity));
    }
    item.setQuantity(quantity);
  }
}
