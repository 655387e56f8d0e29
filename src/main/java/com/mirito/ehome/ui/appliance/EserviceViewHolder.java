/*
 * Caches the title view of one eservice_item row for EserviceAdapter.
 */
package com.mirito.ehome.ui.appliance;

import android.widget.TextView;

class EserviceViewHolder {
    
    final EserviceAdapter adapter;

    EserviceViewHolder(EserviceAdapter adapter) {
        this .adapter = adapter;
    }
    
    TextView titleView;

}
