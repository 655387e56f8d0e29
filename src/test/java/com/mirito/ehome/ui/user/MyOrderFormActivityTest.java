/*
 * Covers the order list screen and the screens it opens, and provides the order helpers other
 * tests in the package reuse. order books staff 1002 on a chosen day at 09:00, optionally as a
 * recurring cycle. One test switches tabs and follows a weekly order into CycleOrderActivity. The
 * other moves the server clock past the service date, then walks from the finished order through
 * its detail, the aunt list and the rating screen. The server clock is shared, so a finally block
 * resets it.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.ui.workflow.CleanKeepingActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrderFormActivityTest extends ServerTestCase {

	/** 阿姨 1002 在 days 天后上午的日常保洁订单 (各测试用不同的天, 免得时间冲突) */
	static void order(String phone, int days) {
		// Defaults to cycle 1, a single visit.
		order(phone, days, 1);
	}

	/** 同上, 周期 cycle: 1 单次, 3 每周一次共四次 */
	static void order(String phone, int days, int cycle) {
		// The minute-level pattern plus a literal "00" for seconds gives the same 14-digit form
		// the other tests build with a quoted '00' inside the pattern.
		String time = LocalDateTime.now().plusDays(days).withHour(9).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
		assertEquals("0", ServiceApi.submitOrder(phone, "1002", "1", "苏州姑苏区干将路31号", 1, cycle, time, 0, "").getCode());
	}

	/** 我的订单: 每周一次的周期单一行带周期标记; 切到"待评价"再回到"已确认", 列表重新加载而不重复; 点它看到四次服务, 都不带标记 */
	@Test
	public void tabsSwitchAndReloadWithoutRepeats() {
		String phone = "13900077001";
		login(phone);
		// Cycle 3 on day 37 makes one weekly order that stands for four visits.
		order(phone, 37, 3);
		MyOrderFormActivity activity = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// More than one item means at least one order row besides the load-more footer.
		waitUntil(() -> list.getAdapter().getCount() > 1);
		// The first row is the cycle order, so its cycle marker image is shown.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.status_image).getVisibility());
		activity.findViewById(R.id.bt_tab2).performClick();
		// Lets the tab's fragment transaction commit before checking which fragment is visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getPageFragmentManager().findFragmentByTag("wait_evaluation").isVisible());
		// The list is looked up again after each switch, because findViewById may now return the
		// other fragment's list.
		waitUntil(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
		activity.findViewById(R.id.bt_tab1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the first tab the list reloads; a count of exactly 2 shows the reload replaced
		// the rows instead of appending them.
		waitUntil(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() > 1);
		// 一行订单加上底部的"加载更多"
		assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());

		((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// The tap only records the start request, so the detail screen is built by hand from that
		// intent.
		CycleOrderActivity cycle = Robolectric.buildActivity(CycleOrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The weekly cycle expands into its four visits.
		waitUntil(() -> cycle.adapter.getCount() == 4);
		// A single visit carries no cycle badge.
		assertEquals(View.GONE, cycle.adapter.getView(0, null, cycle.refreshListView).findViewById(R.id.v_badge).getVisibility());
	}

	/** 服务结束后: 我的订单 → 订单详情显示金额和查看阿姨, 阿姨一行"评价" → 评价页, 评价提交 */
	@Test
	public void viewFinishedOrderAndRateItsAunt() {
		String phone = "13900077002";
		login(phone);
		order(phone, 38);
		// Moves the test server's clock 39 days ahead, past the day-38 visit, so the order counts
		// as finished.
		server.setClockAhead(Duration.ofDays(39));
		// The clock is shared server state; finally resets it even when an assertion fails, so
		// later tests see real time.
		try {
			MyOrderFormActivity orders = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
			ListView list = (ListView) orders.findViewById(R.id.list);
			waitUntil(() -> list.getAdapter().getCount() > 1);
			list.performItemClick(null, 0, 0);
			CleanKeepingActivity view = Robolectric.buildActivity(CleanKeepingActivity.class,
					shadowOf(orders).getNextStartedActivity()).setup().get();
			TextView price = (TextView) view.findViewById(R.id.cleaning_view_date);
			waitUntil(() -> price.getText().length() > 0);
			// A single visit costs 80.00, and with no voucher the cash line shows the same amount
			// as the total.
			assertEquals("80.00", price.getText().toString());
			assertEquals("80.00", ((TextView) view.findViewById(R.id.cleaning_view_service)).getText().toString());
			// For a finished order the submit button leads to the aunt list instead of submitting.
			assertEquals(View.VISIBLE, view.findViewById(R.id.cleaning_button_submit).getVisibility());

			view.findViewById(R.id.cleaning_button_submit).performClick();
			Intent auntsIntent = shadowOf(view).getNextStartedActivity();
			// The aunt list opens with list type 2, and in that mode each row's action button is
			// the rating button checked below.
			assertEquals(2, auntsIntent.getIntExtra("com.mirito.ehome.aunts_list_type", 0));
			MyAuntsActivity aunts = Robolectric.buildActivity(MyAuntsActivity.class, auntsIntent).setup().get();
			waitUntil(() -> aunts.adapter.getGroupCount() > 0);
			Button rate = (Button) aunts.adapter.getChildView(0, 0, true, null, null).findViewById(R.id.action_btn);
			assertEquals("评价", rate.getText().toString());
			rate.performClick();

			EvaluateAuntActivity evaluate = Robolectric.buildActivity(EvaluateAuntActivity.class,
					shadowOf(aunts).getNextStartedActivity()).setup().get();
			assertEquals("李桂兰", ((TextView) evaluate.findViewById(R.id.auntName)).getText().toString());
			((EditText) evaluate.findViewById(R.id.commentEdit)).setText("干净利落");
			evaluate.findViewById(R.id.submitButton).performClick();
			// The rating counts as accepted once the screen finishes; no result code is checked
			// here.
			waitUntil(evaluate::isFinishing);
		} finally {
			server.setClockAhead(Duration.ZERO);
		}
	}
}
