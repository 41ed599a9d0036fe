/*
 * Builds rows for input tips of type personListitem, showing each tip's name and district. Each
 * row gets a click listener that passes the tip's name, with true, to the registered onclick
 * callback. With no callback set, a tap does nothing.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.model.personListitem;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

/**
 * The input tips in the map address picker's drop-down: name and district; a tap on a tip calls
 * isclick(true, its name).
 */
public class popWinadpter extends SDBaseAdapter<personListitem> {
	private onclick listener;
	private PopupWindow popWin;

	public popWinadpter(Activity activity, List<personListitem> list) {
		super(list, activity);
	}

	public void setOnclick(onclick listener) {
		this.listener = listener;
	}

	public void setPopWin(PopupWindow popWin) {
		this.popWin = popWin;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, final personListitem model) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_person_map_tip, parent, false);
		}
		TextView name = ViewHolder.get(convertView, R.id.item_person_map_tip_name);
		TextView district = ViewHolder.get(convertView, R.id.item_person_map_tip_district);
		name.setText(model.getName());
		district.setText(model.getDistrict());
		// A new listener is set on every bind, so a reused row reports its current model and not
		// the one it was first inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.isclick(true, model.getName());
				}
			}
		});
		return convertView;
	}

	/**
	 * Callback for a chosen tip; keyword receives the tip's name.
	 */
	public interface onclick {
		void isclick(boolean isClick, String keyword);
	}
}
