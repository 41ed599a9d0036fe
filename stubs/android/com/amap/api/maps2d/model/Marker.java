// Stand-in for AMap's Marker: a marker on the stand-in map; tests read its position, title and icon.
package com.amap.api.maps2d.model;

public class Marker
{
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options)
	{
		this.options = options;
	}

	public LatLng getPosition() { return options.position; }

	public String getTitle() { return options.title; }

	public BitmapDescriptor getIcon() { return options.icon; }

	public void showInfoWindow()
	{
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() { return infoWindowShown; }
}
