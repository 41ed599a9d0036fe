// Stand-in for AMap's location client (a device): startLocation reports one fix, read from
// location.properties on the class path, on the main thread; stopLocation cancels a pending one, and
// onDestroy also drops the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AMapLocationClient
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private final Runnable report = () -> {
		if (listener != null)
		{
			listener.onLocationChanged(readFix());
		}
	};

	public AMapLocationClient(Context context) {}

	public void setLocationOption(AMapLocationClientOption option) {}

	public void setLocationListener(AMapLocationListener listener)
	{
		this.listener = listener;
	}

	public void startLocation()
	{
		mainHandler.removeCallbacks(report);
		mainHandler.post(report);
	}

	public void stopLocation()
	{
		mainHandler.removeCallbacks(report);
	}

	public void onDestroy()
	{
		stopLocation();
		listener = null;
	}

	private AMapLocation readFix()
	{
		Properties p = new Properties();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("location.properties"))
		{
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e)
		{
			throw new IllegalStateException("location.properties not readable", e);
		}
		return new AMapLocation(Double.parseDouble(p.getProperty("latitude")), Double.parseDouble(p.getProperty("longitude")),
				p.getProperty("city"), p.getProperty("adCode"), p.getProperty("poiName"));
	}
}
