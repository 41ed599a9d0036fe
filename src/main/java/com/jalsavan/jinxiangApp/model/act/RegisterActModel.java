/*
 * The registration answer: the common answer fields plus five strings for the new account. The
 * strings line up with LocalUserModel's id, userName, userMoneyFormat, userMoney and
 * insurance_show, so an answer can fill a local user. Each field starts as null.
 */
package com.jalsavan.jinxiangApp.model.act;

public class RegisterActModel extends BaseActModel{
	private String id = null;
	private String user_name = null;
	private String user_money_format = null;
	private String user_money = null;
	private String insurance_show = null;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_money_format() {
		return user_money_format;
	}
	public void setUser_money_format(String user_money_format) {
		this.user_money_format = user_money_format;
	}
	public String getUser_money() {
		return user_money;
	}
	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}
	public String getInsurance_show() {
		return insurance_show;
	}
	public void setInsurance_show(String insurance_show) {
		this.insurance_show = insurance_show;
	}
}
