/*
 * Tests the user tab of MainActivity. Orders are placed directly through ServiceApi. The tab is
 * opened by clicking its button and then idling the main looper so its fragment is attached. One
 * test follows the my-orders entry into MyOrderFormActivity and reads the first row. Another waits
 * for the account summary header to fill, and the third walks both items of the coupon dialog.
 * text reads a TextView under any root view, which lets the header be read from the window's decor
 * view.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.ui.MainActivity;
import com.mirito.ehome.ui.voucher.VoucherActivity;
import com.mirito.ehome.ui.voucher.VoucherGetKeyActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserFragmentTest extends ServerTestCase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 登录后: "我的" → 我的订单, 列出这个用户下的订单 */
	@Test
	public void userTabListsMyOrders() {
		String phone = "13900003101";
		login(phone);
		// Four days ahead at 09:00, a day no other test here books.
		String time = LocalDateTime.now().plusDays(4).withHour(9).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
		assertEquals("0", ServiceApi.submitOrder(phone, "1002", "1", "苏州姑苏区干将路31号", 1, 1, time, 0, "").getCode());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// btn_tab2 switches to the user tab; idling lets its fragment transaction run before
		// my_order_layout is looked up.
		main.findViewById(R.id.btn_tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.my_order_layout).performClick();
		// The click only records the start request; the screen is then built by hand from that
		// intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MyOrderFormActivity.class.getName(), intent.getComponent().getClassName());

		MyOrderFormActivity orders = Robolectric.buildActivity(MyOrderFormActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) orders.findViewById(R.id.list);
		// 一行订单加上底部的"加载更多"
		waitUntil(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("日常保洁", text(row, R.id.title));
		// The view ids do not match their content: text_address holds the amount and text_price
		// holds the status.
		assertEquals("金额: 80.00元", text(row, R.id.text_address));
		assertEquals("已派工", text(row, R.id.text_price));
	}

	/**
	 * Returns the main activity with the user tab already showing and its pending main-thread work
	 * done.
	 */
	private static MainActivity openUserTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** 登录后: "我的"的头部依次是电话、地址、订单数、阿姨数, 然后是余下的小时和金额 */
	@Test
	public void userTabShowsAccountSummary() {
		String phone = "13900003102";
		login(phone);
		// 阿姨 1002 的两个订单
		for (int days = 31; days <= 32; days++) {
			String time = LocalDateTime.now().plusDays(days).withHour(9).withMinute(0)
					.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
			assertEquals("0", ServiceApi.submitOrder(phone, "1002", "1", "苏州工业园区星湖街32号", 1, 1, time, 0, "").getCode());
		}

		// Reads from the decor view because the header lives inside the tab fragment.
		View main = openUserTab().getWindow().getDecorView();
		// The header fills in after a server reply; waiting for both the phone and the hours text
		// means the remaining fields are set before they are read.
		waitUntil(() -> text(main, R.id.user_name).equals(phone) && text(main, R.id.user_hours).equals("0小时"));
		// The ids again differ from their content: user_level shows the address, user_points shows
		// the order count (2) and user_balance shows the aunt count (1, because both orders went
		// to staff 1002).
		assertEquals("苏州工业园区星湖街32号", text(main, R.id.user_level));
		assertEquals("2", text(main, R.id.user_points));
		assertEquals("1", text(main, R.id.user_balance));
		// Nothing was redeemed, so the money balance is zero.
		assertEquals("0.00元", text(main, R.id.user_money));
	}

	/** 优惠券行的对话框: "输入优惠券密钥"开兑换页, "优惠券"开可领的优惠券列表 */
	@Test
	public void couponDialogOpensKeyAndVoucherScreens() {
		login("13900003103");
		MainActivity main = openUserTab();
		String[] labels = { "输入优惠券密钥", "优惠券" };
		String[] screens = { VoucherGetKeyActivity.class.getName(), VoucherActivity.class.getName() };
		// Each pass clicks the row again to get a fresh dialog, then checks the label of item i
		// and that choosing it starts screens[i].
		for (int i = 0; i < screens.length; i++) {
			main.findViewById(R.id.my_coupon_layout).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(labels[i], dialog.getListView().getAdapter().getItem(i).toString());
			shadowOf(dialog).clickOnItem(i);
			assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
