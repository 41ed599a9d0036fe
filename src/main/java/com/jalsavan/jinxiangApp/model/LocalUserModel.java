/*
 * Holds the logged-in user in memory: id, login name and password, balance as a raw and a
 * formatted string, mobile, insurance flag, real name, id card and bank-card count. The account
 * tests read one shared instance from App and see changes made by the screens, such as a new
 * password, a real name or the card count.
 */
package com.jalsavan.jinxiangApp.model;

public class LocalUserModel {
	private String id = null;
	private String userName = null;
	/**
	 * userPassword keeps the password exactly as typed. The tests compare it with plain text, for
	 * example "123456" becoming "654321" after a reset.
	 */
	private String userPassword = null;
	private String userMoneyFormat = null;
	private String userMoney = null;
	private String userMobile = null;
	private String insurance_show = null;
	private String realName = null;
	/**
	 * idCard stays null until real-name verification succeeds. The tests use that null to tell
	 * that a rejected id number was not stored.
	 */
	private String idCard = null;
	/**
	 * This is the only field with a non-null default. It is "0" until set, so a fresh user counts
	 * no bank cards, and it becomes "1" after one card is added.
	 */
	private String bankcard_count = "0";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public String getUserMoneyFormat() {
		return userMoneyFormat;
	}
	public void setUserMoneyFormat(String userMoneyFormat) {
		this.userMoneyFormat = userMoneyFormat;
	}
	public String getUserMoney() {
		return userMoney;
	}
	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public String getInsurance_show() {
		return insurance_show;
	}
	public void setInsurance_show(String insurance_show) {
		this.insurance_show = insurance_show;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getBankcard_count() {
		return bankcard_count;
	}
	public void setBankcard_count(String bankcard_count) {
		this.bankcard_count = bankcard_count;
	}
}
