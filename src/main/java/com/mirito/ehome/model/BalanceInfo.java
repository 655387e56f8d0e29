/*
 * Two-value balance record; every getter is an alias for either the hour count or the price text,
 * so all int getters agree and all String getters agree.
 */
package com.mirito.ehome.model;

/**
 * 余额，由 VoucherHandler 填充。只有两个值：剩余小时数（VoucherHour）和余额金额（VoucherPrice，"0.00" 格式），
 * 界面用多个名字读取。
 */
public class BalanceInfo {

	/**
	 * 0 when VoucherHour was absent, so every hour alias then reads 0.
	 */
	private int voucherHour;
	/**
	 * Kept as text so the "0.00" formatting is shown unchanged; null when absent.
	 */
	private String voucherPrice;

	public BalanceInfo() {
	}

	public void setVoucherHour(int voucherHour) {
		this.voucherHour = voucherHour;
	}

	public int getHours() {
		return voucherHour;
	}

	public int getRemainTime() {
		return voucherHour;
	}

	public int getRemainCount() {
		return voucherHour;
	}

	public int getDuration() {
		return voucherHour;
	}

	public int getTimes() {
		return voucherHour;
	}

	public int getVoucherCount() {
		return voucherHour;
	}

	public int getFirstUse() {
		return voucherHour;
	}

	public void setVoucherPrice(String voucherPrice) {
		this.voucherPrice = voucherPrice;
	}

	public String getBalance() {
		return voucherPrice;
	}

	public String getMoney() {
		return voucherPrice;
	}

	public String getRemainPrice() {
		return voucherPrice;
	}

	public String getBalanceText() {
		return voucherPrice;
	}

	public String getRemainMoney() {
		return voucherPrice;
	}

	public String getPrice() {
		return voucherPrice;
	}

	public String getAmount() {
		return voucherPrice;
	}
}
