// Stand-in for AMap's location options: the device stand-in takes no settings, so they are accepted and dropped.
package com.amap.api.location;

public class AMapLocationClientOption
{
	public enum AMapLocationMode { Battery_Saving }

	public void setNeedAddress(boolean needAddress) {}

	public void setOnceLocation(boolean onceLocation) {}

	public void setWifiActiveScan(boolean wifiActiveScan) {}

	public void setMockEnable(boolean mockEnable) {}

	public void setLocationMode(AMapLocationMode mode) {}

	public void setInterval(long interval) {}
}
