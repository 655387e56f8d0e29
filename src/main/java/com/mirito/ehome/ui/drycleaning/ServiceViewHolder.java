/*
 * Holds the views of one service row, filled by ServiceAdapter.getView and used by the row's plus,
 * minus and text-change handlers.
 */
package com.mirito.ehome.ui.drycleaning;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceViewHolder {
  ServiceViewHolder(ServiceAdapter adapter) {
    this.adapter = adapter;
  }

  TextView nameText;
  TextView priceText;
  TextView unitText;
  TextView quantityText;
  ImageButton minusButton;
  ImageButton plusButton;
  RelativeLayout container;
  final ServiceAdapter adapter;
}
