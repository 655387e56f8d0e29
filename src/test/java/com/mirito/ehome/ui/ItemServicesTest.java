/*
 * End-to-end tests for four item-based services. Each starts from a home-screen button, chooses
 * items on a list page, books on a TimePickActivity order page, then reopens the order from My
 * orders to modify it and finally to view it. Pages are chained by next, which builds whatever
 * activity the previous page started. A choosing page's result is fed back to the order page with
 * receiveResult. After each booking step, heldItems reads the phone's single order on the server
 * to check item names and counts, while the time and address are checked through Booking.held.
 */
package com.mirito.ehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.Booking;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.ui.appliance.ApplianceCleanOrderActivity;
import com.mirito.ehome.ui.appliance.ApplianceFixOrderActivity;
import com.mirito.ehome.ui.drycleaning.DryCleaningOrderActivity;
import com.mirito.ehome.ui.goods.GoodsDistributionOrderActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;
import com.mirito.ehome.util.timepick.TimePickActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 按项目下单的服务 (家电清洗 8, 家电维修 9, 干洗 6, 物品配送 10): 选项目, 下单, 查看, 修改 */
public class ItemServicesTest extends ServerTestCase {

	/** 下单时写的备注 */
	private static final String REMARK = "来前请先打电话";

	/** 首页点服务入口, 打开它的第一个页面 */
	private static Activity fromHome(int button) {
		// A fresh MainActivity is built for each call, and the main looper is idled so its setup
		// work has run before the button is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(button).performClick();
		return next(main);
	}

	private static Activity next(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		// Pops the next started Intent and builds the class it names, so callers need not know
		// which page a button opens. An unknown class name becomes an AssertionError.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 列表里名字为 name 的项目的位置 */
	private static int position(ListView list, String name) {
		// Searches every adapter position, headers included, so the returned index can go straight
		// to performItemClick or getView. A missing name fails with that name.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object it = list.getAdapter().getItem(i);
			if (it instanceof ServiceItem && name.equals(((ServiceItem) it).getName())) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	private static void tap(ListView list, String name) {
		list.performItemClick(null, position(list, name), 0);
	}

	private static View row(ListView list, String name) {
		// The row is built fresh and never attached. Tests click its buttons and rely on the
		// listeners the adapter set for that position.
		return list.getAdapter().getView(position(list, name), null, list);
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		// Searching from the decor view finds any view in the activity's window.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** 修改: 等下单页的项目 (shown) 载入, 点改选 (button) 回到选择页, 等它的列表 (list) 多于 rows 行; 返回这个列表 */
	private static ListView rechoose(Activity order, int shown, int button, int list, int rows) {
		AdapterView<?> items = (AdapterView<?>) order.findViewById(shown);
		// The order page's items must have an adapter before modify is tapped. Then the new
		// choosing page's list must grow past rows before any name is searched.
		waitUntil(() -> items.getAdapter() != null);
		order.findViewById(button).performClick();
		ListView again = (ListView) next(order).findViewById(list);
		waitUntil(() -> again.getAdapter().getCount() > rows);
		return again;
	}

	/** 选择页点确定 (button), 选好的项目回到下单页 */
	private static void back(Activity order, ListView list, int button) {
		// The choosing page is the list's context. After its confirm button runs, its result
		// Intent is delivered to the order page under the Intent that started it, as if the page
		// had returned.
		Activity choose = (Activity) list.getContext();
		choose.findViewById(button).performClick();
		shadowOf(order).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
	}

	/** 下单页填上备注 */
	private static void remark(Activity order, int remarkField) {
		((EditText) order.findViewById(remarkField)).setText(REMARK);
	}

	/** 查看: 服务器的详情填进来, 提交按钮不在, 修改过的单仍是下单时的备注; 有阿姨时出现"查看阿姨", 点它看这一单未完成的阿姨 (类型 3) */
	private static Activity view(Class<? extends Activity> screen, String phone, int auntsButton, int submitButton, int timeField,
			int remarkField) {
		Activity view = Booking.openOrder(screen, false);
		// The aunts button turns visible only after the details load, so waiting on it also waits
		// for the server's answer.
		waitUntil(() -> view.findViewById(auntsButton).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view.findViewById(submitButton).getVisibility());
		// The time shown must equal the time listed on the server, and the remark from the first
		// booking must have survived the modify.
		assertEquals(Booking.held(phone).getTime(), text(view, timeField));
		assertEquals(REMARK, text(view, remarkField));
		view.findViewById(auntsButton).performClick();
		Intent aunts = shadowOf(view).getNextStartedActivity();
		assertEquals(MyAuntsActivity.class.getName(), aunts.getComponent().getClassName());
		// getIntExtra returns 0 when the extra is missing, so the list type must be exactly 3.
		assertEquals(3, aunts.getIntExtra("com.mirito.ehome.aunts_list_type", 0));
		return view;
	}

	/** 网格里显示的项目名 */
	private static List<String> shown(Activity screen, int id) {
		GridView grid = (GridView) screen.findViewById(id);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each grid cell is built with getView and its R.id.eservice_title text read, so names
			// come out in adapter order.
			names.add(text(grid.getAdapter().getView(i, null, grid), R.id.eservice_title));
		}
		return names;
	}

	private static List<String> names(List items) {
		List<String> names = new ArrayList<>();
		for (Object it : items) {
			// Each item becomes its name, "x" and its count; two of one item gives its name
			// followed by "x2".
			names.add(((ServiceItem) it).getName() + "x" + ((ServiceItem) it).getNum());
		}
		return names;
	}

	/** 服务器上这个用户唯一的一单 (修改改的是同一单) 的项目和件数 */
	private static List<String> heldItems(String phone) {
		// Exactly one order must exist, so a modify has to change the same order rather than add
		// another.
		assertEquals(1, ServiceApi.getOrdersList(phone, 10, "0", 0).size());
		return names(ServiceApi.getOrderDetail(phone, Booking.held(phone).getOrderId()).getServiceList());
	}

	@Test
	public void applianceCleanIsChosenBookedAndModified() {
		String phone = "13900008701";
		login(phone);
		Activity choose = fromHome(R.id.btn_home_appliance_clean);
		ListView list = (ListView) choose.findViewById(R.id.pullToRefreshlistView);
		waitUntil(() -> list.getAdapter().getCount() > 4);
		// Submitting with nothing chosen must only show a toast and start nothing; otherwise the
		// later next(choose) would pick up the wrong Intent.
		choose.findViewById(R.id.submitButton).performClick();
		assertEquals("请至少选择一项清洗服务", ShadowToast.getTextOfLatestToast());
		assertEquals("空调、油烟机、洗衣机、冰箱深度清洗消毒。", text(choose, R.id.title_text));
		tap(list, "空调清洗");
		choose.findViewById(R.id.submitButton).performClick();

		TimePickActivity order = (TimePickActivity) next(choose);
		assertEquals(List.of("空调清洗"), shown(order, R.id.ehs_service_type_gridView));
		order.findViewById(R.id.orderSubmitButton).performClick();
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		String picked = Booking.pickTime(order, R.id.ehs_content_edittext, 2);
		Booking.pickAddress(order, R.id.findLocationButton, "苏州园区星湖街1号");
		remark(order, R.id.ehs_detail_content);
		// Pressing back during the request must not cancel the booking; heldItems below still
		// finds the order.
		Booking.submitPressingBack(order, R.id.orderSubmitButton);
		assertEquals(List.of("空调清洗x1"), heldItems(phone));
		// The server's time carries more after the shown value, so only the picked text followed
		// by a colon is compared.
		assertTrue(Booking.held(phone).getTime().startsWith(picked + ":"));
		assertEquals("苏州园区星湖街1号", Booking.held(phone).getAddress());

		// 修改: 改选项目, 时间不动
		order = Booking.openOrder(ApplianceCleanOrderActivity.class, true);
		// 4 is the row count the reopened list must exceed before items are tapped.
		ListView again = rechoose(order, R.id.ehs_service_type_gridView, R.id.modifyButton, R.id.pullToRefreshlistView, 4);
		tap(again, "油烟机清洗");
		back(order, again, R.id.submitButton);
		// The newly chosen item is shown first and the earlier choice is kept.
		assertEquals(List.of("油烟机清洗", "空调清洗"), shown(order, R.id.ehs_service_type_gridView));
		Booking.submit(order, R.id.orderSubmitButton);
		assertEquals(List.of("油烟机清洗x1", "空调清洗x1"), heldItems(phone));
		assertTrue(Booking.held(phone).getTime().startsWith(picked + ":"));

		Activity view = view(ApplianceCleanOrderActivity.class, phone, R.id.cancelButton, R.id.orderSubmitButton, R.id.ehs_content_edittext,
				R.id.ehs_detail_content);
		assertEquals(List.of("油烟机清洗", "空调清洗"), shown(view, R.id.ehs_service_type_gridView));
		assertEquals("200.00", text(view, R.id.dateText));
	}

	@Test
	public void applianceFixIsChosenBookedAndModified() {
		String phone = "13900008702";
		login(phone);
		Activity choose = fromHome(R.id.btn_home_appliance_fix);
		ListView list = (ListView) choose.findViewById(R.id.pullToRefreshlistView);
		waitUntil(() -> list.getAdapter().getCount() > 4);
		// The next button opens the repair-points page, whose third row is checked. The test then
		// returns to choose, which is still alive.
		choose.findViewById(R.id.nextButton).performClick();
		ListView points = (ListView) next(choose).findViewById(R.id.point_list);
		waitUntil(() -> points.getAdapter().getCount() > 3);
		assertEquals("园区家电维修点", text(points.getAdapter().getView(2, null, points), R.id.title));
		choose.findViewById(R.id.submitButton).performClick();
		assertEquals("请至少选择一项维修项目", ShadowToast.getTextOfLatestToast());
		assertEquals("家电上门检测维修，检测费按品类收取，配件另计。", text(choose, R.id.fix_title_text));
		tap(list, "电视维修");
		choose.findViewById(R.id.submitButton).performClick();

		TimePickActivity order = (TimePickActivity) next(choose);
		assertEquals(List.of("电视维修"), shown(order, R.id.service_type_grid));
		Booking.pickTime(order, R.id.name_editor, 3);
		Booking.pickAddress(order, R.id.locate_button, "苏州园区星湖街2号");
		remark(order, R.id.note_editor);
		Booking.submitPressingBack(order, R.id.confirm_button2);
		assertEquals(List.of("电视维修x1"), heldItems(phone));

		// 修改: 改选项目, 时间不动
		order = Booking.openOrder(ApplianceFixOrderActivity.class, true);
		ListView again = rechoose(order, R.id.service_type_grid, R.id.modify_button, R.id.pullToRefreshlistView, 4);
		// Tapping a chosen item deselects it, so after these two taps only the second item
		// remains.
		tap(again, "电视维修");
		tap(again, "热水器维修");
		back(order, again, R.id.submitButton);
		assertEquals(List.of("热水器维修"), shown(order, R.id.service_type_grid));
		Booking.submit(order, R.id.confirm_button2);
		assertEquals(List.of("热水器维修x1"), heldItems(phone));

		Activity view = view(ApplianceFixOrderActivity.class, phone, R.id.call_button2, R.id.confirm_button2, R.id.name_editor, R.id.note_editor);
		assertEquals(List.of("热水器维修"), shown(view, R.id.service_type_grid));
		assertEquals("60.00", text(view, R.id.title));
		assertEquals("苏州园区星湖街2号", text(view, R.id.address));
	}

	@Test
	public void dryCleaningIsCountedBookedAndModified() {
		String phone = "13900008703";
		login(phone);
		Activity choose = fromHome(R.id.btn_home_dry_cleaning);
		ListView list = (ListView) choose.findViewById(R.id.lv_service_list);
		waitUntil(() -> list.getAdapter().getCount() > 5);
		View trousers = row(list, "西裤"), shirt = row(list, "衬衫");
		// One plus and two minus taps must stop at 0 rather than go negative.
		shirt.findViewById(R.id.ibt_custom_services_item_plus).performClick();
		shirt.findViewById(R.id.ibt_custom_services_item_minus).performClick();
		shirt.findViewById(R.id.ibt_custom_services_item_minus).performClick();
		assertEquals("0", text(shirt, R.id.tv_custom_services_item_quantity));
		choose.findViewById(R.id.btn_custom_services_confirm).performClick();
		assertEquals("请至少选择一件衣物", ShadowToast.getTextOfLatestToast());
		assertEquals("上门收取衣物，干洗熨烫后送回。", text(choose, R.id.tv_service_list_header));
		trousers.findViewById(R.id.ibt_custom_services_item_plus).performClick();
		trousers.findViewById(R.id.ibt_custom_services_item_plus).performClick();
		choose.findViewById(R.id.btn_custom_services_confirm).performClick();

		TimePickActivity order = (TimePickActivity) next(choose);
		// Two of the trousers item come to ¥20.0, so each costs 10.
		assertEquals("¥20.0", text(order, R.id.tv_dry_cleaning_order_total_price));
		Booking.pickTime(order, R.id.et_order_name, 2);
		Booking.pickAddress(order, R.id.order_call_button, "苏州园区星湖街3号");
		remark(order, R.id.et_order_remark);
		// On this page, the button passed as submit is R.id.btn_dry_cleaning_order_time.
		Booking.submitPressingBack(order, R.id.btn_dry_cleaning_order_time);
		assertEquals(List.of("西裤x2"), heldItems(phone));

		// 修改: 原来的件数带进衣物列表, 再加一件羽绒服
		order = Booking.openOrder(DryCleaningOrderActivity.class, true);
		ListView again = rechoose(order, R.id.lv_dry_cleaning_order_service_list, R.id.btn_dry_cleaning_order_modify, R.id.lv_service_list, 5);
		// The reopened list must start from the saved count of 2, not from zero.
		assertEquals("2", text(row(again, "西裤"), R.id.tv_custom_services_item_quantity));
		row(again, "羽绒服").findViewById(R.id.ibt_custom_services_item_plus).performClick();
		back(order, again, R.id.btn_custom_services_confirm);
		// One down jacket raises ¥20.0 to ¥55.0, so it costs 35; the server stores the total as
		// 55.00.
		assertEquals("¥55.0", text(order, R.id.tv_dry_cleaning_order_total_price));
		Booking.submit(order, R.id.btn_dry_cleaning_order_time);
		assertEquals(List.of("羽绒服x1", "西裤x2"), heldItems(phone));

		Activity view = view(DryCleaningOrderActivity.class, phone, R.id.btn_dry_cleaning_order_submit, R.id.btn_dry_cleaning_order_time, R.id.et_order_name,
				R.id.et_order_remark);
		assertEquals("¥55.0", text(view, R.id.tv_dry_cleaning_order_total_price));
		assertEquals("55.00", text(view, R.id.order_contact_name));
		assertEquals("苏州园区星湖街3号", text(view, R.id.order_address));
	}

	@Test
	public void goodsAreCountedBookedAndModified() {
		String phone = "13900008704";
		login(phone);
		// Claiming voucher "6" first gives this phone a 50.00 balance for the order page to show
		// and spend.
		assertEquals("0", ServiceApi.getVoucher(phone, "6").getCode());
		Activity choose = fromHome(R.id.btn_home_goods);
		ListView list = (ListView) choose.findViewById(R.id.eservice_home_list);
		waitUntil(() -> list.getAdapter().getCount() > 4);
		choose.findViewById(R.id.btn_goods_submit).performClick();
		assertEquals("请至少选择一件物品", ShadowToast.getTextOfLatestToast());
		assertEquals("米面粮油等日用品送货上门。", text(choose, R.id.goods_desc_title));
		View water = row(list, "矿泉水 24瓶");
		// Three plus taps and one minus tap leave 2; at ¥60.0 for two, each bottle pack costs 30.
		for (int i = 0; i < 3; i++) {
			water.findViewById(R.id.plus_button).performClick();
		}
		water.findViewById(R.id.minus_button).performClick();
		choose.findViewById(R.id.btn_goods_submit).performClick();

		TimePickActivity order = (TimePickActivity) next(choose);
		ListView picked = (ListView) order.findViewById(R.id.aunt_orded_list);
		assertEquals(1, picked.getAdapter().getCount());
		assertEquals("¥60.0", text(order, R.id.aunt_orded_total_price));
		order.findViewById(R.id.product_edit).performClick();
		assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());
		Booking.pickTime(order, R.id.shop_name_edit, 3);
		Booking.pickAddress(order, R.id.shop_location_btn, "苏州园区星湖街4号");
		remark(order, R.id.order_remark_word);
		// 有余额: 余额一行显示并默认选中, 下单用掉
		Activity form = order;
		// The balance line loads separately, so the test waits for it to read 50.00元 before
		// submitting. form is the order page held in a local that never changes, so the lambda can
		// use it.
		waitUntil(() -> "50.00元".equals(text(form, R.id.mine_balance_hint)));
		Booking.submitPressingBack(order, R.id.product_edit);
		assertEquals(List.of("矿泉水 24瓶x2"), heldItems(phone));
		// After the order, the voucher balance's price reads "0.00", so the balance was spent.
		assertEquals("0.00", ServiceApi.getRemainVoucherInfoList(phone).getPrice());

		// 修改: 原来的数量带进物品列表, 再加一提抽纸
		order = Booking.openOrder(GoodsDistributionOrderActivity.class, true);
		ListView again = rechoose(order, R.id.aunt_orded_list, R.id.order_save, R.id.eservice_home_list, 4);
		assertEquals("2", text(row(again, "矿泉水 24瓶"), R.id.goods_quantity));
		row(again, "抽纸 10包").findViewById(R.id.plus_button).performClick();
		back(order, again, R.id.btn_goods_submit);
		// Adding one pack of tissues raises ¥60.0 to ¥85.0, so it costs 25.
		assertEquals("¥85.0", text(order, R.id.aunt_orded_total_price));
		Booking.submit(order, R.id.product_edit);
		assertEquals(List.of("抽纸 10包x1", "矿泉水 24瓶x2"), heldItems(phone));

		// Here submit_btn is passed as the aunts button and product_edit as the submit button that
		// must be gone.
		Activity view = view(GoodsDistributionOrderActivity.class, phone, R.id.submit_btn, R.id.product_edit, R.id.shop_name_edit, R.id.order_remark_word);
		assertEquals("¥85.0", text(view, R.id.aunt_orded_total_price));
		assertEquals("85.00", text(view, R.id.order_date));
	}
}
