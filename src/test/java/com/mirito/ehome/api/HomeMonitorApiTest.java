/*
 * Tests HomeMonitorApi's goods list, order submission and payment sync against StubServer. The
 * goods helper reads the whole list again on each call, so stock can be compared before and after
 * an order. A submitted order appears in getMonitoringOrderInfo with last argument 2 only after a
 * successful payment sync, and with 1 after a failed one. Stock is only reduced by a paid order.
 */
package com.mirito.ehome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.model.Goods;

import java.util.List;

import org.junit.Test;

/** HomeMonitorApi 对服务器替身: 商品、购买与支付结果同步 */
public class HomeMonitorApiTest extends ServerTestCase {

	private static Goods goods(String id) {
		// Reads up to 20 goods from the first page. An id that is not among them fails with
		// AssertionError.
		for (Object g : HomeMonitorApi.getMonitoringInfo(20, "0")) {
			if (id.equals(((Goods) g).getProductionId())) {
				return (Goods) g;
			}
		}
		throw new AssertionError("no goods " + id);
	}

	@Test
	public void goodsListed() {
		List<?> list = HomeMonitorApi.getMonitoringInfo(20, "0");
		// Exactly three goods with id "9" first are expected, so this test fixes StubServer's
		// catalogue.
		assertEquals(3, list.size());
		Goods first = (Goods) list.get(0);
		assertEquals("9", first.getProductionId());
		assertEquals("有机蔬菜礼盒", first.getTitle());
		assertEquals(168.0, first.getPrice(), 0.001);
	}

	@Test
	public void paidOrderListedAndStockTaken() {
		login("13900020051");
		Goods g = goods("8");
		int stock = g.getQuantity();
		// setNumber sets how many to buy. getQuantity reads stock on a listed goods, but the
		// bought count on a paid order line.
		g.setNumber(2); // 购买数量
		String id = HomeMonitorApi.submitOrderXml("13900020051", "王先生", "13900020051", "苏州姑苏区人民路51号", "215000", g);
		assertTrue(id, id != null && id.startsWith("P"));
		// Before the payment sync, the new order is not listed with last argument 2.
		assertEquals(0, HomeMonitorApi.getMonitoringOrderInfo("13900020051", 20, "0", 2).size());

		assertTrue(HomeMonitorApi.syncAlipayResult("13900020051", id, true));
		List<?> paid = HomeMonitorApi.getMonitoringOrderInfo("13900020051", 20, "0", 2);
		assertEquals(1, paid.size());
		assertEquals("8", ((Goods) paid.get(0)).getProductionId());
		assertEquals(2, ((Goods) paid.get(0)).getQuantity());
		assertEquals(stock - 2, goods("8").getQuantity());
	}

	@Test
	public void failedPaymentKeepsStock() {
		login("13900020052");
		Goods g = goods("9");
		int stock = g.getQuantity();
		g.setNumber(1);
		// 地址里的 "]]>" 不会提前结束 CDATA, 服务器照样收下订单
		String id = HomeMonitorApi.submitOrderXml("13900020052", "李女士", "13900020052", "苏州吴中区]]>52号", "215100", g);
		assertTrue(id, id != null && id.startsWith("P"));
		assertTrue(HomeMonitorApi.syncAlipayResult("13900020052", id, false));
		assertEquals(0, HomeMonitorApi.getMonitoringOrderInfo("13900020052", 20, "0", 2).size());
		// The unpaid order is still held and is listed with last argument 1 instead.
		assertEquals(1, HomeMonitorApi.getMonitoringOrderInfo("13900020052", 20, "0", 1).size());
		assertEquals(stock, goods("9").getQuantity());
	}
}
