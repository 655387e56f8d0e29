/*
 * List-row order that adds service type, price, cycle and coupon flags and an aunt name to Order.
 * Most getters are aliases: the type names return projectId, getState and getProjectType return
 * the inherited status, the text time names return the raw service time, and the code and value
 * names return the compact time.
 */
package com.mirito.ehome.model;

/**
 * 订单列表项，由 OrderEntryListHandler 按 Info 元素填充。
 * 界面里各种“时间”名字（含用作时间输入框的 getName、getUserName）读同一个服务时间；
 * 给时间字段预填的 getShopId、getAddressId 等读其紧凑形式。
 */
public class OrderItem extends Order {

	private static final long serialVersionUID = 1L;

	private String projectId; // 服务类型代码，如 "1"、"41"
	private String price; // "0.00" 格式
	/**
	 * orderTime and endTime are stored only; every time getter reads the inherited start time.
	 */
	private String orderTime;
	private String endTime;
	/**
	 * Also read as isMarked and isFlagged, so all three agree.
	 */
	private boolean hasCycle;
	private int voucherType; // 1 为使用了优惠券
	private String auntName;

	// 以下没有标签供值
	private String phone;

	public OrderItem() {
	}

	public String getType() {
		return projectId;
	}

	public String getBizType() {
		return projectId;
	}

	public String getServiceType() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getPrice() {
		return price;
	}

	public String getAmount() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isCycleOrder() {
		return hasCycle;
	}

	public void setHasCycle(boolean hasCycle) {
		this.hasCycle = hasCycle;
	}

	public int getCouponStatus() {
		return voucherType;
	}

	public int getCouponUsed() {
		return voucherType;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}

	public int getState() {
		return getStatus();
	}

	/**
	 * Returns the status code, not projectId.
	 */
	public int getProjectType() {
		return getStatus();
	}

	/**
	 * Order number and service id are both the inherited orderEntryId.
	 */
	public String getOrderNo() {
		return getId();
	}

	public String getDate() {
		return getTime();
	}

	public String getTimeSlot() {
		return getTime();
	}

	public String getServiceTime() {
		return getTime();
	}

	public String getServiceTimeText() {
		return getTime();
	}

	/**
	 * Compact form, for example 14 digits cut to 12 plus "00"; null when there is no time.
	 */
	public String getServiceTimeCode() {
		return getCompactTime();
	}

	public String getServiceTimeValue() {
		return getCompactTime();
	}

	public String getDisplayTime() {
		return getTime();
	}

	public String getName() {
		return getTime();
	}

	public String getUserName() {
		return getTime();
	}

	public String getServiceId() {
		return getId();
	}

	public String getShopId() {
		return getCompactTime();
	}

	public String getAddressId() {
		return getCompactTime();
	}

	public boolean isMarked() {
		return hasCycle;
	}

	public boolean isFlagged() {
		return hasCycle;
	}

	/**
	 * phone is never set, so this always returns null.
	 */
	public String getPhone() {
		return phone;
	}

	public String getAuntName() {
		return auntName;
	}

	public void setAuntName(String auntName) {
		this.auntName = auntName;
	}
}
