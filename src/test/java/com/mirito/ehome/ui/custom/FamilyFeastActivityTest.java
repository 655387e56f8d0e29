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
import android.widget.TextView;

import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.ServiceApi;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.user.AddressListActivity;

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

	/** 私人订制 → 家宴厨师: 选时间、从常用地址选地址、提交, 服务器有这张 41 单; 再像"我的订单"那样修改地址 */
	@Test
	public void booksAndModifiesAFamilyFeast() {
		login(PHONE);
		CustomActivity hub = Robolectric.buildActivity(CustomActivity.class).setup().get();
		hub.findViewById(R.id.family_feast_btn).performClick();
		Intent start = shadowOf(hub).getNextStartedActivity();
		FamilyFeastActivity feast = Robolectric.buildActivity(FamilyFeastActivity.class, start).setup().get();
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

		Intent edit = new Intent(hub, FamilyFeastActivity.class).putExtra("order_item", order).putExtra("order_is_modify", true);
		FamilyFeastActivity modify = Robolectric.buildActivity(FamilyFeastActivity.class, edit).setup().get();
		assertEquals(order.getTime(), text(modify, R.id.order_date_text));
		((EditText) modify.findViewById(R.id.order_address_text)).setText("苏州姑苏区凤凰街9号");
		submit(modify, "修改成功");
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		OrderItem changed = (OrderItem) ServiceApi.getOrdersList(PHONE, 20, "0", 1).get(0);
		assertEquals(order.getOrderId(), changed.getOrderId());
		assertEquals("苏州姑苏区凤凰街9号", changed.getAddress());
	}
}
