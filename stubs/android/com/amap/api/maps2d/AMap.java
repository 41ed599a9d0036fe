// Stand-in for AMap's map controller (a renderer): draws nothing, remembers the map type, the
// camera and the markers it is given, in public fields a test can read.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap
{
	public static final int MAP_TYPE_NORMAL = 1;

	public final List<Marker> markers = new ArrayList<>();
	public int mapType;
	public LatLng target;
	public float zoom;

	public void setMapType(int type)
	{
		mapType = type;
	}

	public void moveCamera(CameraUpdate update)
	{
		if (update.target != null)
		{
			target = update.target;
		}
		if (!Float.isNaN(update.zoom))
		{
			zoom = update.zoom;
		}
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear()
	{
		markers.clear();
	}
}
