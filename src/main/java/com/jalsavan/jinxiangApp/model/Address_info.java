/*
 * Holds one delivery address as strings that are set and read through plain getters and setters.
 * Every field starts as null, so a reader must allow for null in any field that was never set.
 */
package com.jalsavan.jinxiangApp.model;

/**
 * The user's delivery address; address holds the map address and the detail joined by "+".
 */
public class Address_info {
	/**
	 * id stays null until a setter fills it, so check it before using it as a key.
	 */
	private String id = null;
	private String real_name = null;
	private String mobile = null;
	private String address = null;
	private String code = null;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
