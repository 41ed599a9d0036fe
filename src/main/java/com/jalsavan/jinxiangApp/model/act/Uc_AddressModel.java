/*
 * Wraps a single Address_info reference, null until set, alongside the members inherited from
 * BaseActModel.
 */
package com.jalsavan.jinxiangApp.model.act;

import com.jalsavan.jinxiangApp.model.Address_info;

/**
 * 地址
 */
public class Uc_AddressModel extends BaseActModel{
	private Address_info address_info = null;

	public Address_info getAddress_info() {
		return address_info;
	}

	public void setAddress_info(Address_info address_info) {
		this.address_info = address_info;
	}

}
