package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.ui.MainActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserFragmentTest extends ServerTestCase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 登录后: "我的" → 我的订单, 列出这个用户下的订单 */
	@Test
	public void userTabListsMyOrders() {
		String phone = "13900003101";
		login(phone);
		String time = LocalDateTime.now().plusDays(4).withHour(9).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
		assertEquals("0", ServiceApi.submitOrder(phone, "1002", "1", "苏州姑苏区干将路31号", 1, 1, time, 0, "").getCode());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.my_order_layout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MyOrderFormActivity.class.getName(), intent.getComponent().getClassName());

		MyOrderFormActivity orders = Robolectric.buildActivity(MyOrderFormActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) orders.findViewById(R.id.list);
		// 一行订单加上底部的"加载更多"
		waitUntil(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("日常保洁", text(row, R.id.title));
		assertEquals("金额: 80.00元", text(row, R.id.text_address));
		assertEquals("已派工", text(row, R.id.text_price));
	}
}
