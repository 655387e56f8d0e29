/*
 * Runs a full booking cycle on the daily cleaning screen, with staff 1003 preset through intent
 * extras. The Booking helper picks the time and address, submits the form, and reads the held
 * order back from the server. It also reopens that order either read-only or for modification, so
 * each screen is built from the previous step's result. text reads a field's value, and labelled
 * adds the label from the same parent layout in front of it.
 */
package com.mirito.ehome.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CleanKeepingActivityTest extends ServerTestCase {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** 标签连同它右边的值, 如 "总额：60.00" */
	private static String labelled(Activity screen, int id) {
		// Relies on the label being the first child of the value's parent layout; a different
		// layout would break every labelled check.
		return ((TextView) ((ViewGroup) screen.findViewById(id).getParent()).getChildAt(0)).getText() + text(screen, id);
	}

	/** 日常保洁: 没选时间提交报错; 带着张美华选时间地址提交; 我的订单里查看(阿姨、各行金额、看阿姨按钮); 修改时间后服务器改成新时间, 阿姨不变 */
	@Test
	public void booksViewsAndModifies() {
		String phone = "13900083001";
		login(phone);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanKeepingActivity.class)
				.putExtra("aunt_name", "张美华").putExtra("staff_id", "1003");
		CleanKeepingActivity book = Robolectric.buildActivity(CleanKeepingActivity.class, intent).setup().get();
		// Submitting before a time is chosen sets an error on the time field and places no order.
		book.findViewById(R.id.cleaning_button_staff).performClick();
		assertEquals("请选择服务时间", ((EditText) book.findViewById(R.id.cleaning_view_name)).getError().toString());
		// Returns the chosen time text, which is later used as a prefix of the stored order time.
		String time = Booking.pickTime(book, R.id.cleaning_view_name, 1);
		Booking.pickAddress(book, R.id.cleaning_button_call, "苏州工业园区星湖街83号");
		Booking.submitPressingBack(book, R.id.cleaning_button_staff);
		// The order is read back from the server, so the checks compare against stored data rather
		// than the form.
		OrderItem held = Booking.held(phone);
		assertTrue(held.getTime().startsWith(time));
		assertEquals("苏州工业园区星湖街83号", held.getAddress());

		CleanKeepingActivity view = Booking.openOrder(CleanKeepingActivity.class, false);
		waitUntil(() -> text(view, R.id.cleaning_view_date).length() > 0);
		// The screen shows the picked time with ":00" seconds appended.
		assertEquals(time + ":00", text(view, R.id.cleaning_view_name));
		assertEquals("张美华", text(view, R.id.cleaning_view_aunt));
		// The amounts come from the stored order; with no voucher the deduction is 0.00 and the
		// cash amount equals the total.
		assertEquals("总额：" + held.getPrice(), labelled(view, R.id.cleaning_view_date));
		assertEquals("抵用：0.00", labelled(view, R.id.cleaning_view_hour));
		assertEquals("现金：" + held.getPrice(), labelled(view, R.id.cleaning_view_service));
		assertEquals(View.VISIBLE, view.findViewById(R.id.cleaning_button_submit).getVisibility());

		// true opens the same order in modify mode instead of read-only.
		CleanKeepingActivity modify = Booking.openOrder(CleanKeepingActivity.class, true);
		String later = Booking.pickTime(modify, R.id.cleaning_view_name, 2);
		Booking.submit(modify, R.id.cleaning_button_staff);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		// Modifying keeps a single order instead of adding one; the new time replaces the old one
		// while the aunt stays the same.
		assertEquals(1, ServiceApi.getOrdersList(phone, 10, "0", 0).size());
		assertTrue(Booking.held(phone).getTime().startsWith(later));
		assertEquals("张美华", Booking.held(phone).getAuntName());
	}
}
