package com.mirito.ehome.ui.appliance;

import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.ServiceItem;

/**
 * Toggles the selection of the tapped repair item in place on the adapter's data.
 */
class ApplianceFixItemClickListener implements AdapterView.OnItemClickListener {
	
	private final ApplianceFixActivity activity;
	
	ApplianceFixItemClickListener(ApplianceFixActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceItem item = (ServiceItem)parent.getItemAtPosition(position);
		if(item.isSelected()) {
			item.setSelected(false);
		} else {
			item.setSelected(true);
		}
		// Redraws the list so the new check state shows. getCheckedItems reads this flag later.
		activity.adapter.notifyDataSetChanged();
	}

}
