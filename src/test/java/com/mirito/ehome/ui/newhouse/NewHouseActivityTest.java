/*
 * Books, views and modifies a new-house cleaning order. The test checks that a modification
 * changing only the address keeps the original start time and remark on the server. The time is
 * picked before the first submit, so the missing address is the only error.
 */
package com.mirito.ehome.ui.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewHouseActivityTest extends ServerTestCase {


	/** 新居开荒: 没填地址提交报错; 下单; 查看(时长、备注、看阿姨按钮); 只改地址的修改保留原时间和备注 */
	@Test
	public void booksViewsAndModifiesKeepingTheTime() {
		String phone = "13900084001";
		login(phone);
		NewHouseActivity book = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
		String time = Booking.pickTime(book, R.id.start_time_input, 5);
		book.findViewById(R.id.button_submit).performClick();
		// With the address still empty, submit sets its error on the address field.
		assertEquals("请输入服务地址", ((EditText) book.findViewById(R.id.service_address_input)).getError().toString());
		Booking.pickAddress(book, R.id.service_address_change, "苏州工业园区星湖街84号");
		book.findViewById(R.id.typeonce).performClick();
		((EditText) book.findViewById(R.id.remark_input)).setText("带梯子");
		Booking.submitPressingBack(book, R.id.button_submit);
		assertTrue(Booking.held(phone).getTime().startsWith(time));

		NewHouseActivity view = Booking.openOrder(NewHouseActivity.class, false);
		TextView hours = (TextView) view.findViewById(R.id.service_time_text1);
		// The service length fills in asynchronously; 4小时 is what this booking must show.
		waitUntil(() -> hours.length() > 0);
		assertEquals("4小时", hours.getText().toString());
		assertEquals("带梯子", ((EditText) view.findViewById(R.id.remark_input)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.select_aunt_button).getVisibility());

		NewHouseActivity modify = Booking.openOrder(NewHouseActivity.class, true);
		// Only the address changes, so the server must keep the first time as its prefix and keep
		// the remark.
		Booking.pickAddress(modify, R.id.service_address_change, "苏州工业园区星湖街84号2幢");
		Booking.submit(modify, R.id.button_submit);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		assertTrue(Booking.held(phone).getTime().startsWith(time));
		assertEquals("苏州工业园区星湖街84号2幢", Booking.held(phone).getAddress());
		assertEquals("带梯子", Booking.held(phone).getRemark());
	}
}
