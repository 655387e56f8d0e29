/*
 * Drives NearbyAuntsActivity the way it is reached, from the home page and from the cleaning order
 * page, against the test server. Before each test a fixed location is put into preferences.
 * names() waits until the list holds the expected rows and joins the name column, and text() reads
 * one view of a freshly built row. The first test steps through filters, sorts and search on one
 * activity, so each step starts from the state the last one left.
 */
package com.mirito.ehome.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.ui.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NearbyAuntsActivityTest extends ServerTestCase {

	@Before
	public void locate() {
		// Stored as text before any activity starts. The asserted order and the 475m distance are
		// the ones expected for this point.
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "my_location_lat", "31.299");
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "my_location_lon", "120.59");
	}

	private static NearbyAuntsActivity start(Intent intent) {
		return Robolectric.buildActivity(NearbyAuntsActivity.class, intent).setup().get();
	}

	/** 列表换成以 first 开头的 n 行后, 各行的名字 */
	private static String names(ListView list, int n, String first) {
		// Both checks are needed: re-sorting three rows keeps the count at 3, so only the new
		// first name shows that the list was replaced.
		waitUntil(() -> list.getAdapter().getCount() == n && text(list, 0, R.id.name).equals(first));
		// Starts with the first name already checked and appends rows 1 to n-1, giving for example
		// 王秀英,李桂兰,张美华.
		StringBuilder s = new StringBuilder(first);
		for (int i = 1; i < n; i++) {
			s.append(",").append(text(list, i, R.id.name));
		}
		return s.toString();
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** 首页"附近阿姨": 按距离列出并显示距离; 五星筛选; 价格、距离排序及其箭头; 空闲日期筛选; 按名字搜索 */
	@Test
	public void listsSortsFiltersAndSearches() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted to the main looper during setup before the button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.btn_home_nearby_aunts).performClick();
		// Built from the intent MainActivity actually started, so the activity gets the same
		// extras it gets from the home page.
		NearbyAuntsActivity nearby = start(shadowOf(main).getNextStartedActivity());
		ListView list = nearby.listView;
		assertEquals("王秀英,李桂兰,张美华", names(list, 3, "王秀英"));
		assertEquals("475m", text(list, 0, R.id.attr_top));

		nearby.findViewById(R.id.nearby_aunt_sort_date).performClick();
		// Picks item 4 of the latest list dialog, after which only 李桂兰 remains.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("李桂兰", names(list, 1, "李桂兰"));

		Button price = (Button) nearby.findViewById(R.id.nearby_aunt_sort_price);
		price.performClick();
		assertEquals("张美华,王秀英,李桂兰", names(list, 3, "张美华"));
		// getCompoundDrawables returns left, top, right and bottom, so index 2 is the arrow drawn
		// right of the text.
		assertEquals(R.drawable.icon_sort_up_selected, shadowOf(price.getCompoundDrawables()[2]).getCreatedFromResId());

		Button level = (Button) nearby.findViewById(R.id.nearby_aunt_sort_level);
		level.performClick();
		assertEquals("王秀英,李桂兰,张美华", names(list, 3, "王秀英"));
		assertEquals(R.drawable.icon_sort_up_selected, shadowOf(level.getCompoundDrawables()[2]).getCreatedFromResId());
		level.performClick();
		assertEquals("张美华,李桂兰,王秀英", names(list, 3, "张美华"));

		// 李桂兰 30 天后有单: 只列出那两天有空的阿姨
		login("13900081002");
		LocalDate busy = LocalDate.now().plusDays(30);
		assertEquals("0", ServiceApi.submitOrder("13900081002", "1002", "1", "苏州姑苏区人民路81号", 1, 1,
				busy.format(DateTimeFormatter.BASIC_ISO_DATE) + "100000", 0, "").getCode());
		nearby.findViewById(R.id.nearby_aunt_sort_area).performClick();
		for (LocalDate day : new LocalDate[] { busy, busy.plusDays(1) }) {
			// The dialog is fetched afresh in each pass, so the second date goes into whichever
			// picker is latest after the first is confirmed.
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from 0, while LocalDate months count from 1.
			picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("王秀英,张美华", names(list, 2, "王秀英"));

		// The text typed into addressView is the search term, and only 王秀英 matches 王.
		nearby.addressView.setText("王");
		nearby.findViewById(R.id.nearby_aunt_sort).performClick();
		assertEquals("王秀英", names(list, 1, "王秀英"));
	}

	/** 日常保洁下单页挑阿姨: 行按钮"预约"把名字和编号带回下单页; 下单后服务器记下的是她 */
	@Test
	public void pickedAuntComesBackToTheOrder() {
		String phone = "13900081001";
		login(phone);
		CleanKeepingActivity order = Robolectric.buildActivity(CleanKeepingActivity.class).setup().get();
		// Clicking this button starts the picker. Its intent is kept so that the result can be
		// delivered against it.
		order.findViewById(R.id.cleaning_button_cancel).performClick();
		Intent pick = shadowOf(order).getNextStartedActivity();
		NearbyAuntsActivity nearby = start(pick);
		ListView list = nearby.listView;
		names(list, 3, "王秀英");
		// Row 2 is 张美华, third in the first listing.
		View row = list.getAdapter().getView(2, null, list);
		Button book = (Button) row.findViewById(R.id.list_item_action);
		assertEquals("预约", book.getText().toString());
		book.performClick();
		assertTrue(nearby.isFinishing());
		// Robolectric does not return results by itself. receiveResult matches the request intent
		// and hands the picker's result code and intent to the order's onActivityResult.
		shadowOf(order).receiveResult(pick, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
		assertEquals(order.getString(R.string.workflow_list_aunt, "张美华"),
				((TextView) order.findViewById(R.id.cleaning_view_aunt)).getText().toString());

		Booking.pickTime(order, R.id.cleaning_view_name, 3);
		Booking.pickAddress(order, R.id.cleaning_button_call, "苏州工业园区星湖街81号");
		Booking.submit(order, R.id.cleaning_button_staff);
		assertEquals("张美华", ((AuntInfo) ServiceApi.getMyStaffList(phone).get(0)).getName());
	}
}
