/*
 * Serializable record of one service worker as parsed from a list response. Many getters are
 * aliases that return one field under the names different screens read: level as rating and star,
 * serverTimes as order count and score, picture as avatar, image and photo URL, projectId as
 * service type and status. distance is set by the list loader and drives both the sort value and
 * the distance label; the fields after it are never set here, so their getters return null or
 * false.
 */
package com.mirito.ehome.model;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 阿姨（服务人员）信息，由 ProjectListHandler 按 Info 元素填充。
 * 界面读取时用的名字多与标签名不同，同一个值只存一个字段。
 */
public class AuntInfo implements Serializable {

	/**
	 * Fixed, as in Area, so serialization compatibility is not recomputed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String projectId; // 服务类型代码，如 "1"、"51"
	private String projectName;
	private String orderEntryId;
	private String staffId;
	private String age;
	private String level; // 星级，RatingBar 用
	private String gender;
	private String serverTimes; // 服务次数
	private double latitude;
	private double longitude;
	private String name;
	private String price;
	private String born;
	private String bornFullName;
	private String picture;
	private String idCard;
	private String evaluation;
	/**
	 * The three counts default to 0, so getCommentCount is 0 when no count tags were present.
	 */
	private int greatCount;
	private int okCount;
	private int badCount;
	private boolean commented;
	private String description;
	private String education;
	private String marryStatus;
	private String residence;
	private String workAge;
	private String workArea;
	private String serviceContent;
	private String serviceKind;
	private String wageDemand;
	private String certificateDesc;
	private String certificateIcon;
	private String phone;
	private double distance; // 米，由列表加载时算出

	// 以下没有标签供值
	private String job;
	private String tag;
	private String tag1;
	private String tag2;
	private String tag3;
	private String nearbyInfo;
	private String language;
	private String photos;
	private String dateText;
	private boolean dispatchable;

	public AuntInfo() {
	}

	/**
	 * The worker's identity is staffId; getId and getStaffId are interchangeable.
	 */
	public String getId() {
		return staffId;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getServiceType() {
		return projectId;
	}

	/**
	 * Returns the service type code, not an order status, so getStatus and getServiceType always
	 * agree.
	 */
	public String getStatus() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getServiceName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setOrderEntryId(String orderEntryId) {
		this.orderEntryId = orderEntryId;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLevel() {
		return level;
	}

	public String getRating() {
		return level;
	}

	public String getStar() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * The service-count text under four names; getScore is not a separate score.
	 */
	public String getOrderCount() {
		return serverTimes;
	}

	public String getOrderText() {
		return serverTimes;
	}

	public String getServiceCount() {
		return serverTimes;
	}

	public String getScore() {
		return serverTimes;
	}

	public void setServerTimes(String serverTimes) {
		this.serverTimes = serverTimes;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * born is the short hometown; getBirthplace returns the full name from BornFullName instead.
	 */
	public String getHometown() {
		return born;
	}

	public void setBorn(String born) {
		this.born = born;
	}

	public String getBirthplace() {
		return bornFullName;
	}

	public void setBornFullName(String bornFullName) {
		this.bornFullName = bornFullName;
	}

	public String getAvatarUrl() {
		return picture;
	}

	public String getImageUrl() {
		return picture;
	}

	/**
	 * One picture URL serves the avatar, image and photo getters; photos is a separate field that
	 * stays null.
	 */
	public String getPhotoUrl() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getIdNumber() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	/**
	 * Only the great count has a getter, named getGoodCount; the ok and bad counts are read only
	 * through getCommentCount.
	 */
	public int getGoodCount() {
		return greatCount;
	}

	public void setGreatCount(int greatCount) {
		this.greatCount = greatCount;
	}

	public void setOkCount(int okCount) {
		this.okCount = okCount;
	}

	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}

	/** 评价总数：好、中、差评之和 */
	public int getCommentCount() {
		// Example: 12 great, 3 ok and 1 bad give 16.
		return greatCount + okCount + badCount;
	}

	public boolean isEvaluated() {
		return commented;
	}

	public void setCommented(boolean commented) {
		this.commented = commented;
	}

	/**
	 * description is read as both summary and intro.
	 */
	public String getSummary() {
		return description;
	}

	public String getIntro() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setMarryStatus(String marryStatus) {
		this.marryStatus = marryStatus;
	}

	/**
	 * Returns residence, the worker's home place, not a service address.
	 */
	public String getAddress() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	/**
	 * The working-years text, served as experience.
	 */
	public String getExperience() {
		return workAge;
	}

	public void setWorkAge(String workAge) {
		this.workAge = workAge;
	}

	/** ProjectListHandler 读回已有值，以逗号拼接多个 WorkArea，初值须为 null */
	public String getWorkArea() {
		return workArea;
	}

	public String getWork() {
		return workArea;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	/**
	 * ServiceContent and ServiceKind stay separate: the first is read as the service, the second
	 * as the specialty.
	 */
	public String getService() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getSpecialty() {
		return serviceKind;
	}

	public void setServiceKind(String serviceKind) {
		this.serviceKind = serviceKind;
	}

	public void setWageDemand(String wageDemand) {
		this.wageDemand = wageDemand;
	}

	/**
	 * Only the certificate description is exposed; the icon stored beside it has no getter.
	 */
	public String getCertificate() {
		return certificateDesc;
	}

	public void setCertificateDesc(String certificateDesc) {
		this.certificateDesc = certificateDesc;
	}

	public void setCertificateIcon(String certificateIcon) {
		this.certificateIcon = certificateIcon;
	}

	/** 排序用的值即距离（米） */
	public double getSortValue() {
		return distance;
	}

	/**
	 * Until the list loader sets it, distance is 0.0, which getDistanceText shows as "0m" and
	 * getSortValue returns as 0.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/** 距离文字：超过 1000 米以 km 显示一位小数，如 "2.3km"，否则如 "850m" */
	public String getDistanceText() {
		// Strictly above 1000, so exactly 1000 m shows as "1000m". "#.#" drops a zero decimal:
		// 2000 m gives "2km" and 1500 m gives "1.5km".
		if (distance > 1000) {
			return new DecimalFormat("#.#").format(distance / 1000.0) + "km";
		}
		// The cast truncates, so 850.9 becomes "850m".
		return (long) distance + "m";
	}

	/**
	 * Same text as getDistanceText, for screens that label the sort value.
	 */
	public String getSortValueText() {
		return getDistanceText();
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getJob() {
		return job;
	}

	public String getTag() {
		return tag;
	}

	public String getTag1() {
		return tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public String getNearbyInfo() {
		return nearbyInfo;
	}

	public String getLanguage() {
		return language;
	}

	public String getPhotos() {
		return photos;
	}

	public String getDateText() {
		return dateText;
	}

	public boolean isDispatchable() {
		return dispatchable;
	}
}
