/*
 * Covers the delivered family feast: validation, ordering, viewing and modifying an order, and
 * rebooking a cook whose time is already taken. The order helper fills in the number of people and
 * the cost per head, picks a flavour from the list dialog, confirms submission, and then waits for
 * the toast the server's answer produces. assertHeld reads the phone's held order through Booking
 * and checks its type, its price and the flavour in the raw order-detail body. Booking.openOrder
 * opens that held order read-only or for modification, so the later steps depend on the order
 * placed earlier in the same test.
 */
package com.mirito.ehome.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hualong.framework.http.HttpHelper;
import com.mirito.ehome.Booking;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.util.ApiUrlBuilder;

import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DeliverFamilyFeastActivityTest extends ServerTestCase {

	private static final String PHONE = "13900092201";

	private static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	/** 填人数、人均, 从口味列表选一项, 提交 → 确认"提交" → 等服务器回话的提示 */
	private static void order(Activity activity, String people, String cost, int flavor, String toast) {
		// The flavour argument is an index into the dialog's item list. The toast text covers both
		// success and the expected refusal, and the wait ends only on that exact text.
		field(activity, R.id.order_person_text).setText(people);
		field(activity, R.id.order_duration_text).setText(cost);
		activity.findViewById(R.id.order_flavor_text).performClick();
		// The flavour field must open a list dialog before this runs, since the item is clicked on
		// the latest dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(flavor);
		activity.findViewById(R.id.submit_btn).performClick();
		// Submit first asks for confirmation; only the positive button sends the order.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 服务器上的订单: 金额 = 人数 × 人均, 口味原样 */
	private static OrderItem assertHeld(String price, String flavor) throws Exception {
		// Price and flavour are checked on the server's copy of the order, not on the screen.
		OrderItem order = Booking.held(PHONE);
		assertEquals("43", order.getServiceType());
		assertEquals(price, order.getPrice());
		// Queries the order-detail service directly and decodes the body as UTF-8. The whole body
		// is passed as the assertion message, so a failure shows what came back.
		String detail = EntityUtils.toString(HttpHelper.get(ApiUrlBuilder.encodeServiceUrl(
				"seGetMyOrderDetail?userID=" + PHONE + "&orderID=" + order.getOrderId())).getEntity(), "UTF-8");
		assertTrue(detail, detail.contains("<KouWei>" + flavor + "</KouWei>"));
		return order;
	}

	/** 私人订制 → 家宴外送: 人数空着报错; 填齐后下单, 服务器有这张 43 单; 在"我的订单"里查看(厨师), 再改人数、人均和口味 */
	@Test
	public void ordersViewsAndModifiesADeliveredFeast() throws Exception {
		login(PHONE);
		CustomActivity hub = Robolectric.buildActivity(CustomActivity.class).setup().get();
		hub.findViewById(R.id.deliver_feast_btn).performClick();
		DeliverFamilyFeastActivity deliver = Robolectric
				.buildActivity(DeliverFamilyFeastActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		// Waiting for the hint means the screen's initial load is done before fields are filled.
		waitUntil(() -> ((TextView) deliver.findViewById(R.id.modify_hint_text)).getText().toString().startsWith("按人数和人均"));

		// pickTime returns the time text it chose, which is later matched as a prefix of the
		// server's time.
		String time = Booking.pickTime(deliver, R.id.order_date_text, 2);
		Booking.pickAddress(deliver, R.id.order_call_btn, "苏州园区金鸡湖路5号");

		deliver.findViewById(R.id.submit_btn).performClick();
		// Leaving the number of people empty sets an error on that field and keeps the activity
		// open.
		assertEquals("请填写用餐人数", field(deliver, R.id.order_person_text).getError().toString());
		assertFalse(deliver.isFinishing());

		// 6 people at 80 each gives 480.00, and flavour index 1 must be held as 川菜.
		order(deliver, "6", "80", 1, "提交成功");
		assertTrue(deliver.isFinishing());
		OrderItem order = assertHeld("480.00", "川菜");
		assertEquals("苏州园区金鸡湖路5号", order.getAddress());
		assertTrue(order.getTime().startsWith(time));

		DeliverFamilyFeastActivity view = Booking.openOrder(DeliverFamilyFeastActivity.class, false);
		// In view mode order_date shows the amount, 480.00. It is awaited because the detail loads
		// asynchronously.
		waitUntil(() -> ((TextView) view.findViewById(R.id.order_date)).getText().toString().equals("480.00"));
		assertEquals("480.00", ((TextView) view.findViewById(R.id.order_total)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_status_panel).getVisibility());
		// View mode hides the people field and submit button and shows the status panel, while the
		// server-assigned cook fills order_aunt_name.
		assertEquals(View.GONE, view.findViewById(R.id.order_person_text).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.submit_btn).getVisibility());
		assertEquals(order.getTime(), field(view, R.id.order_date_text).getText().toString());
		assertEquals("陈师傅", field(view, R.id.order_aunt_name).getText().toString());

		DeliverFamilyFeastActivity modify = Booking.openOrder(DeliverFamilyFeastActivity.class, true);
		// 4 people at 100 each gives 400.00 with flavour index 2. The unchanged order id shows
		// that modifying updates the held order instead of creating a new one.
		order(modify, "4", "100", 2, "修改成功");
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		assertEquals(order.getOrderId(), assertHeld("400.00", "粤菜").getOrderId());
	}

	/** "再预约"带着厨师打开家宴外送: 厨师名已填, 订单指定这位厨师; 他那时已有家宴, 服务器拒单, 页面留着 */
	@Test
	public void rebookingSendsTheChosenCook() {
		String phone = "13900092202";
		login(phone);
		// The rebook intent carries the cook's name and staff id, and the name field shows it
		// after the chosen-cook label.
		Intent rebook = new Intent(RuntimeEnvironment.getApplication(), DeliverFamilyFeastActivity.class)
				.putExtra("aunt_name", "陈师傅").putExtra("staff_id", "1005");
		DeliverFamilyFeastActivity deliver = Robolectric.buildActivity(DeliverFamilyFeastActivity.class, rebook).setup().get();
		assertEquals("指定厨师：陈师傅", field(deliver, R.id.order_aunt_name).getText().toString());
		Booking.pickTime(deliver, R.id.order_date_text, 3);
		// This type 41 order books staff 1005 at exactly the orderDate the screen picked, so the
		// screen's own submission for that time must be refused.
		assertEquals("0", ServiceApi.submitOrder(phone, "1005", "41", "苏州园区星湖街3号", 0, 1, deliver.orderDate, 0, "").getCode());

		field(deliver, R.id.order_address_text).setText("苏州园区星湖街3号");
		order(deliver, "2", "60", 0, "该服务人员在所选时间已有安排");
		// A refusal leaves the activity open.
		assertFalse(deliver.isFinishing());
	}
}
