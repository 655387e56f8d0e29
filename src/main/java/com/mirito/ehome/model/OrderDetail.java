/*
 * Order detail whose getters are mostly aliases: every permission check returns hasStaff, the
 * duration names split into total, voucher and cash hours, and the many text getters return one of
 * the three price strings. The nested Area supplies name and address; both read null when no
 * AreaInfo was parsed.
 */
package com.mirito.ehome.model;

import java.util.List;

/**
 * 订单详情，由 AreaServiceHandler 填充：订单字段、一个 Area（AreaInfo）和 ServiceItem 列表（ServiceInfo）。
 */
public class OrderDetail {

	private List<ServiceItem> services;
	private String orderEntryId;
	private String projectId;
	private boolean voucherType;
	private String price; // "0.00" 格式
	private String voucherPrice;
	private String cashPrice;
	private int workHour; // 总时长
	/**
	 * Hours paid by voucher, read as the second duration.
	 */
	private int voucherHour;
	/**
	 * Hours paid in cash, read as the third duration.
	 */
	private int cashHour;
	/**
	 * One flag answers every can/is check below, so an order with a staff member is at once
	 * editable, cancelable, submittable and previewable, and one without is none of them.
	 */
	private boolean hasStaff;
	private String auntName;
	private String auntPhone;
	private String auntAge;
	private Area area;

	public OrderDetail() {
	}

	/**
	 * The same list under three names; a caller that changes it changes it for all three.
	 */
	public List<ServiceItem> getServices() {
		return services;
	}

	public List<ServiceItem> getServiceList() {
		return services;
	}

	public List<ServiceItem> getItems() {
		return services;
	}

	public void setServices(List<ServiceItem> services) {
		this.services = services;
	}

	public void setOrderEntryId(String orderEntryId) {
		this.orderEntryId = orderEntryId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setVoucherType(boolean voucherType) {
		this.voucherType = voucherType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setVoucherPrice(String voucherPrice) {
		this.voucherPrice = voucherPrice;
	}

	public void setCashPrice(String cashPrice) {
		this.cashPrice = cashPrice;
	}

	/**
	 * getTimes and getFirstDuration also mean the total hours, not a count.
	 */
	public int getDuration() {
		return workHour;
	}

	public int getTotalDuration() {
		return workHour;
	}

	public int getServiceDuration() {
		return workHour;
	}

	public int getTimes() {
		return workHour;
	}

	public int getFirstDuration() {
		return workHour;
	}

	public void setWorkHour(int workHour) {
		this.workHour = workHour;
	}

	public int getSecondDuration() {
		return voucherHour;
	}

	public void setVoucherHour(int voucherHour) {
		this.voucherHour = voucherHour;
	}

	public int getThirdDuration() {
		return cashHour;
	}

	public void setCashHour(int cashHour) {
		this.cashHour = cashHour;
	}

	public boolean canSelectAunt() {
		return hasStaff;
	}

	public boolean canViewAunts() {
		return hasStaff;
	}

	public void setHasStaff(boolean hasStaff) {
		this.hasStaff = hasStaff;
	}

	public Area getAddressInfo() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public String getAddress() {
		// Without an Area, address and name are null rather than throwing.
		return area != null ? area.getAddress() : null;
	}

	public boolean isEditable() {
		return hasStaff;
	}

	public boolean isCancelable() {
		return hasStaff;
	}

	public boolean isSubmittable() {
		return hasStaff;
	}

	public boolean canModify() {
		return hasStaff;
	}

	public boolean canSubmit() {
		return hasStaff;
	}

	public boolean isPreviewable() {
		return hasStaff;
	}

	// 详情块的三行文字依次是总额、抵用金额、现金，名称和地址取自 AreaInfo
	public String getDate() {
		return price;
	}

	/**
	 * getTime, getEndTime and getService give the cash amount; getDate, getStartTime, getTitle and
	 * getContactName give the total price.
	 */
	public String getTime() {
		return cashPrice;
	}

	public String getStartTime() {
		return price;
	}

	public String getEndTime() {
		return cashPrice;
	}

	/**
	 * getHour, getSubtitle, getContact, getPhone and getContactPhone give the voucher amount, not
	 * a phone or hour value.
	 */
	public String getHour() {
		return voucherPrice;
	}

	public String getService() {
		return cashPrice;
	}

	public String getTitle() {
		return price;
	}

	public String getSubtitle() {
		return voucherPrice;
	}

	public String getName() {
		return area != null ? area.getName() : null;
	}

	public String getContact() {
		return voucherPrice;
	}

	public String getContactName() {
		return price;
	}

	public String getPhone() {
		return voucherPrice;
	}

	public String getContactPhone() {
		return voucherPrice;
	}

	/**
	 * Aunt name, phone and age are read back unchanged, each null when its tag was absent.
	 */
	public String getAuntName() {
		return auntName;
	}

	public void setAuntName(String auntName) {
		this.auntName = auntName;
	}

	public String getAuntPhone() {
		return auntPhone;
	}

	public void setAuntPhone(String auntPhone) {
		this.auntPhone = auntPhone;
	}

	public String getAuntAge() {
		return auntAge;
	}

	public void setAuntAge(String auntAge) {
		this.auntAge = auntAge;
	}
}
