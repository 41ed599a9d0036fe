// Stand-in for AMap's marker icon: remembers the hue of a default marker.
package com.amap.api.maps2d.model;

public class BitmapDescriptor
{
	public final float hue;

	BitmapDescriptor(float hue)
	{
		this.hue = hue;
	}
}
