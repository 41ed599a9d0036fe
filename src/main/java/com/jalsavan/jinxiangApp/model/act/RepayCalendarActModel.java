/*
 * Carries a repayment calendar made of a sum, a true_repay_money amount and a list of
 * RepayCalendarDayDataModel days, each day holding its own deal list. The list is stored and
 * returned by reference and stays null until set.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.RepayCalendarDayDataModel;

import java.util.List;

public class RepayCalendarActModel extends BaseActModel{
	private String repay_money_sum = null;
	private String true_repay_money = null;
	private List<RepayCalendarDayDataModel> repay_list = null;
	public List<RepayCalendarDayDataModel> getRepay_list() {
		return repay_list;
	}
	public void setRepay_list(List<RepayCalendarDayDataModel> repay_list) {
		this.repay_list = repay_list;
	}
	public String getRepay_money_sum() {
		return repay_money_sum;
	}
	public void setRepay_money_sum(String repay_money_sum) {
		this.repay_money_sum = repay_money_sum;
	}
	public String getTrue_repay_money() {
		return true_repay_money;
	}
	public void setTrue_repay_money(String true_repay_money) {
		this.true_repay_money = true_repay_money;
	}

}
