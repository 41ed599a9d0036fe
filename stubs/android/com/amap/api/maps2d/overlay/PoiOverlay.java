// Stand-in for AMap's PoiOverlay: one titled marker per place on the stand-in map; zoomToSpan
// centres the camera on the places.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay
{
	private final AMap map;
	private final List<PoiItem> pois;
	private final List<Marker> added = new ArrayList<>();

	public PoiOverlay(AMap map, List<PoiItem> pois)
	{
		this.map = map;
		this.pois = pois;
	}

	public void addToMap()
	{
		for (PoiItem poi : pois)
		{
			added.add(map.addMarker(new MarkerOptions().position(new LatLng(poi.lat, poi.lng)).title(poi.title)));
		}
	}

	public void removeFromMap()
	{
		map.markers.removeAll(added);
		added.clear();
	}

	/**
	 * Only the centre of the places' box is set and the zoom stays; AMap's zoomToSpan fits the
	 * camera to all the places.
	 */
	public void zoomToSpan()
	{
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (PoiItem poi : pois)
		{
			minLat = Math.min(minLat, poi.lat);
			maxLat = Math.max(maxLat, poi.lat);
			minLng = Math.min(minLng, poi.lng);
			maxLng = Math.max(maxLng, poi.lng);
		}
		if (!pois.isEmpty())
		{
			map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		}
	}
}
