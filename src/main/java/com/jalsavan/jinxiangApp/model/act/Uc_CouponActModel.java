/*
 * Pairs a PageModel with a list of CouponActItemModel items on top of BaseActModel members. Both
 * are null until set and are returned exactly as stored.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.CouponActItemModel;
import com.jalsavan.jinxiangApp.model.PageModel;

import java.util.List;

/**
 *  优惠券
 */
public class Uc_CouponActModel  extends BaseActModel{
	private PageModel page = null;
	private List<CouponActItemModel> items = null;
	public List<CouponActItemModel> getItems() {
		return items;
	}
	public void setItems(List<CouponActItemModel> items) {
		this.items = items;
	}
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
}
