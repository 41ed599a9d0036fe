package com.jalsavan.jinxiangApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.model.PersonMapItem;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

/**
 * The places of the map address picker: title and snippet; the tapped row's title is red.
 */
public class personlistadpter extends BaseAdapter {
	private Context context;
	private List<PersonMapItem> list;

	public personlistadpter(Context context, List<PersonMapItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_person_map_place, parent, false);
		}
		TextView title = ViewHolder.get(convertView, R.id.item_person_map_place_title);
		TextView snippet = ViewHolder.get(convertView, R.id.item_person_map_place_snippet);
		PersonMapItem model = list.get(position);
		title.setText(model.getTitle());
		title.setTextColor(context.getResources().getColor(model.getIsImageGone() ? R.color.text_red : R.color.text_black));
		snippet.setText(model.getSnippet());
		return convertView;
	}
}
