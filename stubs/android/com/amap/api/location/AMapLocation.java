// Stand-in for AMap's location fix: the position and place that the device stand-in reports, and
// its error code (0 for a good fix, any other for a failed one).
package com.amap.api.location;

public class AMapLocation
{
	private final double latitude, longitude;
	private final String city, adCode, poiName;
	private int errorCode;

	public AMapLocation(double latitude, double longitude, String city, String adCode, String poiName)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.adCode = adCode;
		this.poiName = poiName;
	}

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	public String getCity() { return city; }

	public String getAdCode() { return adCode; }

	public String getPoiName() { return poiName; }

	public int getErrorCode() { return errorCode; }

	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
