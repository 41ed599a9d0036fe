/*
 * Holds one coupon row as ten strings, one per field, with a plain getter and setter for each.
 * Nothing is parsed or checked here, so values stay exactly as they were set.
 */
package com.jalsavan.jinxiangApp.model;

/**
 * One coupon of act uc_coupon: status 0 usable, 1 used; over_now 2 expired; coupon_type 1 earnings, 2 cash.
 */
public class CouponActItemModel {
	/**
	 * status, over_now and coupon_type are text. Compare them with equals against "0", "1" or "2"
	 * rather than as numbers, and allow for null when a field was never set.
	 */
	private String status = null;
	private String over_now = null;
	private String coupon_type = null;
	private String coupon_name = null;
	private String coupon_desc = null;
	/**
	 * face_value and min_limit are also text. Turning them into numbers is up to the reader, for
	 * example with SDTypeParseUtil.getFloatFromString and a default.
	 */
	private String face_value = null;
	private String min_limit = null;
	/**
	 * start_time, start_date and end_date are each kept as the text that was set. No date parsing
	 * or range check happens here.
	 */
	private String start_time = null;
	private String start_date = null;
	private String end_date = null;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOver_now() {
		return over_now;
	}
	public void setOver_now(String over_now) {
		this.over_now = over_now;
	}
	public String getCoupon_type() {
		return coupon_type;
	}
	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public String getCoupon_desc() {
		return coupon_desc;
	}
	public void setCoupon_desc(String coupon_desc) {
		this.coupon_desc = coupon_desc;
	}
	public String getFace_value() {
		return face_value;
	}
	public void setFace_value(String face_value) {
		this.face_value = face_value;
	}
	public String getMin_limit() {
		return min_limit;
	}
	public void setMin_limit(String min_limit) {
		this.min_limit = min_limit;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
}
