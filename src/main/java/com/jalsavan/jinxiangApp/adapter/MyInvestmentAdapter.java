/*
 * Fills investment record rows with the mobile number, amount and creation time from each
 * InvestmentActItemModel, inflating the row layout only when the list has no view to recycle.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.InvestmentActItemModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

public class MyInvestmentAdapter extends SDBaseAdapter<InvestmentActItemModel> {
	private Fragment fragment;

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public MyInvestmentAdapter(List<InvestmentActItemModel> listModel, Activity activity) {
		super(listModel, activity);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final InvestmentActItemModel model) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.item_lsv_my_investment, null);
		}
		// Children are looked up with ViewHolder.get on every call, for fresh and recycled views
		// alike.
		TextView tvname = ViewHolder.get(convertView,
				R.id.item_lsv_investment_tv_prize_name);
		TextView tvname2 = ViewHolder.get(convertView,
				R.id.item_lsv_investment_money);

		TextView starttime = ViewHolder.get(convertView,
				R.id.item_lsv_investment_time);

		// Each text gets the not_found string as the alternative passed to SDViewBinder; a null
		// model leaves the row as it was inflated or recycled.
		if (model != null) {
			SDViewBinder.setTextView(tvname, model.getMobile(), App.getStringById(R.string.not_found));
			SDViewBinder.setTextView(tvname2, model.getMoney(),App.getStringById(R.string.not_found));
			SDViewBinder.setTextView(starttime, model.getCreate_time(), App.getStringById(R.string.not_found));
			
			

		}
		return convertView;
	}

}
