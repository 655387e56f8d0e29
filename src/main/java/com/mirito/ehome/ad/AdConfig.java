/*
 * Mutable holder for one ad slot's server configuration: the ads plus refresh and display settings
 * kept as raw strings. Only the ad list is read back; AdView takes its first entry and treats a
 * null or empty list as no ad.
 */
package com.mirito.ehome.ad;

import java.util.List;

/**
 * 广告配置与广告列表，由 AdListHandler 填充。
 */
public class AdConfig {

	private List<Ad> adList;
	private String refreshInterval;
	private String displayInterval;
	private String refreshType;
	private String displayType;

	public AdConfig() {
	}

	public List<Ad> getAdList() {
		return adList;
	}

	public void setAdList(List<Ad> adList) {
		this.adList = adList;
	}

	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public void setDisplayInterval(String displayInterval) {
		this.displayInterval = displayInterval;
	}

	public void setRefreshType(String refreshType) {
		this.refreshType = refreshType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
}
