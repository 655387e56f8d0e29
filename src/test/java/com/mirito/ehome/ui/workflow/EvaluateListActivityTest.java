/*
 * Exercises EvaluateListActivity against the test server. evaluate() places one order per grade
 * with staff 1003 and posts a review on each. open() then launches the list with the staff id and
 * review type and waits until the adapter holds the expected rows, so reviews must be posted
 * before open(). Rows are read through the adapter's getView, not from the screen.
 */
package com.mirito.ehome.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EvaluateListActivityTest extends ServerTestCase {

	/**
	 * The customer phone. The list shows it masked, keeping the first three and last four digits,
	 * as 139****7501.
	 */
	private static final String PHONE = "13900007501";
	private static final String STAFF = "1003";

	/** 给阿姨 1003 下 grades.length 个单并逐单评价(grade 1 差, 5 好), 内容为"评价i" */
	private static void evaluate(int... grades) {
		login(PHONE);
		for (int i = 0; i < grades.length; i++) {
			// Order i is set 150 + i days ahead at 08:00, so each order lands on its own day. The
			// quoted '00' fixes the seconds, giving 14 digits ending in 080000.
			String time = LocalDateTime.now().plusDays(150 + i).withHour(8).withMinute(0)
					.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm'00'"));
			assertEquals("0", ServiceApi.submitOrder(PHONE, STAFF, "1", "苏州园区星海街9号", 1, 1, time, 0, "").getCode());
		}
		List orders = ServiceApi.getOrdersList(PHONE, grades.length, "0", 1);
		for (int i = 0; i < grades.length; i++) {
			// 列表新单在前
			String orderId = ((OrderItem) orders.get(grades.length - 1 - i)).getOrderId();
			assertTrue(ServiceApi.uploadText(orderId, STAFF, PHONE, grades[i], "评价" + i));
		}
	}

	/** 像阿姨详情页那样打开(staff_id, evaluate_type), 等到列表有 rows 行(另加页脚) */
	private static EvaluateListActivity open(int type, int rows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
		intent.putExtra("staff_id", STAFF);
		intent.putExtra("evaluate_type", type);
		EvaluateListActivity activity = Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.evaluate_list_view);
		// open(2, 20) waits for 21 items: 20 reviews plus the footer.
		waitUntil(() -> list.getAdapter().getCount() == rows + 1);
		return activity;
	}

	private static String text(ListView list, int position, int id) {
		// A null convertView makes the adapter build a fresh row, so the text does not depend on
		// which views are on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** 差评 21 条: 先载 20 条(新的在前, 电话打码), "查看更多"载入余下 1 条后不可再点; 好评只列好评 */
	@Test
	public void listsTheChosenReviewsAndLoadsMore() {
		int[] grades = new int[22];
		Arrays.fill(grades, 1);
		// Reviews 0 to 20 get grade 1, which makes 21 poor ones, and review 21 gets grade 5.
		grades[21] = 5;
		evaluate(grades);

		EvaluateListActivity activity = open(2, 20);
		ListView list = (ListView) activity.findViewById(R.id.evaluate_list_view);
		// Review 20 is the newest poor one, so it heads the first page of 20.
		assertEquals("评价20", text(list, 0, R.id.item_title_view));
		assertEquals("139****7501", text(list, 0, R.id.tel));
		Button more = activity.loadMoreButton;
		assertEquals("查看更多", more.getText().toString());
		assertTrue(more.isClickable());

		more.performClick();
		// 21 poor reviews plus the footer make 22 items.
		waitUntil(() -> list.getAdapter().getCount() == 22);
		// Position 20 holds the 21st and oldest poor review.
		assertEquals("评价0", text(list, 20, R.id.item_title_view));
		assertEquals("没有更多了", more.getText().toString());
		assertFalse(more.isClickable());

		ListView good = (ListView) open(3, 1).findViewById(R.id.evaluate_list_view);
		assertEquals("评价21", text(good, 0, R.id.item_title_view));
	}
}
