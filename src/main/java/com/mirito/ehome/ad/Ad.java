/*
 * Mutable holder for one ad as the parser reads it; only the banner is read back, and AdView uses
 * just the first ad's banner.
 */
package com.mirito.ehome.ad;

/**
 * 一条广告，由 AdListHandler 按 Ad 元素填充。
 */
public class Ad {

	private String adId;
	private String banner;
	private String detail;
	private String jumpType;
	private String detailType;

	public Ad() {
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}
}
