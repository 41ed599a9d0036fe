// Stand-in for AMap's icon factory: default markers of a hue.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory
{
	public static final float HUE_RED = 0f;
	public static final float HUE_AZURE = 210f;

	public static BitmapDescriptor defaultMarker(float hue)
	{
		return new BitmapDescriptor(hue);
	}
}
