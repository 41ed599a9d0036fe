/*
 * Holds one place row of the map picker: a title and snippet, the district, city and province
 * names, and a flag. The flag is a primitive boolean, so it starts false on each new item.
 */
package com.jalsavan.jinxiangApp.model;

/**
 * A place row of the map address picker; isImageGone marks the tapped row.
 */
public class PersonMapItem {
	private String title;
	private String snippet;
	private String adName;
	private String cityName;
	private String provinceName;
	/**
	 * The getter for this flag is getIsImageGone, not isImageGone. Callers must use that exact
	 * name.
	 */
	private boolean isImageGone;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSnippet() {
		return snippet;
	}
	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
	public String getAdName() {
		return adName;
	}
	public void setAdName(String adName) {
		this.adName = adName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public boolean getIsImageGone() {
		return isImageGone;
	}
	public void setIsImageGone(boolean isImageGone) {
		this.isImageGone = isImageGone;
	}

}
