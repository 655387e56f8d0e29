/*
 * Holds one voucher as parsed from the server. The setters take the raw values, and the getters
 * expose them under other names, e.g. getStatus reads voucherType and getAmount reads price.
 * Counts and times stay Strings, so no date or number parsing happens here.
 */
package com.mirito.ehome.model;

/**
 * 优惠券，由 VoucherListHandler 按 Info 元素填充。
 */
public class VoucherInfo {

	private String voucherGroupId;
	private int voucherType; // 1 可用，2 已用
	/**
	 * A whole-number amount, which getAmount returns unchanged.
	 */
	private int price;
	private String priceUnit;
	private String startTime;
	private String endTime;
	private String expiredTime;
	/**
	 * quantity and expiredTime are stored but have no getter.
	 */
	private String quantity;
	private String dailyLimit;
	private String quantityRemain;

	public VoucherInfo() {
	}

	public String getId() {
		return voucherGroupId;
	}

	public void setVoucherGroupId(String voucherGroupId) {
		this.voucherGroupId = voucherGroupId;
	}

	public int getStatus() {
		return voucherType;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}

	public int getAmount() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getStartDate() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getLimit() {
		return dailyLimit;
	}

	public void setDailyLimit(String dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public String getRemainCount() {
		return quantityRemain;
	}

	public void setQuantityRemain(String quantityRemain) {
		this.quantityRemain = quantityRemain;
	}

	/**
	 * Returns priceUnit, the same field setPriceUnit writes; there is no separate title field.
	 */
	public String getTitle() {
		return priceUnit;
	}
}
