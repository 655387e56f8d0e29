/*
 * Walks from NearbyAuntsActivity into AuntInfoActivity for staff 1001. It checks her profile,
 * distance, rating and schedule, then the booking and bad-review buttons. An order for tomorrow at
 * 19:00 is placed first so the schedule shows booked hours. A location stored in preferences gives
 * the nearby list and the distance a fixed origin.
 */
package com.mirito.ehome.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AuntInfoActivityTest extends ServerTestCase {

	/** 附近阿姨里点王秀英: 资料(含电话)、星级和三天排班(明天 19-20 点有单); "预约"带她去下单; 差评一行打开差评列表(2) */
	@Test
	public void showsProfileScheduleBookAndReviews() {
		String phone = "13900082001";
		login(phone);
		// The quoted pattern fixes the time of day at 19:00:00, whatever the current time is.
		String time = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd'190000'"));
		assertEquals("0", ServiceApi.submitOrder(phone, "1001", "1", "苏州工业园区星湖街82号", 1, 1, time, 0, "").getCode());
		// The location is read from preferences; from this point the checks below expect three
		// nearby aunts and a distance of 476m.
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "my_location_lat", "31.299");
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "my_location_lon", "120.59");
		NearbyAuntsActivity nearby = Robolectric.buildActivity(NearbyAuntsActivity.class).setup().get();
		ListView list = nearby.listView;
		waitUntil(() -> list.getAdapter().getCount() == 3);
		// Row 0 is expected to be staff 1001, the aunt booked above, as the staff_id check on the
		// booking intent confirms.
		list.performItemClick(null, 0, 0);

		AuntInfoActivity info = Robolectric.buildActivity(AuntInfoActivity.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
		LinearLayout tomorrow = (LinearLayout) info.findViewById(R.id.aunt_info_month2);
		// Waits for tomorrow's row to fill with 15 hour cells; with the hour - 8 indexing below,
		// cell 0 is 08:00 and cell 14 is 22:00.
		waitUntil(() -> tomorrow.getChildCount() == 15);
		assertEquals("王秀英", ((TextView) info.findViewById(R.id.aunt_info_name)).getText().toString());
		assertEquals("电话：13900001001", ((TextView) info.findViewById(R.id.aunt_info_phone)).getText().toString());
		assertEquals("476m", ((TextView) info.findViewById(R.id.aunt_info_distance)).getText().toString());
		assertEquals(4f, ((RatingBar) info.findViewById(R.id.aunt_info_star)).getRating(), 0f);
		for (int hour = 17; hour <= 21; hour++) {
			// Only hours 19 and 20 use the hover background, and the hours around them use the
			// default; for example, hour 19 is child 11.
			int cell = hour == 19 || hour == 20 ? R.drawable.workflow_hour_hover_bg : R.drawable.workflow_hour_default_bg;
			assertEquals(cell, shadowOf(tomorrow.getChildAt(hour - 8).getBackground()).getCreatedFromResId());
		}

		// This button starts the cleaning booking screen, carrying her name and id.
		info.findViewById(R.id.aunt_info_button_call).performClick();
		Intent book = shadowOf(info).getNextStartedActivity();
		assertEquals(CleanKeepingActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("王秀英", book.getStringExtra("aunt_name"));
		assertEquals("1001", book.getStringExtra("staff_id"));

		// The bad-review row opens the review list with evaluate_type 2.
		info.findViewById(R.id.aunt_info_layout3).performClick();
		Intent reviews = shadowOf(info).getNextStartedActivity();
		assertEquals(EvaluateListActivity.class.getName(), reviews.getComponent().getClassName());
		assertEquals(2, reviews.getIntExtra("evaluate_type", 0));
	}
}
