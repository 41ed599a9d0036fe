/*
 * Holds a date_ym label and a money amount as two nullable strings, read and written through plain
 * accessors with no checks.
 */
package com.jalsavan.jinxiangApp.model;

public class MyMoneyMonthModel {
	private String date_ym =null;
	private String money = null;
	public String getDate_ym() {
		return date_ym;
	}
	public void setDate_ym(String date_ym) {
		this.date_ym = date_ym;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}

}
