/*
 * Opens the babysitter detail screen for a tapped row in the nearby list. The row's object goes in
 * a bundle under "aunt_info", and "is_nearby" is set to false.
 */
package com.mirito.ehome.ui.babycare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.AuntInfo;

class AuntItemClickListener implements AdapterView.OnItemClickListener {
	
	final NearbyBabysittersActivity activity;

	AuntItemClickListener(NearbyBabysittersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The cast assumes every clickable row holds an AuntInfo.
		AuntInfo item = (AuntInfo)parent.getItemAtPosition(position);
		
		Intent intent = new Intent(activity, BabysitterAuntInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("aunt_info", item);
        intent.putExtras(bundle);
        intent.putExtra("is_nearby", false);
        activity.startActivity(intent);
    }
	
}
