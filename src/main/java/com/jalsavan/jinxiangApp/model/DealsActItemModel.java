/*
 * Holds one deal for the product list and the investment detail, with plain getters and setters
 * and no logic. The class implements Serializable, and every field is a String, an int or a long,
 * so Java serialization can write the whole object.
 */
package com.jalsavan.jinxiangApp.model;

import java.io.Serializable;

/**
 * One deal as the product list and the investment detail read it.
 */
public class DealsActItemModel implements Serializable {
	/**
	 * The String fields start as null, so a reader must allow for null in any field that was never
	 * set.
	 */
	private String id = null;
	private String name = null;
	private String deal_status = null;
	private String progress_point = null;
	/**
	 * bfinish_time and start_time are the only numeric fields. Both default to 0, so a missing
	 * value reads as 0, not null.
	 */
	private int bfinish_time = 0;
	private long start_time = 0;
	private String borrow_amount_format = null;
	/**
	 * The spelling rate_foramt is the same in the field, the getter and the setter. Renaming only
	 * one of them breaks the getter/setter pairing for this property.
	 */
	private String rate_foramt = null;
	private String repay_time = null;
	private String repay_time_type_format = null;
	/**
	 * dhbx and hk_time are plain strings with no processing here.
	 */
	private String dhbx = null;
	private String hk_time = null;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDeal_status() {
		return deal_status;
	}
	public void setDeal_status(String deal_status) {
		this.deal_status = deal_status;
	}
	public String getProgress_point() {
		return progress_point;
	}
	public void setProgress_point(String progress_point) {
		this.progress_point = progress_point;
	}
	public int getBfinish_time() {
		return bfinish_time;
	}
	public void setBfinish_time(int bfinish_time) {
		this.bfinish_time = bfinish_time;
	}
	public long getStart_time() {
		return start_time;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public String getBorrow_amount_format() {
		return borrow_amount_format;
	}
	public void setBorrow_amount_format(String borrow_amount_format) {
		this.borrow_amount_format = borrow_amount_format;
	}
	public String getRate_foramt() {
		return rate_foramt;
	}
	public void setRate_foramt(String rate_foramt) {
		this.rate_foramt = rate_foramt;
	}
	public String getRepay_time() {
		return repay_time;
	}
	public void setRepay_time(String repay_time) {
		this.repay_time = repay_time;
	}
	public String getRepay_time_type_format() {
		return repay_time_type_format;
	}
	public void setRepay_time_type_format(String repay_time_type_format) {
		this.repay_time_type_format = repay_time_type_format;
	}
	public String getDhbx() {
		return dhbx;
	}
	public void setDhbx(String dhbx) {
		this.dhbx = dhbx;
	}
	public String getHk_time() {
		return hk_time;
	}
	public void setHk_time(String hk_time) {
		this.hk_time = hk_time;
	}
}
