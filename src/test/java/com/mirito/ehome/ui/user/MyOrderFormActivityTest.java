package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrderFormActivityTest extends ServerTestCase {

	/** 一个明天上午的日常保洁订单 */
	static void order(String phone) {
		String time = LocalDateTime.now().plusDays(1).withHour(9).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
		assertEquals("0", ServiceApi.submitOrder(phone, "1002", "1", "苏州姑苏区干将路31号", 1, 1, time, 0, "").getCode());
	}

	/** 我的订单: 切到"待评价"再回到"已确认", 列表重新加载而不重复 */
	@Test
	public void tabsSwitchAndReloadWithoutRepeats() {
		String phone = "13900077001";
		login(phone);
		order(phone);
		MyOrderFormActivity activity = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
		waitUntil(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
		activity.findViewById(R.id.bt_tab2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getPageFragmentManager().findFragmentByTag("wait_evaluation").isVisible());
		waitUntil(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
		activity.findViewById(R.id.bt_tab1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitUntil(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
		// 一行订单加上底部的"加载更多"
		assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
	}
}
