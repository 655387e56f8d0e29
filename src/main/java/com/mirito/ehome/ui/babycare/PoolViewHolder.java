package com.mirito.ehome.ui.babycare;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a pool row's views so PoolListAdapter can rebind reused rows without looking them up
 * again.
 */
class PoolViewHolder {
    TextView titleView;
    TextView subtitleView;
    Button bookButton;
}
