package com.jalsavan.jinxiangApp.model;

/**
 * Paging of a list answer: the page sent and the number of pages.
 */
public class PageModel {
	private int page;
	private int page_total;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPage_total() {
		return page_total;
	}
	public void setPage_total(int page_total) {
		this.page_total = page_total;
	}
}
