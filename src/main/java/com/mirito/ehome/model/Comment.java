/*
 * Review record whose getters are named for a list row: content as title, time as subtitle and the
 * reviewer's phone as tel; grade is stored but not read back.
 */
package com.mirito.ehome.model;

/**
 * 对阿姨的评价，由 CommentListHandler 按 Info 元素填充。
 */
public class Comment {

	private String id;
	private String grade;
	private String content;
	private String time;
	private String customer; // 评价人电话

	public Comment() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getTitle() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSubtitle() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTel() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}
}
