/*
 * Carries the fields of one API request. InterfaceServer form-encodes each entry of the held map,
 * which is stored by reference.
 */
package com.jalsavan.jinxiangApp.model;

import java.util.Map;

public class RequestModel
{
	private Map<String, Object> mapData;

	public RequestModel(Map<String, Object> mapData)
	{
		this.mapData = mapData;
	}

	public Map<String, Object> getMapData()
	{
		return mapData;
	}
}
