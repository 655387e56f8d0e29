/*
 * Mutable address record filled by the parser; id and address are read back, while the kind value
 * is stored without a getter.
 */
package com.mirito.ehome.model;

/**
 * 常用地址，由 InfoListHandler 按 Info 元素填充。
 */
public class AddressItem {

	private String id;
	private String address;
	private String kind;

	public AddressItem() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
}
