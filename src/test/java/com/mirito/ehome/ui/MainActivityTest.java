package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.ui.buy.BuyActivity;
import com.mirito.ehome.ui.user.LoginActivity;
import com.mirito.ehome.ui.user.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestCase {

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
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTab(main, 0, "com.mirito.ehome.home", HomeActivity.class, R.string.ui_home_title_1);

		click(main, 2);
		assertTab(main, 2, "com.mirito.ehome.buy", BuyActivity.class, R.string.ui_buy_title_0);
		click(main, 3);
		SettingsFragment settings = (SettingsFragment) assertTab(main, 3, "com.mirito.ehome.settings",
				SettingsFragment.class, R.string.ui_settings_title_0);
		assertEquals(View.GONE, settings.getView().findViewById(R.id.logoutButton).getVisibility());

		login("13900009101");
		click(main, 1);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTab(main, 1, "com.mirito.ehome.user", UserFragment.class, R.string.ui_user_title_0);
		// 登录后再回到设置: 退出登录按钮随之出现
		click(main, 3);
		assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.logoutButton).getVisibility());
		click(main, 0);
		assertTab(main, 0, "com.mirito.ehome.home", HomeActivity.class, R.string.ui_home_title_1);
	}

	private static void click(MainActivity main, int tab) {
		main.findViewById(TABS[tab]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 内容区只放这一页; 只有这一个标签是按下的图标; 标题是这一页的 */
	private static Fragment assertTab(MainActivity main, int tab, String tag, Class<?> page, int title) {
		Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(page.isInstance(shown));
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content_frame);
		assertEquals(1, content.getChildCount());
		assertSame(content, shown.getView().getParent());
		for (int i = 0; i < TABS.length; i++) {
			ImageButton button = (ImageButton) main.findViewById(TABS[i]);
			assertEquals(i == tab ? PRESSED[i] : NORMAL[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
		assertEquals(main.getString(title), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
		return shown;
	}
}
