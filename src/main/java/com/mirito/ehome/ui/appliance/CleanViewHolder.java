/*
 * Holds the views of one clean_item row so CleanAdapter can fill them. The adapter reference is
 * stored but not read here.
 */
package com.mirito.ehome.ui.appliance;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CleanViewHolder {
    
    final CleanAdapter adapter;
    
    CleanViewHolder(CleanAdapter adapter) {
        this.adapter = adapter;
    }
    
    TextView titleView;
    TextView subtitleView;
    ImageView checkIcon;
    RelativeLayout itemLayout;

}
