/*
 * Walks the family feast booking from the custom hub: a required time, an address picked from the
 * address list, submission, then opening the held order to view it and to modify it. Booking
 * helpers do the picking, submitting and opening. Booking.held reads the phone's server order back
 * after each submission, so the view and modify steps work on the order this test just placed.
 */
package com.mirito.ehome.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.user.MyAuntsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FamilyFeastActivityTest extends ServerTestCase {

	private static final String PHONE = "13900092101";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 私人订制 → 家宴厨师: 选时间、地址列表返回地址、提交, 服务器有这张 41 单; 在"我的订单"里查看(总额、厨师), 再修改地址 */
	@Test
	public void booksViewsAndModifiesAFamilyFeast() {
		login(PHONE);
		CustomActivity hub = Robolectric.buildActivity(CustomActivity.class).setup().get();
		hub.findViewById(R.id.family_feast_btn).performClick();
		FamilyFeastActivity feast = Robolectric.buildActivity(FamilyFeastActivity.class, shadowOf(hub).getNextStartedActivity())
				.setup().get();
		// Waiting for the hint makes sure the initial load has finished before any clicks.
		waitUntil(() -> text(feast, R.id.modify_hint).startsWith("厨师上门烹饪家宴"));

		feast.findViewById(R.id.submit_btn).performClick();
		// With no time chosen, submit sets an error on the time field and the flow goes no
		// further.
		assertEquals("请选择服务时间", ((EditText) feast.findViewById(R.id.order_date_text)).getError().toString());

		String time = Booking.pickTime(feast, R.id.order_date_text, 1);

		// pickAddress returns the intent it started for the address list; from this screen that
		// intent must carry address_type 1.
		assertEquals(1, Booking.pickAddress(feast, R.id.order_call_btn, "苏州姑苏区十全街8号").getIntExtra("address_type", 0));
		Booking.submitPressingBack(feast, R.id.submit_btn);
		// The toast is read after the helper returns, so it must be the latest one shown.
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		OrderItem order = Booking.held(PHONE);
		assertEquals("41", order.getServiceType());
		assertEquals("苏州姑苏区十全街8号", order.getAddress());
		assertTrue(order.getTime().startsWith(time));

		FamilyFeastActivity view = Booking.openOrder(FamilyFeastActivity.class, false);
		// The server price is shown in both order_date and order_total, and order_date is awaited
		// because it loads asynchronously.
		waitUntil(() -> text(view, R.id.order_date).equals(order.getPrice()));
		assertEquals(order.getPrice(), text(view, R.id.order_total));
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_status_panel).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.submit_btn).getVisibility());
		assertEquals(order.getTime(), text(view, R.id.order_date_text));
		assertEquals("苏州姑苏区十全街8号", text(view, R.id.order_address_text));
		assertEquals("陈师傅", text(view, R.id.order_aunt_name));
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_preview_btn).getVisibility());
		view.findViewById(R.id.order_preview_btn).performClick();
		Intent aunts = shadowOf(view).getNextStartedActivity();
		assertEquals(MyAuntsActivity.class.getName(), aunts.getComponent().getClassName());
		// The preview button opens the aunts list with list type 3.
		assertEquals(3, aunts.getIntExtra("com.mirito.ehome.aunts_list_type", 0));

		FamilyFeastActivity modify = Booking.openOrder(FamilyFeastActivity.class, true);
		// Modify mode starts with the held time filled in, so changing only the address keeps that
		// time.
		assertEquals(order.getTime(), text(modify, R.id.order_date_text));
		((EditText) modify.findViewById(R.id.order_address_text)).setText("苏州姑苏区凤凰街9号");
		Booking.submit(modify, R.id.submit_btn);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		OrderItem changed = Booking.held(PHONE);
		// The same order id with the new address shows the order was updated in place.
		assertEquals(order.getOrderId(), changed.getOrderId());
		assertEquals("苏州姑苏区凤凰街9号", changed.getAddress());
	}
}
