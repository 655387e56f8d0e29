package com.mirito.ehome.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirito.ehome.ServerTestCase;
import com.mirito.ehome.model.AddressItem;
import com.mirito.ehome.model.ApiResult;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.Comment;
import com.mirito.ehome.model.OrderDetail;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.model.ScheduleDay;
import com.mirito.ehome.model.ScheduleEntry;
import com.mirito.ehome.model.ServiceItem;
import com.mirito.ehome.model.VoucherInfo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** ServiceApi 对服务器替身, 参数形状同各界面的调用 */
public class ServiceApiTest extends ServerTestCase {

	/** 时间选择器给的紧凑时间 yyyyMMddHHmm00 */
	private static String time(int days, int hour) {
		return LocalDateTime.now().plusDays(days).withHour(hour).withMinute(0)
				.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + "00";
	}

	/** 日常保洁下单(CleanKeepingTask): 时长类型1(2小时), 周期1, 不用券; 返回订单号(列表最新一条) */
	private static String order(String phone, String staff, String address, String time) {
		ApiResult r = ServiceApi.submitOrder(phone, staff, "1", address, 1, 1, time, 0, "");
		assertEquals(r.getMessage(), "0", r.getCode());
		return ((OrderItem) ServiceApi.getOrdersList(phone, 20, "0", 1).get(0)).getOrderId();
	}

	private static List<String> ids(List<?> staff) {
		List<String> ids = new ArrayList<String>();
		for (Object a : staff) {
			ids.add(((AuntInfo) a).getStaffId());
		}
		return ids;
	}

	// ---- 登录

	@Test
	public void loginWithIssuedCode() {
		assertEquals("0", ServiceApi.getUserVerificationCode("13900020001").getCode());
		assertEquals("0", ServiceApi.loginUser("13900020001", server.lastSmsCode("13900020001")).getCode());
	}

	@Test
	public void loginWithWrongCodeRefused() {
		ServiceApi.getUserVerificationCode("13900020002");
		String wrong = server.lastSmsCode("13900020002").equals("000000") ? "111111" : "000000";
		assertEquals("5", ServiceApi.loginUser("13900020002", wrong).getCode());
	}

	// ---- 订单

	@Test
	public void submittedOrderIsListed() {
		login("13900020011");
		order("13900020011", "1002", "苏州姑苏区干将路11号", time(10, 14));
		List<?> list = ServiceApi.getOrdersList("13900020011", 20, "0", 1);
		assertEquals(1, list.size());
		OrderItem item = (OrderItem) list.get(0);
		assertEquals("苏州姑苏区干将路11号", item.getAddress());
		assertEquals("80.00", item.getPrice()); // 40 元/小时 x 2 小时
		assertEquals(2, item.getStatus());
		assertEquals(time(10, 14), item.getCompactTime());
	}

	@Test
	public void orderDetail() {
		login("13900020012");
		String id = order("13900020012", "1002", "苏州姑苏区干将路12号", time(11, 14));
		OrderDetail d = ServiceApi.getOrderDetail("13900020012", id);
		assertEquals("80.00", d.getPrice());
		assertEquals(2, d.getDuration());
		assertEquals("苏州姑苏区干将路12号", d.getAddress());
		assertTrue(d.canSelectAunt());
	}

	@Test
	public void changedOrderIsRepriced() {
		login("13900020013");
		String id = order("13900020013", "1002", "苏州姑苏区干将路13号", time(12, 14));
		// CleanKeepingSubmitTask: 时长类型2 = 3小时
		assertEquals("0", ServiceApi.changeOrder(id, "13900020013", "1002", "1", "苏州姑苏区干将路13号", 2, 1,
				time(12, 15), 0, "").getCode());
		OrderDetail d = ServiceApi.getOrderDetail("13900020013", id);
		assertEquals("120.00", d.getPrice());
		assertEquals(3, d.getDuration());
	}

	@Test
	public void cancelledOrderIsListedCancelled() {
		login("13900020014");
		String id = order("13900020014", "1002", "苏州姑苏区干将路14号", time(13, 14));
		assertEquals("0", ServiceApi.cancelOrder("13900020014", id).getCode());
		assertEquals(6, ((OrderItem) ServiceApi.getOrdersList("13900020014", 20, "0", 1).get(0)).getStatus());
		assertEquals("4", ServiceApi.cancelOrder("13900020014", id).getCode());
	}

	// ---- 常用地址

	@Test
	public void deletedAddressLeavesTheList() {
		login("13900020021");
		order("13900020021", "", "苏州吴中区东吴北路21号", time(14, 9));
		order("13900020021", "", "苏州吴中区东吴北路22号", time(15, 9));
		List<?> list = ServiceApi.getFavoriteAddressList("13900020021", 10, "0");
		assertEquals(2, list.size());
		AddressItem newest = (AddressItem) list.get(0);
		assertEquals("苏州吴中区东吴北路22号", newest.getAddress());
		assertTrue(ServiceApi.deleteFavoriteAddress("13900020021", newest.getId()));
		list = ServiceApi.getFavoriteAddressList("13900020021", 10, "0");
		assertEquals(1, list.size());
		assertEquals("苏州吴中区东吴北路21号", ((AddressItem) list.get(0)).getAddress());
	}

	// ---- 代金券

	@Test
	public void voucherKeyGivesBalanceOnce() {
		login("13900020031");
		assertEquals("0", ServiceApi.getVoucherByIdentifyCode("13900020031", "EHOMEKEY0004").getCode());
		assertEquals("7", ServiceApi.getVoucherByIdentifyCode("13900020031", "EHOMEKEY0004").getCode());
		assertEquals("100.00", ServiceApi.getRemainVoucherInfoList("13900020031").getMoney());
		assertEquals(0, ServiceApi.getRemainVoucherInfoList("13900020031").getHours());
	}

	@Test
	public void listedVoucherClaimedAddsBalance() {
		login("13900020032");
		List<?> list = ServiceApi.getVoucherList("0", "0", 10); // VoucherLoadTask
		assertEquals(4, list.size());
		VoucherInfo money = (VoucherInfo) list.get(2);
		assertEquals("6", money.getId());
		assertEquals(1, money.getStatus());
		assertEquals(50, money.getAmount());
		assertEquals(2, ((VoucherInfo) list.get(1)).getStatus()); // 7 已领完
		assertEquals("0", ServiceApi.getVoucher("13900020032", "6").getCode());
		assertEquals("7", ServiceApi.getVoucher("13900020032", "6").getCode());
		assertEquals("50.00", ServiceApi.getRemainVoucherInfoList("13900020032").getMoney());
		int remain = Integer.parseInt(money.getRemainCount());
		assertEquals(String.valueOf(remain - 1), ((VoucherInfo) ServiceApi.getVoucherList("0", "0", 10).get(2)).getRemainCount());
	}

	// ---- 服务人员

	@Test
	public void staffSortedByPriceAndLevel() {
		assertEquals(List.of("1001", "1002", "1003"), ids(ServiceApi.getAvailableStaffList("1", 1)));
		assertEquals(List.of("1003", "1001", "1002"), ids(ServiceApi.getStaffListBySortType("1", 3, "0", null)));
		assertEquals(List.of("1002", "1001", "1003"), ids(ServiceApi.getStaffListBySortType("1", 3, "1", null)));
		assertEquals(List.of("1001", "1002"), ids(ServiceApi.getStaffListBySortType("1", 2, "4", null)));
	}

	@Test
	public void staffSearchedByKeyword() {
		assertEquals(List.of("1001", "1002"), ids(ServiceApi.searchStaffList("", "1", "姑苏")));
		assertEquals(List.of("1003"), ids(ServiceApi.searchStaffList("", "1", "张美华")));
	}

	@Test
	public void scheduleShowsBookedHours() {
		login("13900020041");
		order("13900020041", "1003", "苏州工业园区现代大道41号", time(2, 6));
		List<?> days = ServiceApi.getStaffScheduleInfo("1003", 3); // AuntListLoadTask
		assertEquals(3, days.size());
		boolean found = false;
		for (ScheduleEntry e : ((ScheduleDay) days.get(2)).getEntries()) {
			found |= "6:00".equals(e.getStartTime()) && "2".equals(e.getHours());
		}
		assertTrue(found);
	}

	@Test
	public void evaluationIsListed() {
		login("13900020042");
		String id = order("13900020042", "1001", "苏州工业园区现代大道42号", time(16, 8));
		assertTrue(ServiceApi.uploadText(id, "1001", "13900020042", 5, "打扫得很干净"));
		boolean found = false;
		for (Object c : ServiceApi.getStaffEvaluation("1001", 3, 20, "0")) {
			found |= "13900020042".equals(((Comment) c).getTel()) && "打扫得很干净".equals(((Comment) c).getTitle());
		}
		assertTrue(found);
	}

	// ---- 项目目录

	@Test
	public void itemCataloguesPageNewestFirst() {
		List<?> dry = ServiceApi.getDryCleanClothesList("0", 20);
		assertEquals(5, dry.size());
		ServiceItem shirt = (ServiceItem) dry.get(0);
		assertEquals("105", shirt.getId());
		assertEquals("衬衫", shirt.getName());
		assertEquals(8f, shirt.getPrice(), 0.001);
		assertEquals(2, ServiceApi.getDryCleanClothesList("103", 20).size());
		assertEquals(4, ServiceApi.getApplianceCleanList("0", 20).size());
		assertEquals("304", ((ServiceItem) ServiceApi.getApplianceRepairList("0", 20).get(0)).getId());
		assertEquals(99f, ((ServiceItem) ServiceApi.getMaterialList("0", 20).get(3)).getPrice(), 0.001);
	}
}
