/*
 * Serializable base for orders: holds id, service time text, address, remark and status, and
 * derives a compact timestamp from the time text. getId/getOrderId and getAddress/getPoolName are
 * aliases for one field each.
 */
package com.mirito.ehome.model;

import java.io.Serializable;

/**
 * 订单的公共部分。BabySwimActivity 把 "order_item" 里的 OrderItem 当作 Order 读，
 * 再原样转给 MyAuntsActivity 当作 OrderItem 读，所以 OrderItem 继承本类。
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderEntryId;
	private String startTime; // 服务时间，服务器原样的文字
	private String address; // 游泳订单里即泳池
	private String desc;
	private int status; // 1 新建 … 4 完成，5 取消，6 删除

	public Order() {
	}

	public String getId() {
		return orderEntryId;
	}

	public String getOrderId() {
		return orderEntryId;
	}

	public void setOrderEntryId(String orderEntryId) {
		this.orderEntryId = orderEntryId;
	}

	public String getTime() {
		return startTime;
	}

	/** 提交用的紧凑时间 yyyyMMddHHmm00，取服务时间里的数字 */
	public String getCompactTime() {
		if (startTime == null) {
			return null;
		}
		String digits = startTime.replaceAll("\\D", "");
		// Keeps the first 12 digits and appends "00" as seconds, so extra digits such as seconds
		// are dropped; with fewer than 12 digits they come back as they are, without "00", and
		// text with no digits gives "".
		return digits.length() >= 12 ? digits.substring(0, 12) + "00" : digits;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getAddress() {
		return address;
	}

	public String getPoolName() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
