package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.InvestmentActItemModel;

import java.util.List;

/**
 * Answer of act deal_load: one page of a deal's investment records and the number of pages.
 */
public class Uc_InvestmentModel extends BaseActModel {
	private int page_count = 0;
	private List<InvestmentActItemModel> deal_info = null;
	public int getPage_count() {
		return page_count;
	}
	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}
	public List<InvestmentActItemModel> getDeal_info() {
		return deal_info;
	}
	public void setDeal_info(List<InvestmentActItemModel> deal_info) {
		this.deal_info = deal_info;
	}

}
