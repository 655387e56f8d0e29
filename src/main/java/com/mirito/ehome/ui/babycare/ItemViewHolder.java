package com.mirito.ehome.ui.babycare;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds a row's child views, found once when the row is inflated, so BabyCareAdapter.getView can
 * rebind a reused row without searching again.
 */
class ItemViewHolder {
    ImageView photo;
    TextView nameView;
    TextView ageView;
    RatingBar ratingBar;
    TextView tagView;
    TextView priceView;
    TextView statusView;
    Button bookButton;
}
