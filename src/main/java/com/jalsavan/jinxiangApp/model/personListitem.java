package com.jalsavan.jinxiangApp.model;

/**
 * An input tip of the map address picker: a place name and its district.
 */
public class personListitem {
	private String district;
	private String name;
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
