/*
 * Exercises EvaluateAuntActivity end to end. open places an order with staff 1002 and fetches that
 * order and its assigned aunt back from the server. It then launches the activity with both
 * objects as serializable extras. The single test checks input validation, a successful rating,
 * and that a second rating for the same order is refused while the screen stays open. The state
 * lives on the server, so the steps must run in this order.
 */
package com.mirito.ehome.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.Comment;
import com.mirito.ehome.model.OrderItem;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EvaluateAuntActivityTest extends ServerTestCase {

	/**
	 * One phone for the whole class, so the repeat rating hits the same account and order.
	 */
	private static final String PHONE = "13900007601";

	/** 登录, 约阿姨 1002 做日常保洁, 像"我的阿姨"那样取订单和阿姨, 按 EvaluateClickListener 的方式打开评价页 */
	private static EvaluateAuntActivity open() {
		login(PHONE);
		// A far-off day at 09:00, distinct from the days other tests book for the same aunt.
		String time = LocalDateTime.now().plusDays(160).withHour(9).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm'00'"));
		assertEquals("0", ServiceApi.submitOrder(PHONE, "1002", "1", "苏州园区星海街10号", 1, 1, time, 0, "").getCode());
		// The order just placed is expected at index 0 of the first page.
		OrderItem order = (OrderItem) ServiceApi.getOrdersList(PHONE, 1, "0", 1).get(0);
		AuntInfo aunt = (AuntInfo) ServiceApi.getStaffListWithOrder(order.getOrderId()).get(0);

		Bundle bundle = new Bundle();
		bundle.putSerializable("aunt_info", aunt);
		bundle.putSerializable("order_item", order);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateAuntActivity.class);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(EvaluateAuntActivity.class, intent).setup().get();
	}

	/** 空评论 → 字段报错不提交; 选中评、写评论 → 提交成功, RESULT_OK 关闭; 同一单再评 → 失败提示, 页面留着 */
	@Test
	public void ratesTheAuntOnce() {
		EvaluateAuntActivity activity = open();
		assertTrue(((TextView) activity.findViewById(R.id.auntOrderInfo)).getText().toString().endsWith(" 日常保洁"));
		EditText comment = (EditText) activity.findViewById(R.id.commentEdit);

		// Whitespace only must count as empty: the field error is set, nothing is submitted and
		// the activity keeps running.
		comment.setText("   ");
		activity.findViewById(R.id.submitButton).performClick();
		assertEquals("请填写评价内容", comment.getError().toString());
		assertFalse(activity.isFinishing());

		((RadioButton) activity.findViewById(R.id.radioMiddle)).setChecked(true);
		comment.setText("准时, 打扫得还行");
		activity.findViewById(R.id.submitButton).performClick();
		// Submission is asynchronous; the activity finishes only after the server accepts the
		// rating.
		waitUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// 中评在服务器上是 grade 3, 列在 kind 1
		List comments = ServiceApi.getStaffEvaluation("1002", 1, 20, "0");
		// The newest comment in that kind is expected first.
		assertEquals("准时, 打扫得还行", ((Comment) comments.get(0)).getTitle());

		// Reuses the first activity's intent, so the same order and aunt are sent again; the
		// server refuses the second rating and the page stays open.
		EvaluateAuntActivity again = Robolectric.buildActivity(EvaluateAuntActivity.class, activity.getIntent()).setup().get();
		((EditText) again.findViewById(R.id.commentEdit)).setText("再评一次");
		again.findViewById(R.id.submitButton).performClick();
		waitUntil(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}
}
