/*
 * Holds one user's profile as set by the parser. Only phone, address, order-entry count and
 * employee count can be read back; id, addressKind and coupon count are stored without a getter.
 */
package com.mirito.ehome.model;

/**
 * 用户信息，由 UserInfoHandler 按 Info 元素填充。
 */
public class UserInfo {

	private String id;
	private String phone;
	private String address;
	private int addressKind;
	private String myOrderEntryNum;
	private String myEmployeeNum;
	private String myCouponNum;

	public UserInfo() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressKind(int addressKind) {
		this.addressKind = addressKind;
	}

	public void setMyOrderEntryNum(String myOrderEntryNum) {
		this.myOrderEntryNum = myOrderEntryNum;
	}

	public void setMyEmployeeNum(String myEmployeeNum) {
		this.myEmployeeNum = myEmployeeNum;
	}

	public void setMyCouponNum(String myCouponNum) {
		this.myCouponNum = myCouponNum;
	}

	// 用户页头部的前四行依次显示电话、地址、订单数、阿姨数
	public String getName() {
		// These four getters read phone, address, myOrderEntryNum and myEmployeeNum, in that
		// order, and the counts stay Strings as received.
		return phone;
	}

	public String getLevel() {
		return address;
	}

	public String getPoints() {
		return myOrderEntryNum;
	}

	public String getBalance() {
		return myEmployeeNum;
	}
}
