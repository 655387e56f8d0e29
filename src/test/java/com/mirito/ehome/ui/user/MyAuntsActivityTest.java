/*
 * Checks the two ways out of MyAuntsActivity after one order with staff 1002, placed through
 * MyOrderFormActivityTest.order. Tapping an aunt's row opens her profile with the AuntInfo extra.
 * Her action button opens the booking screen for the same service, carrying her name and staff id.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.workflow.AuntInfoActivity;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyAuntsActivityTest extends ServerTestCase {

	/** 我的阿姨: 点一行打开阿姨页; "再预约"打开这项服务的预约页, 带上阿姨的名字和工号 */
	@Test
	public void rowOpensTheAuntAndRebookCarriesHer() {
		String phone = "13900077003";
		login(phone);
		// Day 36 is used only here, so this slot does not clash with other tests booking the same
		// aunt.
		MyOrderFormActivityTest.order(phone, 36);
		MyAuntsActivity aunts = Robolectric.buildActivity(MyAuntsActivity.class).setup().get();
		waitUntil(() -> aunts.adapter.getGroupCount() > 0);

		ExpandableListView list = (ExpandableListView) aunts.findViewById(R.id.listViewExpandable);
		// The aunt is child 0 of group 0; the packed child position is converted to the flat list
		// position that performItemClick expects.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		Intent profile = shadowOf(aunts).getNextStartedActivity();
		assertEquals(AuntInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("1002", ((AuntInfo) profile.getSerializableExtra("aunt_info")).getStaffId());

		// Builds the child view through the adapter and clicks its button directly, so no layout
		// pass is needed.
		aunts.adapter.getChildView(0, 0, true, null, null).findViewById(R.id.action_btn).performClick();
		Intent rebook = shadowOf(aunts).getNextStartedActivity();
		assertEquals(CleanKeepingActivity.class.getName(), rebook.getComponent().getClassName());
		assertEquals("李桂兰", rebook.getStringExtra("aunt_name"));
		assertEquals("1002", rebook.getStringExtra("staff_id"));
	}
}
