/*
 * Price and description pair; the description is returned under four getter names, so any of them
 * gives the same text.
 */
package com.mirito.ehome.model;

/**
 * 项目的价格与说明，由 PriceDescHandler 填充。
 */
public class HeaderInfo {

	private String price;
	private String desc;

	public HeaderInfo() {
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return desc;
	}

	public String getTitle() {
		return desc;
	}

	public String getContent() {
		return desc;
	}

	public String getText() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
