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
	private int voucherHour;
	private int cashHour;
	private boolean hasStaff;
	private Area area;

	// 以下没有标签供值
	private boolean editable;
	private boolean previewable;
	private String date;
	private String startTime;
	private String endTime;
	private String hour;
	private String service;
	private String title;
	private String subtitle;
	private String contactName;
	private String contactPhone;
	private String auntName;
	private String auntPhone;
	private String auntAge;

	public OrderDetail() {
	}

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
		return area != null ? area.getAddress() : null;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isCancelable() {
		return editable;
	}

	public boolean isSubmittable() {
		return editable;
	}

	public boolean canModify() {
		return editable;
	}

	public boolean canSubmit() {
		return editable;
	}

	public boolean isPreviewable() {
		return previewable;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getHour() {
		return hour;
	}

	public String getService() {
		return service;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getName() {
		return contactName;
	}

	public String getContact() {
		return contactName;
	}

	public String getContactName() {
		return contactName;
	}

	public String getPhone() {
		return contactPhone;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getAuntName() {
		return auntName;
	}

	public String getAuntPhone() {
		return auntPhone;
	}

	public String getAuntAge() {
		return auntAge;
	}
}
