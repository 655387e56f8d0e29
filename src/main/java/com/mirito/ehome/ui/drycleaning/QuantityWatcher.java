/*
 * Keeps a row's background in step with its quantity text: a count above zero gets the selected
 * background, and zero or less gets the plain one. Only onTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.mirito.ehome.ui.drycleaning;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirito.ehome.R;

class QuantityWatcher implements TextWatcher {

  QuantityWatcher(ServiceAdapter adapter, ServiceViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
  final ServiceAdapter adapter;

  private final ServiceViewHolder holder;

  @Override
  public void afterTextChanged(Editable s) {}

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    int quantity =
        Integer.valueOf(holder.quantityText.getText().toString())
            .intValue();
    // For example, text changing from "0" to "1" switches the row to service_bg, and back to "0"
    // restores the plain background.
    if (quantity > 0) {
      holder.container.setBackgroundResource(R.drawable.service_bg);
    } else {
      holder.container.setBackgroundResource(R.drawable.custom_service_item_bg);
    }
  }
}
