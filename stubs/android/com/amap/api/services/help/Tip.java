// Part of the AMap search replacement: an input tip, a place name and its district.
package com.amap.api.services.help;

public class Tip
{
	private final String name, district;

	Tip(String name, String district)
	{
		this.name = name;
		this.district = district;
	}

	public String getName() { return name; }

	public String getDistrict() { return district; }
}
