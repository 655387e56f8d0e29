/*
 * Toggles the selected flag of the tapped ServiceItem and redraws the clean list, so CleanAdapter
 * repaints that row's check icon.
 */
package com.mirito.ehome.ui.appliance;

import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.ServiceItem;

class CleanItemClickListener implements AdapterView.OnItemClickListener {
    
    final ApplianceCleanActivity activity;

    CleanItemClickListener(ApplianceCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item is changed in place, so the adapter's shared list sees the new flag.
        ServiceItem item = (ServiceItem) parent.getItemAtPosition(position);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        activity.adapter.notifyDataSetChanged();
    }
    
    
}
