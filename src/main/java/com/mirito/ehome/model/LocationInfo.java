/*
 * City and district can be set, but this class offers no way to read them back.
 */
package com.mirito.ehome.model;

/**
 * 位置所在的城市和区县，由 LocationHandler 填充。
 */
public class LocationInfo {

	private String city;
	private String district;

	public LocationInfo() {
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
