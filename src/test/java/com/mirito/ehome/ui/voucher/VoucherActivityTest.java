/*
 * Tests the voucher list screen against the voucher groups seeded on the test server. open builds
 * the activity and waits for all four groups. text renders a row through the adapter, and
 * nextStarted reads the class of the last started screen. A logged-in user claims a group once per
 * day, and the hours balance is checked through ServiceApi. A logged-out user is sent to the login
 * screen from both buttons.
 */
package com.mirito.ehome.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VoucherActivityTest extends ServerTestCase {

	/** 打开列表, 等种子里的 4 个券组(id 从大到小: 8, 7, 6, 5)载入 */
	private static VoucherActivity open() {
		VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class)).setup().get();
		// Exactly 4 adapter items: the load-more control is a separate button, not an adapter row.
		waitUntil(() -> activity.adapter.getCount() == 4);
		return activity;
	}

	private static String text(VoucherActivity activity, int position, int id) {
		View row = activity.adapter.getView(position, null, activity.listView);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String nextStarted(VoucherActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** 登录后: 列表(可领/失效、不足一页时"没有更多了"); 领取券组 5 → 提示成功、列表刷新、余额多 2 小时; 同日再领被拒; 钥匙按钮开兑换页 */
	@Test
	public void listsAndClaimsVouchers() {
		String phone = "13900003301";
		login(phone);
		VoucherActivity activity = open();
		// Rows follow descending id, so row 0 is group 8 and row 3 is group 5.
		assertEquals("已失效", text(activity, 0, R.id.status));
		assertEquals("可领取", text(activity, 3, R.id.status));
		assertEquals("2", text(activity, 3, R.id.value));
		// Four groups fit in one page, so the button reports that there is nothing more.
		assertEquals("没有更多了", activity.loadMoreButton.getText().toString());
		String remain = text(activity, 3, R.id.remain_count);
		// The remaining-count text is a label, a space and a number; parsing after the first space
		// turns "剩余: 10" into 10.
		int before = Integer.parseInt(remain.substring(remain.indexOf(' ') + 1));

		activity.adapter.getView(3, null, activity.listView).findViewById(R.id.use).performClick();
		waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		// The list reloads from the server, so the row's remaining count drops by exactly one.
		waitUntil(() -> text(activity, 3, R.id.remain_count).equals("剩余: " + (before - 1)));
		// Group 5 is worth 2 hours, matching the value column read above.
		assertEquals(2, ServiceApi.getRemainVoucherInfoList(phone).getHours());

		activity.adapter.getView(3, null, activity.listView).findViewById(R.id.use).performClick();
		// A second claim on the same day is refused, and the hours stay at 2.
		waitUntil(() -> "今天已经领取过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ServiceApi.getRemainVoucherInfoList(phone).getHours());

		activity.findViewById(R.id.getkey_btn).performClick();
		assertEquals(VoucherGetKeyActivity.class.getName(), nextStarted(activity));
	}

	/** 未登录: 钥匙按钮和领取按钮都打开登录页 */
	@Test
	public void loggedOutButtonsOpenLogin() {
		// An empty user_tel is how the logged-out state is set up here.
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "user_tel", "");
		VoucherActivity activity = open();
		activity.findViewById(R.id.getkey_btn).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
		activity.adapter.getView(3, null, activity.listView).findViewById(R.id.use).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
	}
}
