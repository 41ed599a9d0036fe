/*
 * Binds coupon rows: it picks a row background from the coupon's status and expiry flag, turns the
 * labels white, and formats the amount by coupon type. getItemView inflates a row only when no
 * recycled view is given. It looks up each child with ViewHolder.get and then fills the children
 * from a CouponActItemModel. The fragment field is only stored and returned by its accessors in
 * this class.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.CouponActItemModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

public class MyCouponAdapter extends SDBaseAdapter<CouponActItemModel> {
	private Fragment fragment;

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public MyCouponAdapter(List<CouponActItemModel> listModel, Activity activity) {
		super(listModel, activity);

	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final CouponActItemModel model) {
		// Recycled views skip inflation, so the text, colour and background set below are written
		// over whatever the view showed for an earlier coupon.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.item_lsv_my_coupon, null);
		}

		// ll is the container whose background marks the coupon's state in the branches below.
		LinearLayout ll = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_facevalue_ll);
		TextView tvCouponFaceValue = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_facevalue);
		TextView hx = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_hx);
		TextView tv = ViewHolder.get(convertView, R.id.item_lsv_coupon_tv);
		TextView tvCouponDesc = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_desc);
		TextView tvCouponName = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_name);
		TextView tvCouponType = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_type);
		TextView descasc = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_descasc);
		// Looks up the same id as tvCouponDesc, so both names reach the same view.
		TextView desc = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_desc);
		TextView asc = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_asc);
		TextView yx = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_yx);
		TextView tvCouponStartTime = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_starttime);
		TextView tvCouponEndTime = ViewHolder.get(convertView,
				R.id.item_lsv_coupon_tv_coupon_endtime);

		if (model != null) {
			// Status "0" and "1" both set every label white and pick different backgrounds; any
			// other status leaves the colours and background as the view already had them.
			if(model.getStatus().equals("0")){
				SDViewBinder.setTextViewColorByColorId(
						tvCouponFaceValue, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tv, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponDesc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponName,
								R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponType,
								R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponStartTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponEndTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						descasc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(desc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(asc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(yx, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(hx, R.color.white);
				ll.setBackgroundResource(R.drawable.yhj2x);
			}else if(model.getStatus().equals("1")){
				SDViewBinder.setTextViewColorByColorId(
						tvCouponFaceValue, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponDesc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponName,
								R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tv, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponType,
								R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponStartTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponEndTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						descasc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(desc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(asc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(yx, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(hx, R.color.white);
				ll.setBackgroundResource(R.drawable.ysy2x);
			}
			// Checked after the status branch, so an over_now of "2" replaces the background
			// chosen above, whatever the coupon's status.
			if (model.getOver_now().equals("2")) {
				SDViewBinder.setTextViewColorByColorId(
						tvCouponFaceValue, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponDesc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponName,
								R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tv, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(tvCouponType,
								R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponStartTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						tvCouponEndTime, R.color.white);
				SDViewBinder.setTextViewColorByColorId(
						descasc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(desc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(asc, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(yx, R.color.white);
				SDViewBinder
						.setTextViewColorByColorId(hx, R.color.white);
				ll.setBackgroundResource(R.drawable.ygq2x);
			}

			// Keeps the part before the first '.', so a min_limit of "100.00" shows as "100"; the
			// value is expected to contain a decimal point.
			SDViewBinder.setTextView(tvCouponDesc, model.getMin_limit()
					.substring(0, (model.getMin_limit().indexOf("."))), App.getStringById(R.string.not_found));
			SDViewBinder.setTextView(tvCouponName, model.getCoupon_name(), App.getStringById(R.string.not_found));

			// Type "2" shows a fixed amount: face_value is cut at its last '.', so "50.00" becomes
			// "50" followed by "元", with a "￥" prefix in tv.
			if (model.getCoupon_type().equals("2")) {
				String faceValue = model.getFace_value().substring(0,
						model.getFace_value().lastIndexOf("."));

				SDViewBinder.setTextView(tvCouponType, "抵现券", App.getStringById(R.string.not_found));
				SDViewBinder.setTextView(tvCouponFaceValue, faceValue + "元", App.getStringById(R.string.not_found));
				SDViewBinder.setTextView(tv, "￥", App.getStringById(R.string.not_found));
			} else if (model.getCoupon_type().equals("1")) {

				// Type "1" shows face_value unchanged as a percentage with a "+" prefix, so "1.5"
				// becomes "1.5%".
				SDViewBinder.setTextView(tvCouponType, "收益券", App.getStringById(R.string.not_found));
				SDViewBinder.setTextView(tvCouponFaceValue,
						model.getFace_value() + "%", App.getStringById(R.string.not_found));
				SDViewBinder.setTextView(tv, "+", App.getStringById(R.string.not_found));
			}
			// When start_time and start_date are both non-null, the fields show start_date and
			// end_date; otherwise both show the not_found string.
			if (model.getStart_time() != null
					&& model.getStart_date() != null) {

				tvCouponStartTime.setText(model
						.getStart_date());

				tvCouponEndTime.setText(model
						.getEnd_date());
			} else {
				tvCouponStartTime.setText(App
						.getStringById(R.string.not_found));
				tvCouponEndTime.setText(App
						.getStringById(R.string.not_found));

			}
		}

		return convertView;
	}

}
