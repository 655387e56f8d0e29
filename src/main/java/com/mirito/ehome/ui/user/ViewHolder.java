/*
 * Plain holder for the widgets of one order row and the OrderAdapter it belongs to; it sets only
 * owner itself and leaves the view fields to the code that uses it.
 */
package com.mirito.ehome.ui.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ViewHolder {
  final OrderAdapter owner;
  ViewHolder(OrderAdapter outer) {
    owner = outer;
  }
  TextView title;
  ImageView image;
  TextView priceText;
  TextView timeText;
  TextView addressText;
  TextView statusText;
  ImageView statusImage;
  Button primaryButton;
  Button secondaryButton;
  RatingBar ratingBar;
}
