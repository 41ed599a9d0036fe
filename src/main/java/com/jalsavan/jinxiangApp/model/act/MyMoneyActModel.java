/*
 * Extends BaseActModel with account summary amounts, the pt_money pair, all_income_format and
 * all_redbag_format, plus a list of MyMoneyMonthModel entries giving a money value per date_ym.
 * All values are nullable strings stored and returned as given. The list getter therefore hands
 * back the same list the setter received, and changes made through either reference show through
 * the other.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.MyMoneyMonthModel;

import java.util.List;

public class MyMoneyActModel extends BaseActModel{
	private String pt_money_title = null; // 普通账户
	/**
	 * pt_money and pt_money_title are set separately, so one can be non-null while the other is
	 * still null.
	 */
	private String pt_money = null;
	private String total_money_format = null; // 累计
	private String money_format = null; //总金额
	private String lock_money_format = null; //冻结
	private String total_invest_money_format = null;//累计投资
	private String invest_money_format = null;// 投资本金
	private String interest_money_format = null;// 投资收益
	/**
	 * all_income_format has no partner field and is not computed from interest_money_format or any
	 * other amount here. It is only what the setter last stored.
	 */
	private String all_income_format = null;
	private String all_redbag_format = null;//兑换红包金额
	/**
	 * total_month_money stays null, not empty, until setTotal_month_money is called, so readers
	 * should check for null before iterating.
	 */
	private List<MyMoneyMonthModel> total_month_money = null;

	public String getAll_income_format() {
		return all_income_format;
	}
	public void setAll_income_format(String all_income_format) {
		this.all_income_format = all_income_format;
	}
	public String getAll_redbag_format() {
		return all_redbag_format;
	}
	public void setAll_redbag_format(String all_redbag_format) {
		this.all_redbag_format = all_redbag_format;
	}
	public String getInterest_money_format() {
		return interest_money_format;
	}
	public void setInterest_money_format(String interest_money_format) {
		this.interest_money_format = interest_money_format;
	}
	public String getInvest_money_format() {
		return invest_money_format;
	}
	public void setInvest_money_format(String invest_money_format) {
		this.invest_money_format = invest_money_format;
	}
	public String getTotal_invest_money_format() {
		return total_invest_money_format;
	}
	public void setTotal_invest_money_format(String total_invest_money_format) {
		this.total_invest_money_format = total_invest_money_format;
	}
	public String getPt_money() {
		return pt_money;
	}
	public void setPt_money(String pt_money) {
		this.pt_money = pt_money;
	}
	public List<MyMoneyMonthModel> getTotal_month_money() {
		return total_month_money;
	}
	public void setTotal_month_money(List<MyMoneyMonthModel> total_month_money) {
		this.total_month_money = total_month_money;
	}
	public String getLock_money_format() {
		return lock_money_format;
	}
	public void setLock_money_format(String lock_money_format) {
		this.lock_money_format = lock_money_format;
	}
	public String getMoney_format() {
		return money_format;
	}
	public void setMoney_format(String money_format) {
		this.money_format = money_format;
	}
	public String getPt_money_title() {
		return pt_money_title;
	}
	public void setPt_money_title(String pt_money_title) {
		this.pt_money_title = pt_money_title;
	}
	public String getTotal_money_format() {
		return total_money_format;
	}
	public void setTotal_money_format(String total_money_format) {
		this.total_money_format = total_money_format;
	}	

}
