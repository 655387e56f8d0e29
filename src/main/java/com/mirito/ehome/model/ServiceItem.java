/*
 * A plain data holder for one service or goods line. Handlers fill it through the set methods, and
 * screens read it back through shorter getters such as getName, getPrice, getUnit and getImageUrl.
 * Several fields are stored but have no getter here. quantity is the only count field: every
 * quantity getter and setter reads or writes it.
 */
package com.mirito.ehome.model;

import java.io.Serializable;

/**
 * 服务项（或商品项），由 ServiceListHandler / AreaServiceHandler 按 ServiceInfo 元素填充；
 * 选中列表以 "eservice_list" 放入 Intent，故须可序列化。
 */
public class ServiceItem implements Serializable {

	/**
	 * Fixed at 1 so that the serialized form carried in an Intent does not rely on a computed
	 * version id.
	 */
	private static final long serialVersionUID = 1L;

	private String serviceId;
	private String serviceName;
	/**
	 * Prices are float, so any totals built from them carry float rounding.
	 */
	private float servicePrice;
	private float serviceSourcePrice;
	private String servicePriceUnit;
	private String serviceDesc;
	private String serviceCategory;
	private String picIcon;
	private String picSmall;
	private String picLarge;
	private int quantity;
	private boolean selected; // 界面勾选状态

	public ServiceItem() {
	}

	/**
	 * Returns the same value as getServiceId; both read serviceId.
	 */
	public String getId() {
		return serviceId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public float getPrice() {
		return servicePrice;
	}

	public void setServicePrice(float servicePrice) {
		this.servicePrice = servicePrice;
	}

	public void setServiceSourcePrice(float serviceSourcePrice) {
		this.serviceSourcePrice = serviceSourcePrice;
	}

	public String getUnit() {
		return servicePriceUnit;
	}

	public void setServicePriceUnit(String servicePriceUnit) {
		this.servicePriceUnit = servicePriceUnit;
	}

	public String getDescription() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public void setServiceCategory(String serviceCategory) {
		this.serviceCategory = serviceCategory;
	}

	public void setPicIcon(String picIcon) {
		this.picIcon = picIcon;
	}

	/**
	 * Returns the small picture, not the icon or the large one.
	 */
	public String getImageUrl() {
		return picSmall;
	}

	public void setPicSmall(String picSmall) {
		this.picSmall = picSmall;
	}

	public void setPicLarge(String picLarge) {
		this.picLarge = picLarge;
	}

	/**
	 * getQuantity, getCount and getNum all return quantity, and setQuantity and setServiceQuantity
	 * both write it, so a value set through either setter is seen by all three getters.
	 */
	public int getQuantity() {
		return quantity;
	}

	public int getCount() {
		return quantity;
	}

	public int getNum() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setServiceQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
