/*
 * Lists one day's repayment entries and opens the investment detail screen when a row is tapped. A
 * header with the day's date and a status label is shown above the first row of each group.
 * FlagPosition counts the leading entries whose is_repay is "1", and treats position 0 and that
 * count as the group starts. The grouping therefore assumes repaid entries come first in the list.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.InvestmentDetailActivity;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.act.RepayCalendarDayDetailModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

public class RepayCalendarAdapter extends SDBaseAdapter<RepayCalendarDayDetailModel> {
    /**
     * The day's date text, set by the constructor and shown in every visible header.
     */
    private String Date = "";

    public RepayCalendarAdapter(List<RepayCalendarDayDetailModel> listModel, String date, Activity activity) {
        super(listModel, activity);
        Date = date;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final RepayCalendarDayDetailModel model) {

        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_lsv_repay_calendar, null);
        }

        LinearLayout tvLin=ViewHolder.get(convertView,R.id.item_lsv_repay_calendar_lin);
        TextView tvName = ViewHolder.get(convertView, R.id.item_lsv_repay_txt_amount_of_name);
        TextView tvRateYear = ViewHolder.get(convertView, R.id.item_lsv_repay_txt_borrow_rate_year);
        TextView tvPrincipal = ViewHolder.get(convertView, R.id.item_lsv_repay_txt_principal);
        LinearLayout tvTopLin = ViewHolder.get(convertView, R.id.item_lsv_repaycalendar_ll);
        TextView tvDate = ViewHolder.get(convertView, R.id.item_lsv_repaycalendar_todaydate);
        TextView tvStatu = ViewHolder.get(convertView, R.id.item_lsv_repaycalendar_statu);

        // The header's status reads "已还" (repaid) when this entry's is_repay is "1" and "应还" (due)
        // otherwise.
        if (FlagPosition(position)) {
            tvTopLin.setVisibility(View.VISIBLE);
            tvDate.setText(Date);
            if (model.getIs_repay().equals("1")) {
                tvStatu.setText("已还");
            }
            else {
                tvStatu.setText("应还");
            }
        }
        else {
            tvTopLin.setVisibility(View.GONE);
        }

        if (model != null) {
            SDViewBinder.setTextView(tvName, model.getName(), App.getStringById(R.string.not_found));
            // The rate gets a percent sign appended, so "8.5" shows as "8.5%".
            SDViewBinder.setTextView(tvRateYear, model.getRate() + "%", App.getStringById(R.string.not_found));
            SDViewBinder.setTextView(tvPrincipal, model.getRepay_money(), App.getStringById(R.string.not_found));
            tvLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, InvestmentDetailActivity.class);
                    // The tapped entry's deal id travels under the extra key "Deal_id".
                    intent.putExtra("Deal_id",model.getDeal_id());
                    mActivity.startActivity(intent);
                }
            });
        }
        return convertView;

    }

    /**
     * Recounts the repaid prefix on every call. Example: is_repay values "1","1","0","0" give flag
     * 2, so headers appear at positions 0 and 2. If all entries are repaid, flag equals the size
     * and only position 0 gets a header. If the first entry is unpaid, flag is 0 and again only
     * position 0 does.
     */
    private boolean FlagPosition(int position) {

        int flag = 0;
        for (int i = 0; i < mListModel.size(); i++) {
            if (mListModel.get(i).getIs_repay().equals("1")) {
                flag++;
            }
            else {
                break;
            }
        }

        if (position == 0 || position == flag) {
            return true;
        }
        return false;
    }
}
