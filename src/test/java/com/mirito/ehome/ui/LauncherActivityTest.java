/*
 * Drives the splash screen on Robolectric's main looper and moves its clock forward by hand, to
 * check that the countdown started by the loaded ad opens the main screen at three seconds and not
 * before. Both tests first wait for the ad image to arrive, because the timing checks count from
 * that point. The first test then follows the started Intent into MainActivity and checks that the
 * home tab is the page shown. The second test shows that the countdown is tied to the activity
 * being visible: stopping it cancels the pending launch, and resuming reloads the ad and starts
 * the full delay again.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LauncherActivityTest extends ServerTestCase {

	/** 启动页显示服务器给的首页广告; 广告加载完 3 秒后打开主界面(首页标签), 启动页关闭 */
	@Test
	public void showsTheHomeAdThenOpensTheMainScreenOnTheHomeTab() {
		// setup() runs create, start and resume, so the ad request and its view are in place when
		// get() returns.
		LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The ad view must be attached directly to the ad container, not wrapped in another
		// layout.
		assertSame(splash.findViewById(R.id.ad_container), splash.adView.getParent());
		// The countdown is expected to start only after the ad image is set, so the timed checks
		// below measure from this point.
		waitUntil(() -> splash.adView.getDrawable() != null);

		// 2900 ms is just under the three-second delay, so nothing may have been started yet and
		// the splash must still be open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		// Another 200 ms brings the total to 3100 ms, past the delay, so exactly one MainActivity
		// Intent is queued and the splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The Intent the splash produced is reused, so the main screen is checked with whatever
		// extras the splash put in it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Idling runs the fragment transaction the main screen posts, so the home fragment can be
		// found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		HomeActivity home = (HomeActivity) main.getSupportFragmentManager().findFragmentByTag("com.mirito.ehome.home");
		assertSame(main.findViewById(R.id.content_frame), home.getView().getParent());
		assertEquals(main.getString(R.string.ui_home_title_1), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
		ImageButton homeTab = (ImageButton) main.findViewById(R.id.btn_tab1);
		// The home tab shows its pressed icon, which assertTab in MainActivityTest also uses to
		// mark the selected tab.
		assertEquals(R.drawable.icon_tabbar_home_pressed, shadowOf(homeTab.getDrawable()).getCreatedFromResId());
	}

	/** 倒计时中离开启动页: 不再打开主界面; 回到启动页后重新载入广告, 3 秒后照常打开 */
	@Test
	public void leavingTheSplashStopsTheCountdownUntilItIsBack() {
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity splash = controller.get();
		waitUntil(() -> splash.adView.getDrawable() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Stopping at 1000 ms and then idling 3000 ms moves the clock to 4000 ms, well past the
		// original deadline, so a null below proves the pending launch was cancelled and not just
		// delayed.
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Clearing the image makes the next waitUntil wait for a fresh load after the restart, not
		// pass at once on the old drawable.
		splash.adView.setImageDrawable(null);
		controller.restart().resume();
		waitUntil(() -> splash.adView.getDrawable() != null);
		// 3100 ms after the reload clears a full three-second delay, showing the countdown
		// restarted from zero.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
