/*
 * Extends BaseActModel with thirteen nullable strings for a single investment: name, formatted
 * minimum amount and rate, repayment timing and status fields, and money figures such as
 * self_money, real_money and the monthly repay amounts. Each field has one getter and one setter
 * that pass the reference through with no checks. Values therefore arrive as text, and any number
 * must be parsed by the caller, which must also allow for null.
 */
package com.jalsavan.jinxiangApp.model.act;

/**
 * 投资详情
 */
public class InvestmentDetailActModel extends BaseActModel{
	/**
	 * Like every field here this is a String, so a caller that needs the amount as a number must
	 * parse it and handle null or an unparsable value itself.
	 */
	private String min_loan_money_format = null;
	private String name = null;
	private String rate_format_w = null;
	private String repay_time = null;
	/**
	 * progress_point is text, so no numeric range is enforced here. Parse it before comparing or
	 * drawing it.
	 */
	private String progress_point = null;
	private String last_jiexi_time = null;
	private String self_money = null;
	private String real_money = null;
	private String active_interest_money = null;
	/**
	 * month_repay_money and month_has_repay_money are independent fields. Nothing here derives one
	 * from the other or compares them, so each holds only what its setter last received.
	 */
	private String month_repay_money = null;
	private String month_has_repay_money = null;
	private String true_repay_date = null;
	/**
	 * d_status is an opaque code string, and this class does not define or check its allowed
	 * values.
	 */
	private String d_status = null;
	
	public String getMin_loan_money_format() {
		return min_loan_money_format;
	}
	public void setMin_loan_money_format(String min_loan_money_format) {
		this.min_loan_money_format = min_loan_money_format;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProgress_point() {
		return progress_point;
	}
	public void setProgress_point(String progress_point) {
		this.progress_point = progress_point;
	}
	public String getRate_format_w() {
		return rate_format_w;
	}
	public void setRate_format_w(String rate_format_w) {
		this.rate_format_w = rate_format_w;
	}
	public String getRepay_time() {
		return repay_time;
	}
	public void setRepay_time(String repay_time) {
		this.repay_time = repay_time;
	}
	public String getActive_interest_money() {
		return active_interest_money;
	}
	public void setActive_interest_money(String active_interest_money) {
		this.active_interest_money = active_interest_money;
	}
	public String getD_status() {
		return d_status;
	}
	public void setD_status(String d_status) {
		this.d_status = d_status;
	}
	public String getLast_jiexi_time() {
		return last_jiexi_time;
	}
	public void setLast_jiexi_time(String last_jiexi_time) {
		this.last_jiexi_time = last_jiexi_time;
	}
	public String getMonth_has_repay_money() {
		return month_has_repay_money;
	}
	public void setMonth_has_repay_money(String month_has_repay_money) {
		this.month_has_repay_money = month_has_repay_money;
	}
	public String getMonth_repay_money() {
		return month_repay_money;
	}
	public void setMonth_repay_money(String month_repay_money) {
		this.month_repay_money = month_repay_money;
	}
	public String getReal_money() {
		return real_money;
	}
	public void setReal_money(String real_money) {
		this.real_money = real_money;
	}
	public String getSelf_money() {
		return self_money;
	}
	public void setSelf_money(String self_money) {
		this.self_money = self_money;
	}
	public String getTrue_repay_date() {
		return true_repay_date;
	}
	public void setTrue_repay_date(String true_repay_date) {
		this.true_repay_date = true_repay_date;
	}


}
