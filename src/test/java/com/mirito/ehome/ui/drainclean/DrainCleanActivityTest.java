/*
 * Books, views and modifies a drain cleaning order with the Booking helpers, reading the server's
 * copy of the order after each submission. The remark is typed into drainclean_aunt_name, the
 * field the view and modify steps read back. A modification that changes only the time must
 * therefore leave the remark as it was.
 */
package com.mirito.ehome.ui.drainclean;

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

public class DrainCleanActivityTest extends ServerTestCase {


	/** 管道疏通: 没选时间提交报错; 下单; 查看(阿姨的名字电话年龄、备注、看阿姨按钮); 改时间后服务器改成新时间, 备注不变 */
	@Test
	public void booksViewsAndModifies() {
		String phone = "13900086001";
		login(phone);
		DrainCleanActivity book = Robolectric.buildActivity(DrainCleanActivity.class).setup().get();
		// With no time chosen, submission sets an error on the time field.
		book.findViewById(R.id.drainclean_submit).performClick();
		assertEquals("请选择服务时间", ((EditText) book.findViewById(R.id.drainclean_item_time)).getError().toString());
		String time = Booking.pickTime(book, R.id.drainclean_item_time, 2);
		Booking.pickAddress(book, R.id.drainclean_goto_address, "苏州工业园区星湖街86号");
		((EditText) book.findViewById(R.id.drainclean_aunt_name)).setText("厨房下水");
		Booking.submitPressingBack(book, R.id.drainclean_submit);
		assertTrue(Booking.held(phone).getTime().startsWith(time));
		assertEquals("苏州工业园区星湖街86号", Booking.held(phone).getAddress());

		DrainCleanActivity view = Booking.openOrder(DrainCleanActivity.class, false);
		TextView aunt = (TextView) view.findViewById(R.id.aunt_name);
		// The worker's details arrive after the order loads, so the name is awaited before name,
		// phone and age are compared.
		waitUntil(() -> aunt.length() > 0);
		assertEquals("赵建国", aunt.getText().toString());
		assertEquals("13900001004", ((TextView) view.findViewById(R.id.aunt_phone)).getText().toString());
		assertEquals("42", ((TextView) view.findViewById(R.id.aunt_age)).getText().toString());
		assertEquals("厨房下水", ((EditText) view.findViewById(R.id.drainclean_aunt_name)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.drainclean_view_aunts).getVisibility());

		DrainCleanActivity modify = Booking.openOrder(DrainCleanActivity.class, true);
		// Offset 3 differs from the 2 used at booking, so the server time must change to match the
		// new prefix.
		String later = Booking.pickTime(modify, R.id.drainclean_item_time, 3);
		Booking.submit(modify, R.id.drainclean_submit);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		assertTrue(Booking.held(phone).getTime().startsWith(later));
		assertEquals("厨房下水", Booking.held(phone).getRemark());
	}
}
