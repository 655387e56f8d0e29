package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.babycare.BabysitterAuntInfoActivity;
import com.mirito.ehome.ui.workflow.AuntInfoActivity;

class AuntItemClickListener implements AdapterView.OnItemClickListener {

	final MyAuntsActivity activity;

	AuntItemClickListener(MyAuntsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuntInfo aunt = (AuntInfo) parent.getItemAtPosition(position);
		Intent intent;
		if (aunt.getServiceType().equals("51")) {
			intent = new Intent(activity, BabysitterAuntInfoActivity.class);
		} else {
			intent = new Intent(activity, AuntInfoActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("aunt_info", aunt);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
