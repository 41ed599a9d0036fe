package com.jalsavan.jinxiangApp.model;

/**
 * One investment record of a deal: the investor's (masked) mobile, the amount and the time.
 */
public class InvestmentActItemModel {
	private String mobile = null;
	private String money = null;
	private String create_time = null;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
