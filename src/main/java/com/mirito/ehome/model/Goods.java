/*
 * Serializable product record whose getter names differ from its tags: the id comes back as
 * getProductionId, number as getQuantity, description as getBody, the small picture as
 * getImageUrl, and title also as getSubject.
 */
package com.mirito.ehome.model;

import java.io.Serializable;

/**
 * 商品，由 ProductionListHandler 填充。
 */
public class Goods implements Serializable {

	/**
	 * Fixed so serialization compatibility is not recomputed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String orderId;
	private String title;
	/**
	 * price defaults to 0.0, and number to 0, for a record without those tags.
	 */
	private double price;
	private int number;
	private String description;
	private String picIcon;
	private String picSmall;
	private String picLarge;
	private String contacts;
	private String phone;
	private String address;
	private String postalCode;

	public Goods() {
	}

	/**
	 * Returns id under the name callers use for the product.
	 */
	public String getProductionId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubject() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQuantity() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getBody() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPicIcon(String picIcon) {
		this.picIcon = picIcon;
	}

	/**
	 * Only the small picture is exposed; the icon and large picture are stored beside it.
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

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
