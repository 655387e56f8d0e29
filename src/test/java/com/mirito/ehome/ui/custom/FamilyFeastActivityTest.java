package com.mirito.ehome.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.user.AddressListActivity;
import com.mirito.ehome.ui.user.MyAuntsActivity;
import com.mirito.ehome.ui.user.MyOrderFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FamilyFeastActivityTest extends ServerTestCase {

	private static final String PHONE = "13900092101";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 提交 → 确认对话框"提交" → 等服务器回话关闭页面 */
	private static void submit(Activity activity, String toast) {
		activity.findViewById(R.id.submit_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(activity::isFinishing);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** 私人订制 → 家宴厨师: 选时间、地址列表返回地址、提交, 服务器有这张 41 单; 在"我的订单"里查看, 再修改地址 */
	@Test
	public void booksViewsAndModifiesAFamilyFeast() {
		login(PHONE);
		CustomActivity hub = Robolectric.buildActivity(CustomActivity.class).setup().get();
		hub.findViewById(R.id.family_feast_btn).performClick();
		FamilyFeastActivity feast = Robolectric.buildActivity(FamilyFeastActivity.class, shadowOf(hub).getNextStartedActivity())
				.setup().get();
		waitUntil(() -> text(feast, R.id.modify_hint).startsWith("厨师上门烹饪家宴"));

		feast.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择服务时间", ((EditText) feast.findViewById(R.id.order_date_text)).getError().toString());

		feast.findViewById(R.id.order_date_text).performClick();
		assertEquals(View.VISIBLE, feast.findViewById(R.id.wheels_panel).getVisibility());
		feast.dayWheel.setCurrentItem(1);
		feast.findViewById(R.id.confirm).performClick();
		String time = text(feast, R.id.order_date_text);

		feast.findViewById(R.id.order_call_btn).performClick();
		Intent pick = shadowOf(feast).getNextStartedActivity();
		assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(1, pick.getIntExtra("address_type", 0));
		shadowOf(feast).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("service_address", "苏州姑苏区十全街8号"));
		submit(feast, "提交成功");

		OrderItem order = (OrderItem) ServiceApi.getOrdersList(PHONE, 20, "0", 1).get(0);
		assertEquals("41", order.getServiceType());
		assertEquals("苏州姑苏区十全街8号", order.getAddress());
		assertTrue(order.getTime().startsWith(time));

		FamilyFeastActivity view = Robolectric.buildActivity(FamilyFeastActivity.class, fromMyOrders(false)).setup().get();
		waitUntil(() -> text(view, R.id.order_date).equals(order.getPrice()));
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_status_panel).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.submit_btn).getVisibility());
		assertEquals(order.getTime(), text(view, R.id.order_date_text));
		assertEquals("苏州姑苏区十全街8号", text(view, R.id.order_address_text));
		assertEquals(View.VISIBLE, view.findViewById(R.id.order_preview_btn).getVisibility());
		view.findViewById(R.id.order_preview_btn).performClick();
		Intent aunts = shadowOf(view).getNextStartedActivity();
		assertEquals(MyAuntsActivity.class.getName(), aunts.getComponent().getClassName());
		assertEquals(3, aunts.getIntExtra("com.mirito.ehome.aunts_list_type", 0));

		FamilyFeastActivity modify = Robolectric.buildActivity(FamilyFeastActivity.class, fromMyOrders(true)).setup().get();
		assertEquals(order.getTime(), text(modify, R.id.order_date_text));
		((EditText) modify.findViewById(R.id.order_address_text)).setText("苏州姑苏区凤凰街9号");
		submit(modify, "修改成功");
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		OrderItem changed = (OrderItem) ServiceApi.getOrdersList(PHONE, 20, "0", 1).get(0);
		assertEquals(order.getOrderId(), changed.getOrderId());
		assertEquals("苏州姑苏区凤凰街9号", changed.getAddress());
	}

	/** 我的订单里唯一的一行: 点行查看, 或点"修改"并确认; 返回它打开的页面 */
	static Intent fromMyOrders(boolean modify) {
		MyOrderFormActivity orders = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.list);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		if (modify) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.secondary_button).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} else {
			list.performItemClick(null, 0, 0);
		}
		return shadowOf(orders).getNextStartedActivity();
	}
}
