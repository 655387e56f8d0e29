/*
 * Drives the baby-care screens through Robolectric against the server that ServiceApi calls reach:
 * the hub, the nearby-babysitter list, a babysitter's profile with its calendar and review links,
 * and the pool list in both its browse and pick modes. Each test builds a first activity, clicks a
 * view, then reads the Intent the shadow recorded. Where the next screen matters, open builds that
 * activity from the same Intent. Lists load asynchronously, so counts and texts are awaited with
 * waitUntil before being read, and dialog clicks are followed by idling the main looper so the
 * work they post runs.
 */
package com.mirito.ehome.ui.babycare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.calendar.CalendarLayout;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.MainActivity;
import com.mirito.ehome.ui.workflow.EvaluateListActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class BabyCareTest extends ServerTestCase {

	/** 上一次点击打开的页面: 检查是哪一页, 再把它开起来 */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The cast is unchecked, so id must name a TextView or subclass inside parent; an id not found
	 * there throws NullPointerException.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** 首页"母婴护理": 育婴师卡片、泳池卡片各开各的页面; 呼叫客服确认后拨 555123 */
	@Test
	public void hubOpensBabysittersPoolsAndCallsService() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_home_baby_care).performClick();
		BabyCareActivity hub = open(main, BabyCareActivity.class);
		hub.findViewById(R.id.left_card).performClick();
		// Each click's intent is taken off the shadow right away, so the next read sees only the
		// later click.
		assertEquals(NearbyBabysittersActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.right_card).performClick();
		assertEquals(PoolInfoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.action_button).performClick();
		// The call button only shows a confirmation dialog; idling after the positive click lets
		// the dial start before its intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555123", dial.getDataString());
	}

	/** 附近育婴师: 三位育婴师, 已到底; 下拉刷新不重复; 点行看资料, 点"预约"带着她去预约 */
	@Test
	public void nearbyBabysittersListRefreshAndOpen() {
		BabyCareActivity hub = Robolectric.buildActivity(BabyCareActivity.class).setup().get();
		hub.findViewById(R.id.left_card).performClick();
		NearbyBabysittersActivity nearby = open(hub, NearbyBabysittersActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) nearby.findViewById(R.id.babysitter_list);
		// 三行加上底部的"加载更多"
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("没有更多了", nearby.footerButton.getText().toString());
		// Refresh must replace the rows, not append them: once the footer progress hides and the
		// header padding is back to 0, the count must still be 4, not 7.
		list.refresh();
		waitUntil(() -> !nearby.footerProgress.isShown() && list.getPaddingTop() == 0);
		assertEquals(4, list.getAdapter().getCount());
		// Position 2 is the third babysitter; a null convertView makes the adapter inflate a fresh
		// row.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("周玉梅", text(row, R.id.name));

		// The row click and the row's book button start different screens. The profile gets the
		// whole AuntInfo as a serializable extra, while booking gets only the name and staff id
		// strings.
		list.performItemClick(row, 2, 2);
		Intent profile = shadowOf(nearby).getNextStartedActivity();
		assertEquals(BabysitterAuntInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("1101", ((AuntInfo) profile.getSerializableExtra("aunt_info")).getStaffId());
		row.findViewById(R.id.bookbutton).performClick();
		Intent book = shadowOf(nearby).getNextStartedActivity();
		assertEquals(BabysittingActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("周玉梅", book.getStringExtra("aunt_name"));
		assertEquals("1101", book.getStringExtra("staff_id"));
	}

	/**
	 * 附近育婴师里周玉梅的一行被拿去给一位只有名字的育婴师(没有照片、星级、年龄、价格): 周玉梅照片载入的回调晚到也不放进这一行,
	 * 星级、年龄、价格都不留她的
	 */
	@Test
	public void aReusedBabysitterRowKeepsNothingOfTheOneBefore() {
		BabyCareActivity hub = Robolectric.buildActivity(BabyCareActivity.class).setup().get();
		hub.findViewById(R.id.left_card).performClick();
		NearbyBabysittersActivity nearby = open(hub, NearbyBabysittersActivity.class);
		ListView list = nearby.listView;
		waitUntil(() -> list.getAdapter().getCount() == 4);
		// 照片载入过一次, 再载入时回调已在主线程的队列里等着
		View loaded = list.getAdapter().getView(2, null, list);
		waitUntil(() -> ((ImageView) loaded.findViewById(R.id.photo)).getDrawable() != null);
		// Only staff id, name and an empty picture are set, so rating, age and price are left
		// unset. Adding this entry and notifying the adapter puts it at position 3, after the
		// three loaded rows.
		AuntInfo bare = new AuntInfo();
		bare.setStaffId("1100");
		bare.setName("新来的阿姨");
		bare.setPicture("");
		nearby.babysitters.add(bare);
		nearby.adapter.notifyDataSetChanged();

		// 新的一行先给周玉梅(她照片的回调在排队), 还没轮到回调就滚给了新来的阿姨
		View row = list.getAdapter().getView(3, list.getAdapter().getView(2, null, list), list);
		// Idling now delivers the queued photo callback after the row was rebound, so the checks
		// below require the adapter to drop a result meant for the row's earlier occupant.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新来的阿姨", text(row, R.id.name));
		assertNull(((ImageView) row.findViewById(R.id.photo)).getDrawable());
		// Rating, age and price must be reset on reuse, because the new entry supplies none of
		// them.
		assertEquals(0f, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0f);
		assertEquals("", text(row, R.id.age));
		assertEquals("", text(row, R.id.price));
	}

	/** 育婴师资料: 服务器上的详情; 她已约出的 26 天在月历上标出; 翻到下月, 标题是下月; 好评/中评/差评各开各的评价列表(3/1/2) */
	@Test
	public void babysitterProfileMarksBusyDaysAndOpensReviews() {
		String phone = "13900095301";
		login(phone);
		// The order uploaded here for staff 1103 is what the calendar must mark, and it must
		// return code 0 before the profile is opened.
		LocalDate start = LocalDate.now().plusDays(40);
		assertEquals("0", ServiceApi.uploadOrder(phone, "1103", "苏州吴中区东吴北路5号", start + " 09:00", 0, "", "1103", "0-3个月",
				"现金支付").getCode());

		// The first baby staff entry is the subject; the review intents below expect its staff id
		// to be 1103, the staff the order was booked for.
		AuntInfo aunt = (AuntInfo) ServiceApi.getBabyStaffList("0", 20, 1).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabysitterAuntInfoActivity.class);
		intent.putExtra("aunt_info", aunt);
		BabysitterAuntInfoActivity profile = Robolectric.buildActivity(BabysitterAuntInfoActivity.class, intent).setup().get();
		// The set is fetched once and then awaited in place, so the wait relies on the calendar
		// filling this same set when the schedule arrives. Keys are yyyyMMdd strings.
		Set busy = ((CalendarLayout) profile.findViewById(R.id.calendar_layout)).getMainView().getBusyDays();
		DateTimeFormatter key = DateTimeFormatter.ofPattern("yyyyMMdd");
		waitUntil(() -> busy.contains(start.format(key)));
		// Busy days run from start to start+25 inclusive and start+26 is free, which makes 26
		// days.
		assertTrue(busy.contains(start.plusDays(25).format(key)));
		assertFalse(busy.contains(start.plusDays(26).format(key)));
		assertEquals("郑小红", text(profile.getWindow().getDecorView(), R.id.aunt_name));
		// The right chevron moves the calendar one month forward; idling for a second lets delayed
		// updates finish before the title is compared with YearMonth's yyyy-MM text.
		profile.findViewById(R.id.right_chev).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(YearMonth.now().plusMonths(1).toString(), text(profile.getWindow().getDecorView(), R.id.txt_year_and_month));

		// The rows and types pair by index: call_layout expects 3, chat_layout 1, collect_layout
		// 2. Each click's intent is taken before the next click.
		int[] rows = { R.id.call_layout, R.id.chat_layout, R.id.collect_layout };
		int[] types = { 3, 1, 2 };
		for (int i = 0; i < rows.length; i++) {
			profile.findViewById(rows[i]).performClick();
			Intent reviews = shadowOf(profile).getNextStartedActivity();
			assertEquals(EvaluateListActivity.class.getName(), reviews.getComponent().getClassName());
			assertEquals("1103", reviews.getStringExtra("staff_id"));
			assertEquals(types[i], reviews.getIntExtra("evaluate_type", 0));
		}
	}

	/** 泳池: 从首页打开列表, 点"预约"带着泳池去婴儿游泳; 从预约页选泳池, 选中的泳池回到预约页 */
	@Test
	public void poolsOpenBookingOrReturnThePick() {
		BabyCareActivity hub = Robolectric.buildActivity(BabyCareActivity.class).setup().get();
		hub.findViewById(R.id.right_card).performClick();
		PoolInfoActivity pools = open(hub, PoolInfoActivity.class);
		ListView list = (ListView) pools.findViewById(R.id.poolInfo_list);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("没有更多了", pools.footerButton.getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("金鸡湖婴儿游泳馆", text(row, R.id.title));
		// Booking from the browse list starts BabySwimActivity, whose remark field is prefilled
		// with the pool's address.
		row.findViewById(R.id.bookbutton).performClick();
		BabySwimActivity swim = open(pools, BabySwimActivity.class);
		assertEquals("泳池地址：苏州工业园区星湖街328号", ((EditText) swim.findViewById(R.id.edit_remark)).getText().toString());

		// The pool list opened from the booking page is in pick mode. Building it from that same
		// intent is what makes its book button return a result instead of starting a booking.
		swim.findViewById(R.id.hint_swim_pool).performClick();
		Intent pick = shadowOf(swim).getNextStartedActivity();
		PoolInfoActivity picker = Robolectric.buildActivity(PoolInfoActivity.class, pick).setup().get();
		ListView pickList = (ListView) picker.findViewById(R.id.poolInfo_list);
		waitUntil(() -> pickList.getAdapter().getCount() == 3);
		((Button) pickList.getAdapter().getView(0, null, pickList).findViewById(R.id.bookbutton)).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Robolectric does not pass results between these activities, so the picker's result
		// intent is handed back by hand, together with the original request intent.
		shadowOf(swim).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("泳池地址：苏州姑苏区人民路1200号", ((EditText) swim.findViewById(R.id.edit_remark)).getText().toString());
		// poolId comes from the returned pool, 13 for the first pool in the picker.
		assertEquals("13", swim.poolId);
	}
}
