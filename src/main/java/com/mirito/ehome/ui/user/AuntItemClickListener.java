/*
 * Opens a detail screen when an aunt is tapped in MyAuntsActivity's expandable list. It reads the
 * tapped child from the activity's adapter and picks the target activity by the aunt's service
 * type.
 */
package com.mirito.ehome.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.babycare.BabysitterAuntInfoActivity;
import com.mirito.ehome.ui.workflow.AuntInfoActivity;

class AuntItemClickListener implements ExpandableListView.OnChildClickListener {

	final MyAuntsActivity activity;

	AuntItemClickListener(MyAuntsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		AuntInfo aunt = (AuntInfo) activity.adapter.getChild(groupPosition, childPosition);
		Intent intent;
		// Service type "51" goes to BabysitterAuntInfoActivity, and every other type goes to
		// AuntInfoActivity. getServiceType() must not be null here.
		if (aunt.getServiceType().equals("51")) {
			intent = new Intent(activity, BabysitterAuntInfoActivity.class);
		} else {
			intent = new Intent(activity, AuntInfoActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("aunt_info", aunt);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Returning true marks the child click as handled.
		return true;
	}

}
