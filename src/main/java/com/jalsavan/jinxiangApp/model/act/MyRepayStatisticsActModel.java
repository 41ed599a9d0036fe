/*
 * Extends BaseActModel with two groups of three amounts, as noted beside their fields, plus
 * title_status, percent and a list of MyRepayStatisticsMonthModel entries. Every value is a
 * nullable string passed through its accessors unchanged, and the list is kept by reference.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.MyRepayStatisticsMonthModel;

import java.util.List;

public class MyRepayStatisticsActModel extends BaseActModel {
	/**
	 * No total here is checked against its parts. For example, repay_money need not equal
	 * self_money plus pure_interests as stored, because each field is whatever its setter last
	 * received.
	 */
	private String repay_money = null;  // 待收总额
	private String self_money = null;	// 待收本金
	private String pure_interests = null;// 待收收益
	private String all_true_repay_money = null;  // 已收总额
	private String all_true_self_money = null;	// 已收本金
	private String all_interest_money = null;	// 已收收益
	private String title_status = null;
	/**
	 * percent is text with no range check, so parse it before any arithmetic and expect null when
	 * it is unset.
	 */
	private String percent = null;
	/**
	 * repay_statistics is stored by reference, so the list returned by getRepay_statistics is the
	 * one passed to setRepay_statistics.
	 */
	private List<MyRepayStatisticsMonthModel> repay_statistics = null;
	public String getAll_interest_money() {
		return all_interest_money;
	}
	public void setAll_interest_money(String all_interest_money) {
		this.all_interest_money = all_interest_money;
	}
	public String getAll_true_repay_money() {
		return all_true_repay_money;
	}
	public void setAll_true_repay_money(String all_true_repay_money) {
		this.all_true_repay_money = all_true_repay_money;
	}
	public String getAll_true_self_money() {
		return all_true_self_money;
	}
	public void setAll_true_self_money(String all_true_self_money) {
		this.all_true_self_money = all_true_self_money;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getPure_interests() {	
		return pure_interests;
	}
	public void setPure_interests(String pure_interests) {
		this.pure_interests = pure_interests;
	}
	public String getRepay_money() {
		return repay_money;
	}
	public void setRepay_money(String repay_money) {
		this.repay_money = repay_money;
	}
	public List<MyRepayStatisticsMonthModel> getRepay_statistics() {
		return repay_statistics;
	}
	public void setRepay_statistics(
			List<MyRepayStatisticsMonthModel> repay_statistics) {
		this.repay_statistics = repay_statistics;
	}
	public String getSelf_money() {
		return self_money;
	}
	public void setSelf_money(String self_money) {
		this.self_money = self_money;
	}
	public String getTitle_status() {
		return title_status;
	}
	public void setTitle_status(String title_status) {
		this.title_status = title_status;
	}

}
