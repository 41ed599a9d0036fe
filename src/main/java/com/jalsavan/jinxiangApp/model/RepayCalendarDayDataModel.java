/*
 * Groups one calendar day's repayment figures with a list of per-deal RepayCalendarDayDetailModel
 * records. All values are nullable strings, and the list reference is stored and returned as
 * given.
 */
package com.jalsavan.jinxiangApp.model;

import com.jalsavan.jinxiangApp.model.act.RepayCalendarDayDetailModel;

import java.util.List;

public class RepayCalendarDayDataModel {
	private String repay_money = null;
    private String date = null;
    private String has_repay = null;
    private String deal_count = null;
    /**
     * deal_count is stored apart from deal_list, so nothing here keeps the count equal to
     * deal_list.size(). The list stays null, not empty, until setDeal_list is called.
     */
    private List<RepayCalendarDayDetailModel> deal_list = null;
	public List<RepayCalendarDayDetailModel> getDeal_list() {
		return deal_list;
	}
	public void setDeal_list(List<RepayCalendarDayDetailModel> deal_list) {
		this.deal_list = deal_list;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDeal_count() {
		return deal_count;
	}
	public void setDeal_count(String deal_count) {
		this.deal_count = deal_count;
	}
	public String getHas_repay() {
		return has_repay;
	}
	public void setHas_repay(String has_repay) {
		this.has_repay = has_repay;
	}
	public String getRepay_money() {
		return repay_money;
	}
	public void setRepay_money(String repay_money) {
		this.repay_money = repay_money;
	}

}
