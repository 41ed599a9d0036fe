/*
 * Describes one deal line within a calendar day through five nullable strings, plus the members
 * inherited from BaseActModel. RepayCalendarDayDataModel holds a list of these.
 */
package com.jalsavan.jinxiangApp.model.act;

public class RepayCalendarDayDetailModel extends BaseActModel{
	/**
	 * is_repay is a string with no fixed set of values enforced here, so compare it as text and
	 * allow for null.
	 */
	private String is_repay = null;
	private String deal_id = null;
	private String repay_money = null;
	private String name = null;
	private String rate = null;
	public String getIs_repay() {
		return is_repay;
	}
	public void setIs_repay(String is_repay) {
		this.is_repay = is_repay;
	}
	public String getDeal_id() {
		return deal_id;
	}
	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}
	public String getRepay_money() {
		return repay_money;
	}
	public void setRepay_money(String repay_money) {
		this.repay_money = repay_money;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}

}
