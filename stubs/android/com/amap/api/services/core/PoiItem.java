// Part of the AMap search replacement: a place, and the place list (places.json on the class
// path) that search and input tips look in.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class PoiItem
{
	public String title, snippet, adName, cityName, provinceName, adcode;
	public double lat, lng;
	private static List<PoiItem> places;

	public String getTitle() { return title; }

	public String getSnippet() { return snippet; }

	public String getAdName() { return adName; }

	public String getCityName() { return cityName; }

	public String getProvinceName() { return provinceName; }

	public static synchronized List<PoiItem> places()
	{
		if (places == null)
		{
			try (InputStream in = PoiItem.class.getClassLoader().getResourceAsStream("places.json"))
			{
				places = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), PoiItem.class);
			} catch (Exception e)
			{
				throw new IllegalStateException("places.json not readable", e);
			}
		}
		return places;
	}
}
