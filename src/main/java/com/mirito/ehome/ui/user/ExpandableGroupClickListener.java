/*
 * Swallows every group-header click in MyAuntsActivity's list. Returning true consumes the click,
 * so groups keep the expansion that expandAllGroups gave them.
 */
package com.mirito.ehome.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MyAuntsActivity activity;

	ExpandableGroupClickListener(MyAuntsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

}
