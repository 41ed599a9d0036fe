// Replacement for AMap's input tips: the names in the place list that contain the typed text,
// within the given district adcode (all districts when it is empty), answered on the main thread
// with code 0.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips
{
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener)
	{
		this.listener = listener;
	}

	public void requestInputtips(String text, String adcode) throws AMapException
	{
		if (text == null || text.trim().isEmpty())
		{
			throw new AMapException("invalid parameter");
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			List<Tip> tips = new ArrayList<>();
			for (PoiItem p : PoiItem.places())
			{
				if ((adcode == null || adcode.isEmpty() || p.adcode.equals(adcode)) && p.title.contains(text))
				{
					tips.add(new Tip(p.title, p.cityName + p.adName));
				}
			}
			listener.onGetInputtips(tips, 0);
		});
	}

	public interface InputtipsListener
	{
		void onGetInputtips(List<Tip> tips, int rCode);
	}
}
