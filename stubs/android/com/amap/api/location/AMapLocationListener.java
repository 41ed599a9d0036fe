// Stand-in for AMap's location listener: receives the fixes of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener
{
	void onLocationChanged(AMapLocation location);
}
