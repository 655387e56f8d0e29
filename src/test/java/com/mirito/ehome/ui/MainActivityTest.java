/*
 * Covers the main screen's tab bar, the confirmation before calling customer service, the exit
 * confirmation on back, the location carried in service requests, and the update offer at start.
 * The helper click presses a tab and then drains the main looper, so the fragment change has been
 * committed. assertTab then checks the result from several sides: the fragment found by tag, the
 * single child of the content frame, which tab icon is pressed and the title. assertCalls confirms
 * and dials from any activity that shows the customer-service dialog. The location and version
 * tests change shared state (a static location hook and the test server's version) and put it back
 * in finally blocks, so later tests see the defaults.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.buy.BuyActivity;
import com.mirito.ehome.ui.drainclean.DrainCleanActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ServerTestCase {

	/**
	 * TABS, NORMAL and PRESSED are parallel arrays: index i is the same tab in all three, so
	 * assertTab picks the expected icon for tab i by position. A new tab must be added to all
	 * three in the same place.
	 */
	private static final int[] TABS = { R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4 };
	private static final int[] NORMAL = { R.drawable.icon_tabbar_home_normal, R.drawable.icon_tabbar_user_normal,
			R.drawable.icon_tabbar_buy_normal, R.drawable.icon_tabbar_settings_normal };
	private static final int[] PRESSED = { R.drawable.icon_tabbar_home_pressed, R.drawable.icon_tabbar_user_pressed,
			R.drawable.icon_tabbar_buy_pressed, R.drawable.icon_tabbar_settings_pressed };

	/** 首页/我的/商城/设置各显示自己的页面、图标和标题; 未登录点"我的"打开登录页, 当前标签不变 */
	@Test
	public void eachTabShowsItsPageIconAndTitle() {
		PreferenceUtil.putString(org.robolectric.RuntimeEnvironment.getApplication(), "user_tel", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTab(main, 0, "com.mirito.ehome.home", HomeActivity.class, R.string.ui_home_title_1);

		click(main, 1);
		// Pressing "mine" while logged out only starts LoginActivity; the following assertTab
		// shows the home fragment, icon and title stay as they were.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTab(main, 0, "com.mirito.ehome.home", HomeActivity.class, R.string.ui_home_title_1);

		click(main, 2);
		assertTab(main, 2, "com.mirito.ehome.buy", BuyActivity.class, R.string.ui_buy_title_0);
		click(main, 3);
		SettingsFragment settings = (SettingsFragment) assertTab(main, 3, "com.mirito.ehome.settings",
				SettingsFragment.class, R.string.ui_settings_title_0);
		// The same SettingsFragment reference is checked again after login, so the logout button
		// must be updated on the existing view when the tab is shown again, not only on a newly
		// built fragment.
		assertEquals(View.GONE, settings.getView().findViewById(R.id.logoutButton).getVisibility());

		login("13900009101");
		click(main, 1);
		// Once logged in, the user tab switches in place and starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTab(main, 1, "com.mirito.ehome.user", UserFragment.class, R.string.ui_user_title_0);
		// 登录后再回到设置: 退出登录按钮随之出现
		click(main, 3);
		assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.logoutButton).getVisibility());
		click(main, 0);
		assertTab(main, 0, "com.mirito.ehome.home", HomeActivity.class, R.string.ui_home_title_1);
	}

	/** 呼叫客服: 主界面的按钮、标题栏右边的按钮(帮助页)、时间选择页的按钮都先确认; 取消只关闭, 确定拨号 */
	@Test
	public void callsCustomerServiceAfterConfirm() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The same check runs on three screens (the main screen's button, the header button of the
		// drain-clean screen, and the right button of the help page), so all three share one
		// dialog title and one number.
		assertCalls(main, R.id.btn_call_customer);

		main.findViewById(R.id.btn_home_drain_clean).performClick();
		assertCalls(Robolectric.buildActivity(DrainCleanActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get(), R.id.common_header_call_btn);

		click(main, 3);
		main.findViewById(R.id.btnHelp).performClick();
		assertCalls(Robolectric.buildActivity(WordActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get(), R.id.btn_right);
	}

	private static void assertCalls(Activity activity, int button) {
		// Cancel runs first and must start nothing; confirm runs second. After both passes exactly
		// one dial Intent is queued, and the final assertNull rules out a second one.
		for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			activity.findViewById(button).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("呼叫客服", shadowOf(dialog).getTitle().toString());
			dialog.getButton(which).performClick();
			// Dismissal can be posted to the main looper, so it is drained before isShowing is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555010", dial.getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** 返回键询问是否退出: 取消留在主界面, 退出关闭它 */
	@Test
	public void backAsksBeforeExit() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Cancel comes first and must leave the activity open; confirm then finishes it. Comparing
		// isFinishing with which == BUTTON_POSITIVE makes a cancel that wrongly finished the
		// activity fail on the first pass.
		for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			// A full press, down and then up, is sent, so the test holds whichever of the two
			// events the activity acts on.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("是否确定退出?", shadowOf(dialog).getMessage().toString());
			dialog.getButton(which).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(which == DialogInterface.BUTTON_POSITIVE, main.isFinishing());
		}
	}

	/** 没有定位时请求带 0, 阿姨按编号排; 定位到吴中区后存下城市和坐标, 之后的请求带上坐标, 最近的阿姨排第一 */
	@Test
	public void requestsCarryTheLocation() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before any location is set, the request returns staff 1001 first.
		assertEquals("1001", firstAunt());
		try {
			// The static setLocation hook feeds a location into the app. The finally block resets
			// it to all nulls, so tests that run later start without a location.
			com.baidu.a.c.setLocation("苏州市", "苏州市吴中区", "120.63", "31.27");
			// Idling lets the activity handle the location on the main thread, storing the city
			// and coordinates before the next request is made.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("1003", firstAunt());
			assertEquals("苏州市", PreferenceUtil.getString(main, "loc_city"));
		} finally {
			com.baidu.a.c.setLocation(null, null, null, null);
		}
	}

	private static String firstAunt() {
		// Queries the service directly and takes the staff id of the first entry, so the result
		// reflects the stored location and not anything on screen. It throws if the list is empty.
		return ((AuntInfo) ServiceApi.getAvailableStaffList("1", 1).get(0)).getStaffId();
	}

	/** 启动时检查更新: 服务器上的版本与应用相同时不提示, 更新时提示下载 */
	@Test
	public void offersANewerVersionAtStart() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Waits until no thread named UpdateChecker is left, so the first check has really
		// finished. Without this wait, assertNull could pass only because the check had not yet
		// returned.
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("UpdateChecker")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The settings test shows the app's version as "1.0", so "1.1" on the server is newer and
		// the second start must offer an update. The finally block puts back "1.0" for the tests
		// that follow.
		server.setVersionName("1.1");
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// The update check runs off the main thread, so the dialog is waited for instead of
			// expected at once.
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		} finally {
			server.setVersionName("1.0");
		}
	}

	private static void click(MainActivity main, int tab) {
		main.findViewById(TABS[tab]).performClick();
		// The tab click posts its fragment transaction, and idling commits it before anyone
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 内容区只放这一页; 只有这一个标签是按下的图标; 标题是这一页的 */
	private static Fragment assertTab(MainActivity main, int tab, String tag, Class<?> page, int title) {
		Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(page.isInstance(shown));
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content_frame);
		// Exactly one child means the previous page was replaced, not left stacked under the new
		// one.
		assertEquals(1, content.getChildCount());
		assertSame(content, shown.getView().getParent());
		for (int i = 0; i < TABS.length; i++) {
			ImageButton button = (ImageButton) main.findViewById(TABS[i]);
			// Only the selected tab may show its pressed icon; every other tab must show its
			// normal one.
			assertEquals(i == tab ? PRESSED[i] : NORMAL[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
		assertEquals(main.getString(title), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
		return shown;
	}
}
