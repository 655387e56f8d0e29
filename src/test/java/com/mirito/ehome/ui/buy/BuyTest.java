/*
 * Exercises buying goods from the shopping tab and the login gate on the goods detail screen, with
 * orders checked on the server through HomeMonitorApi. The static AliPay paid flag decides whether
 * a submitted order pays. It is switched on mid-test and reset after every test, so each test
 * starts unpaid. The helpers take the next started intent with a class check, read the latest
 * dialog's message, and count the orders listed for PHONE.
 */
package com.mirito.ehome.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.R;
import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.api.HomeMonitorApi;
import com.mirito.ehome.model.Goods;
import com.mirito.ehome.ui.MainActivity;
import com.mirito.ehome.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class BuyTest extends ServerTestCase {

	private static final String PHONE = "13900004101";

	@After
	public void unpaid() {
		AliPay.setPaid(false);
	}

	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string instead of null, so wait conditions can call startsWith and
		// equals before any dialog exists.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	private static int paidOrders() {
		// Asks for up to 20 entries; the tests only expect 0 or 1.
		return HomeMonitorApi.getMonitoringOrderInfo(PHONE, 20, "0", 2).size();
	}

	/** 购物页载入商品(9, 8, 7) → 点 7 开详情 → 购买开下单页 → 提交: 支付宝未付 → 失败框; 已付 → 同步到服务器, 确定后关闭 */
	@Test
	public void buysGoodsAndPays() {
		login(PHONE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_tab3).performClick();
		// The fragment is looked up by tag and fills its adapter asynchronously, so both its
		// presence and the count of 3 are retried.
		waitUntil(() -> {
			BuyActivity tab = (BuyActivity) main.getSupportFragmentManager().findFragmentByTag("com.mirito.ehome.buy");
			return tab != null && tab.adapter != null && tab.adapter.getCount() == 3;
		});
		BuyActivity tab = (BuyActivity) main.getSupportFragmentManager().findFragmentByTag("com.mirito.ehome.buy");
		// Goods load as 9, 8, 7, so position 2 is id 7, the production id the paid order must
		// later carry.
		tab.gridView.performItemClick(null, 2, 2);

		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				nextStarted(main, GoodsDetailActivity.class)).setup().get();
		assertEquals("五常大米 5kg", ((TextView) detail.findViewById(R.id.goods_detail_name)).getText().toString());
		detail.findViewById(R.id.goods_detail_btn).performClick();

		OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
				nextStarted(detail, OrderActivity.class)).setup().get();
		waitUntil(() -> PHONE.equals(order.phoneEdit.getText().toString())); // 从服务器载入的电话
		order.nameEdit.setText("赵先生");
		order.addressEdit.setText("苏州工业园区41号");
		order.postcodeEdit.setText("215021");
		order.amountEdit.setText("2");
		// With the flag off, payment fails with the status shown in the message, and no order
		// reaches the server.
		order.findViewById(R.id.btn_submit_order).performClick();
		waitUntil(() -> dialogMessage().startsWith("支付失败"));
		assertEquals("支付失败。\n交易状态码:6001\n失败信息:操作已经取消。", dialogMessage());
		assertEquals(0, paidOrders());

		AliPay.setPaid(true);
		order.findViewById(R.id.btn_submit_order).performClick();
		waitUntil(() -> "支付成功。".equals(dialogMessage()));
		// The server count is awaited on its own after the success dialog appears, since the two
		// are checked separately.
		waitUntil(() -> paidOrders() == 1);
		Goods paid = (Goods) HomeMonitorApi.getMonitoringOrderInfo(PHONE, 20, "0", 2).get(0);
		assertEquals("7", paid.getProductionId());
		// The quantity 2 comes from amountEdit.
		assertEquals(2, paid.getQuantity());
		// Confirming the success dialog and then idling the looper is what must finish
		// OrderActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(order.isFinishing());
	}

	/** 未登录时"购买"开登录页; 登录回来后开下单页 */
	@Test
	public void buyNeedsLogin() {
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "user_tel", "");
		Goods goods = new Goods();
		goods.setTitle("有机蔬菜礼盒");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
				.putExtra("com.mirito.ehome.goods_detail", goods);
		ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
		GoodsDetailActivity detail = controller.get();
		detail.findViewById(R.id.goods_detail_btn).performClick();
		nextStarted(detail, LoginActivity.class);

		PreferenceUtil.putString(detail, "user_tel", PHONE);
		// The pause/resume cycle stands in for returning from login after user_tel is written; the
		// second click must then open OrderActivity.
		controller.pause().resume();
		detail.findViewById(R.id.goods_detail_btn).performClick();
		nextStarted(detail, OrderActivity.class);
	}
}
