/*
 * Builds rows for a list of PersonMapItem places. Each row shows the title and snippet, reusing
 * convertView and the ViewHolder lookups. The title is red when the item's getIsImageGone flag is
 * true and black otherwise.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.model.PersonMapItem;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

/**
 * The places of the map address picker: title and snippet; the tapped row's title is red.
 */
public class personlistadpter extends SDBaseAdapter<PersonMapItem> {

	public personlistadpter(Activity activity, List<PersonMapItem> list) {
		super(list, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, PersonMapItem model) {
		if (convertView == null) {
			// Inflated with the parent but not attached, so the row gets the parent's layout
			// params while the ListView adds the row itself.
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_person_map_place, parent, false);
		}
		TextView title = ViewHolder.get(convertView, R.id.item_person_map_place_title);
		TextView snippet = ViewHolder.get(convertView, R.id.item_person_map_place_snippet);
		title.setText(model.getTitle());
		// The color is set on every bind, not only on inflate, because a reused row may still
		// carry the other color.
		title.setTextColor(mActivity.getResources().getColor(model.getIsImageGone() ? R.color.text_red : R.color.text_black));
		snippet.setText(model.getSnippet());
		return convertView;
	}
}
