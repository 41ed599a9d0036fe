/*
 * Carries the fourteen string fields of a single prize record, each null until set. Each field is
 * read and written through its own getter and setter, with no validation or conversion. Every
 * field is a String, so an instance can go through Java serialization as a whole. Nothing here
 * ties one field to another, so status, is_purchase and use_money can be set independently and in
 * any order.
 */
package com.jalsavan.jinxiangApp.model;

import java.io.Serializable;

public class PrizeActItemModel implements Serializable{
	private String id = null;
	private String lotter_id = null;
	private String create_time = null;
	private String mobile = null;
	private String prize_name = null;
	private String prize_desc = null;
	private String prize_type = null;
	private String prize_img = null;
	/**
	 * obj_id, like use_deal_load_id, is only an opaque string here, and this class enforces no
	 * format for it and no link to any other field.
	 */
	private String obj_id = null;
	private String status = null;
	private String use_deal_load_id = null;
	/**
	 * price_img is a separate field from prize_img, so setting one leaves the other unchanged; a
	 * caller reading an image must pick the field it means.
	 */
	private String price_img = null;
	private String is_purchase = null;
	/**
	 * use_money is kept as text, so any amount arithmetic needs the caller to parse it. The caller
	 * must also handle null when the field was never set.
	 */
	private String use_money = null;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLotter_id() {
		return lotter_id;
	}
	public void setLotter_id(String lotter_id) {
		this.lotter_id = lotter_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPrize_name() {
		return prize_name;
	}
	public void setPrize_name(String prize_name) {
		this.prize_name = prize_name;
	}
	public String getPrize_desc() {
		return prize_desc;
	}
	public void setPrize_desc(String prize_desc) {
		this.prize_desc = prize_desc;
	}
	public String getPrize_type() {
		return prize_type;
	}
	public void setPrize_type(String prize_type) {
		this.prize_type = prize_type;
	}
	public String getPrize_img() {
		return prize_img;
	}
	public void setPrize_img(String prize_img) {
		this.prize_img = prize_img;
	}
	public String getObj_id() {
		return obj_id;
	}
	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUse_deal_load_id() {
		return use_deal_load_id;
	}
	public void setUse_deal_load_id(String use_deal_load_id) {
		this.use_deal_load_id = use_deal_load_id;
	}
	public String getPrice_img() {
		return price_img;
	}
	public void setPrice_img(String price_img) {
		this.price_img = price_img;
	}
	public String getIs_purchase() {
		return is_purchase;
	}
	public void setIs_purchase(String is_purchase) {
		this.is_purchase = is_purchase;
	}
	public String getUse_money() {
		return use_money;
	}
	public void setUse_money(String use_money) {
		this.use_money = use_money;
	}
	


}
