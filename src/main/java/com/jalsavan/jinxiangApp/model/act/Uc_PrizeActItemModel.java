/*
 * Pairs a PageModel with a list of PrizeActItemModel records, both null until set. The getters
 * return the stored references, so changing the returned list changes this object's list too.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.PageModel;
import com.jalsavan.jinxiangApp.model.PrizeActItemModel;

import java.util.List;

public class Uc_PrizeActItemModel extends BaseActModel{
	private PageModel page = null;
	public List<PrizeActItemModel> lottery_info = null;
	
	public List<PrizeActItemModel> getLottery_info() {
		return lottery_info;
	}
	public void setLottery_info(List<PrizeActItemModel> lottery_info) {
		this.lottery_info = lottery_info;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}

}
