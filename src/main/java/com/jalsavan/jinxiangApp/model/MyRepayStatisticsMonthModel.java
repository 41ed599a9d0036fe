package com.jalsavan.jinxiangApp.model;

/**
 * One month of act uc_repay_statistics: date and the amount repaid in it (year_money).
 */
public class MyRepayStatisticsMonthModel {
	private String date = null;
	private String year_money = null;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getYear_money() {
		return year_money;
	}
	public void setYear_money(String year_money) {
		this.year_money = year_money;
	}
}
