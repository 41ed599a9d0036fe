/*
 * Base adapter over a list of models. It never holds a null list, counts and ids follow list
 * positions, and getView hands each row's model to the subclass's getItemView.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SDBaseAdapter<T> extends BaseAdapter
{
	protected List<T> mListModel = new ArrayList<T>();
	protected Activity mActivity = null;

	public SDBaseAdapter(List<T> listModel, Activity activity)
	{
		// A null list keeps the empty ArrayList from the field initializer, so getCount returns 0
		// instead of failing.
		if (listModel != null)
		{
			mListModel = listModel;
		}
		mActivity = activity;
	}

	public void updateListViewData(List<T> listModel)
	{
		// The list is adopted, not copied, so later changes the caller makes to it show up after
		// the next notifyDataSetChanged.
		mListModel = listModel != null ? listModel : new ArrayList<T>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mListModel.size();
	}

	@Override
	public T getItem(int position)
	{
		return mListModel.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent, getItem(position));
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent, T model);
}
