/*
 * Serializable location record with paired names: getTitle/getName and getSubtitle/getAddress
 * return the same fields, and setLat/setLon write the same coordinates as
 * setLatitude/setLongitude, so either tag spelling fills them.
 */
package com.mirito.ehome.model;

import java.io.Serializable;

/**
 * 区域或网点（如泳池），由 AreaListHandler 按 Info、AreaServiceHandler 按 AreaInfo 填充。
 */
public class Area implements Serializable {

	/**
	 * Fixed rather than computed, so adding a field does not by itself make older serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String areaId;
	private String name;
	private String address;
	private double latitude;
	private double longitude;
	private String desc;

	public Area() {
	}

	public String getId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getSubtitle() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLat(double lat) {
		this.latitude = lat;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLon(double lon) {
		this.longitude = lon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
