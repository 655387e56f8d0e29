/*
 * Books, views and modifies the babysitter and baby-swimming services against the test server,
 * mostly through the shared Booking helpers: pickTime, pickAddress, submit, held and openOrder.
 * Each test logs in with its own phone number, so held(phone) returns that user's order. It opens
 * the booking screen, waits for its async data, submits with the coupon turned off, and then
 * reopens the saved order read-only and for modification. modifyTime is the shared last step: it
 * checks that the same order id comes back with the new time, and returns that order so each test
 * can check the fields that must not change.
 */
package com.mirito.ehome.ui.babycare;

import static com.mirito.ehome.ui.babycare.BabyCareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.Area;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.WordActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;
import com.mirito.ehome.util.timepick.TimePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BabyCareOrderTest extends ServerTestCase {

	/** 从我的订单修改: 时间框里是原来的时间, 改选一个时间提交, 服务器上同一张单换了时间 */
	private static OrderItem modifyTime(Class<? extends TimePickActivity> screen, int timeView, int button, String phone,
			OrderItem order) {
		// true opens the order for modification; the read-only views in the tests pass false.
		TimePickActivity modify = Booking.openOrder(screen, true);
		// Before any change, the time field must hold the order's saved time.
		assertEquals(order.getTime(), text(modify.getWindow().getDecorView(), timeView));
		String newTime = Booking.pickTime(modify, timeView, 4);
		Booking.submit(modify, button);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		OrderItem changed = Booking.held(phone);
		// The order id is unchanged, so the modification updated the existing order and did not
		// create a second one.
		assertEquals(order.getOrderId(), changed.getOrderId());
		// startsWith allows the server to store more than the picked text shows.
		assertTrue(changed.getTime().startsWith(newTime));
		return changed;
	}

	/**
	 * 预约育婴师 吴春燕: 没选时间时提示; 选时间、从地址列表取地址、选宝宝月龄、关掉抵用券、看服务标准, 提交后服务器上有这张单;
	 * 从我的订单查看它(阿姨的名字、总额)、看它的阿姨, 再修改时间, 阿姨不变
	 */
	@Test
	public void booksViewsAndModifiesABabysitter() {
		String phone = "13900095401";
		login(phone);
		// The voucher request must return code "0" before the screen opens; it sets up the balance
		// the coupon row waits for below.
		assertEquals("0", ServiceApi.getVoucher(phone, "6").getCode());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabysittingActivity.class);
		intent.putExtra("aunt_name", "吴春燕");
		intent.putExtra("staff_id", "1102");
		BabysittingActivity book = Robolectric.buildActivity(BabysittingActivity.class, intent).setup().get();
		View screen = book.getWindow().getDecorView();
		// The aunt name passed in the Intent is shown as given.
		assertEquals("吴春燕", text(screen, R.id.input_aunt_name));
		// 余额载入后抵用券一行显示余额并默认选中
		waitUntil(() -> !text(screen, R.id.service_aunt_tip).isEmpty());
		assertEquals("专业育婴员住家照护新生儿和产妇，一个周期26天。", text(screen, R.id.input_service_mode));

		// Submitting with no time set only shows a toast, so no order exists yet for held to find.
		book.findViewById(R.id.input_bt_submit).performClick();
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		String time = Booking.pickTime(book, R.id.input_name, 5);
		Booking.pickAddress(book, R.id.input_bt_call, "苏州工业园区金鸡湖路88号");
		book.findViewById(R.id.input_remark).performClick();
		// Row 1 of the age dialog gives "0-3个月", the value checked next.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("0-3个月", text(screen, R.id.input_remark));
		// The coupon row starts selected, so this one click turns it off, which is why the order's
		// coupon status is 0.
		book.findViewById(R.id.service_aunt_layout).performClick();
		book.findViewById(R.id.input_date).performClick();
		// The service standard page uses the order type, 51, as its word_type.
		assertEquals("51", shadowOf(book).getNextStartedActivity().getStringExtra("word_type"));
		Booking.submitPressingBack(book, R.id.input_bt_submit);

		OrderItem order = Booking.held(phone);
		assertEquals("51", order.getType());
		assertTrue(order.getTime().startsWith(time));
		assertEquals("苏州工业园区金鸡湖路88号", order.getAddress());
		assertEquals(0, order.getCouponStatus());
		// The staff attached to the saved order is the one passed in as staff_id.
		assertEquals("1102", ((AuntInfo) ServiceApi.getStaffListWithOrder(order.getOrderId()).get(0)).getStaffId());

		BabysittingActivity view = Booking.openOrder(BabysittingActivity.class, false);
		// The confirm button only appears once the order has loaded, so waiting for it keeps the
		// field checks below from reading empty views.
		waitUntil(() -> view.findViewById(R.id.input_bt_confirm).isShown());
		assertEquals("苏州工业园区金鸡湖路88号", text(view.getWindow().getDecorView(), R.id.order_address));
		assertEquals(order.getTime(), text(view.getWindow().getDecorView(), R.id.input_name));
		assertEquals("吴春燕", text(view.getWindow().getDecorView(), R.id.input_aunt_name));
		assertEquals(order.getPrice(), text(view.getWindow().getDecorView(), R.id.order_price));
		view.findViewById(R.id.input_bt_confirm).performClick();
		Intent aunts = shadowOf(view).getNextStartedActivity();
		assertEquals(MyAuntsActivity.class.getName(), aunts.getComponent().getClassName());
		// Viewing the aunt opens MyAuntsActivity with list type 3; 0 is the fallback when the
		// extra is missing.
		assertEquals(3, aunts.getIntExtra("com.mirito.ehome.aunts_list_type", 0));

		// Modifying the time must keep the same aunt on the order.
		assertEquals("吴春燕", modifyTime(BabysittingActivity.class, R.id.input_name, R.id.input_bt_submit, phone, order).getAuntName());
	}

	/**
	 * 在金鸡湖游泳馆约婴儿游泳: 没选时间时提示; 选时间、看服务标准、关掉抵用券, 提交后服务器上有这张单;
	 * 从我的订单查看它(备注是下单时的泳池地址), 再修改时间, 泳池和备注不变
	 */
	@Test
	public void booksViewsAndModifiesBabySwimming() {
		String phone = "13900095601";
		login(phone);
		// 泳池列表里点"预约"的做法
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabySwimActivity.class);
		// The pool comes from the service's pool list (index 1), the same way the list's booking
		// button passes it. Its name and address are checked later on the saved order.
		intent.putExtra("pool_info", (Area) ServiceApi.getBabyBathAddressList("0", 20).get(1));
		assertEquals("0", ServiceApi.getVoucher(phone, "6").getCode());
		BabySwimActivity swim = Robolectric.buildActivity(BabySwimActivity.class, intent).setup().get();
		// The coupon row is only shown after the balance loads, so the click on it later has a row
		// to toggle.
		waitUntil(() -> swim.findViewById(R.id.check_layout).isShown());
		assertEquals("婴儿游泳馆一对一看护游泳，每次1小时，请选择游泳馆。", text(swim.getWindow().getDecorView(), R.id.tips_text));

		swim.findViewById(R.id.confirm_button).performClick();
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		// This pickTime overload takes a layout to press and a separate field to read the picked
		// time from.
		String time = Booking.pickTime(swim, R.id.layout_time, R.id.edit_time, 5);
		swim.findViewById(R.id.edit_service).performClick();
		Intent word = shadowOf(swim).getNextStartedActivity();
		assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
		assertEquals("52", word.getStringExtra("word_type"));
		// This click turns the coupon off, as in the babysitter test, giving coupon status 0.
		swim.findViewById(R.id.check_layout).performClick();
		Booking.submitPressingBack(swim, R.id.confirm_button);

		OrderItem order = Booking.held(phone);
		assertEquals("52", order.getType());
		assertEquals(0, order.getCouponStatus());
		assertTrue(order.getTime().startsWith(time));
		// The order's address is the pool's address, not one picked by the user.
		assertEquals("苏州工业园区星湖街328号", order.getAddress());

		BabySwimActivity view = Booking.openOrder(BabySwimActivity.class, false);
		waitUntil(() -> text(view.getWindow().getDecorView(), R.id.txt_address).length() > 0);
		assertEquals("金鸡湖婴儿游泳馆", text(view.getWindow().getDecorView(), R.id.txt_name));
		assertEquals("苏州工业园区星湖街328号", text(view.getWindow().getDecorView(), R.id.txt_address));
		assertEquals(order.getTime(), text(view.getWindow().getDecorView(), R.id.edit_time));
		// The remark is the pool address with a fixed label in front.
		assertEquals("泳池地址：苏州工业园区星湖街328号", text(view.getWindow().getDecorView(), R.id.edit_remark));

		OrderItem changed = modifyTime(BabySwimActivity.class, R.id.edit_time, R.id.confirm_button, phone, order);
		// Changing the time leaves the pool address and the remark built from it unchanged.
		assertEquals("苏州工业园区星湖街328号", changed.getAddress());
		assertEquals("泳池地址：苏州工业园区星湖街328号", changed.getRemark());
	}
}
