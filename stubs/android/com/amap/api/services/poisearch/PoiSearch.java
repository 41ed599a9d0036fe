// Replacement for AMap's place search: matches the keyword against the titles and snippets of the
// place list within the query's city (all cities when it is empty), returns the page asked for
// (numbered from 0) and answers on the main thread with code 0 (success in this API).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch
{
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query)
	{
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener)
	{
		this.listener = listener;
	}

	public void searchPOIAsyn()
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			ArrayList<PoiItem> found = new ArrayList<>();
			for (PoiItem p : PoiItem.places())
			{
				boolean inCity = query.city == null || query.city.isEmpty() || query.city.equals(p.cityName);
				if (inCity && (p.title.contains(query.keyword) || p.snippet.contains(query.keyword)))
				{
					found.add(p);
				}
			}
			int from = Math.min(found.size(), query.pageNum * query.pageSize);
			int to = Math.min(found.size(), from + query.pageSize);
			if (listener != null)
			{
				listener.onPoiSearched(new PoiResult(query, new ArrayList<>(found.subList(from, to))), 0);
			}
		});
	}

	public static class Query
	{
		final String keyword, types, city;
		int pageSize = 20, pageNum;

		public Query(String keyword, String types, String city)
		{
			this.keyword = keyword;
			this.types = types;
			this.city = city;
		}

		public void setPageSize(int pageSize)
		{
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum)
		{
			this.pageNum = pageNum;
		}
	}

	public interface OnPoiSearchListener
	{
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
