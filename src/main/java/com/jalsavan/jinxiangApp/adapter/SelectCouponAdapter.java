/*
 * Lists coupons in a picker, dims those that cannot be used for the current amount, and marks at
 * most one selected row. Each bind compares MoneyAmount with the coupon's min_limit and checks its
 * over_now flag to pick grey or red styling. It then labels the row by coupon_type and draws the
 * selection icon from index. SelectedPosition toggles index and redraws the list. setMoneyAmount
 * must be given a numeric string, or an empty one, before rows bind.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.CouponActItemModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

public class SelectCouponAdapter extends SDBaseAdapter<CouponActItemModel> {
    /**
     * -1 initially and -2 after the selected row is tapped again; both show every row unselected.
     * Any other value is the selected position.
     */
    public int   index = -1;
    /**
     * Amount to compare with each coupon's min_limit; an empty string is treated as zero.
     */
    public String MoneyAmount=null;

    public SelectCouponAdapter(List<CouponActItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }
    public String getMoneyAmount() {
        return MoneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        MoneyAmount = moneyAmount;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final CouponActItemModel model) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_lsv_select_coupon, null);
        }

        LinearLayout tvCoupon=ViewHolder.get(convertView,R.id.item_lsv_select_coupon);
        TextView tvCouponName = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_name);
        TextView tvCouponFaceValue = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_facevalue);
        TextView tvCouponDesc = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_desc);
        TextView tvCouponText = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_text);
        TextView tvCouponEndTime = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_endtime);
        final ImageButton tvImageButton = ViewHolder.get(convertView, R.id.item_lsv_select_coupon_imagebutton);

        if (model != null) {
            SDViewBinder.setTextViewColorByColorId(tvCouponName,R.color.white);
            SDViewBinder.setTextViewColorByColorId(tvCouponFaceValue,R.color.white);

            // Writes "0" back into the field, so this and later binds can parse it.
            if (MoneyAmount.equals("")){
                MoneyAmount="0";
            }
            // Grey when the coupon is flagged over or the amount is below its minimum. For
            // example, amount "500" and min_limit "1000" give grey, while amount "1000" and
            // min_limit "1000" give red.
            if (model.getOver_now().equals("1") || Float.parseFloat(MoneyAmount)<Float.parseFloat(model.getMin_limit())) {
                tvCoupon.setBackgroundResource(R.drawable.select_coupon_bg_gray);

                SDViewBinder.setTextViewColorByColorId(tvCouponDesc,R.color.text_gray);
                SDViewBinder.setTextViewColorByColorId(tvCouponText,R.color.text_gray);
                SDViewBinder.setTextViewColorByColorId(tvCouponEndTime,R.color.text_gray);
                // Focusability is set in both branches, because a recycled row keeps the previous
                // row's setting.
                convertView.setFocusable(true);
            }
            else {
                convertView.setFocusable(false);
                tvCoupon.setBackgroundResource(R.drawable.select_coupon_bg_red);

                SDViewBinder.setTextViewColorByColorId(tvCouponDesc,R.color.text_red);
                SDViewBinder.setTextViewColorByColorId(tvCouponText,R.color.text_red);
                SDViewBinder.setTextViewColorByColorId(tvCouponEndTime,R.color.text_red);

            }
            if (model.getCoupon_type().equals("2")) {
                // Type 2 is a cash coupon, "抵现券". Everything from the last dot onward is cut off,
                // so "50.00" shows as "50元".
                String faceValue= model.getFace_value().substring(0,model.getFace_value().lastIndexOf("."));
                SDViewBinder.setTextView(tvCouponName, "抵现券", App.getStringById(R.string.not_found));
                SDViewBinder.setTextView(tvCouponFaceValue, faceValue + "元", App.getStringById(R.string.not_found));
            }
            else if (model.getCoupon_type().equals("1")) {
                SDViewBinder.setTextView(tvCouponName, "收益券", App.getStringById(R.string.not_found));
                // Type 1 is a yield coupon, "收益券", shown with a plus sign and percent, so "1.5"
                // becomes "+1.5%".
                SDViewBinder.setTextView(tvCouponFaceValue, "+" + model.getFace_value() + "%", App.getStringById(R.string.not_found));
            }
            SDViewBinder.setTextView(tvCouponDesc, model.getCoupon_desc(), App.getStringById(R.string.not_found));
            if (model.getEnd_date()==null){
                tvCouponEndTime.setText(App.getStringById(R.string.not_found));
            }
            else {
                // The date is followed by "到期" (expires).
                tvCouponEndTime.setText(model.getEnd_date() + " "+"到期");
            }
            // -2 means the selection was cleared, so no row shows the selected icon.
            if (index==-2){
                tvImageButton.setBackgroundResource(R.drawable.select_coupon_no_select);
            }
            else {
                if (index == position)
                    tvImageButton.setBackgroundResource(R.drawable.select_coupon_selected);
                else
                    tvImageButton.setBackgroundResource(R.drawable.select_coupon_no_select);
            }

        }
        return convertView;

    }

    /**
     * 父类传递过来的选中位置
     */
    public void SelectedPosition(int position) {
        // Tapping the selected row clears the selection, and any other tap selects that row.
        // Example: index 3 and a tap on 3 gives -2; a tap on 1 then gives 1. notifyDataSetChanged
        // rebinds the rows so the icons update.
        if (index==position){
            index=-2;
        }
        else {
            index = position;
        }
        notifyDataSetChanged();

    }

}
