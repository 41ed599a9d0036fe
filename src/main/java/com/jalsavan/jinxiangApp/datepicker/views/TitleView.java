/*
 * Shows the year and month in a centered row of two TextViews. onYearChange and onMonthChange set
 * the text and also store the number as an Integer tag, so callers can read it back through getTag
 * without parsing the text. Both stay empty until those methods are called.
 */
package com.jalsavan.jinxiangApp.datepicker.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The picker's title: the year and month shown, each TextView keeping its number as an Integer
 * tag.
 */
public class TitleView extends LinearLayout {
    private final TextView tvYear, tvMonth;

    public TitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        tvYear = new TextView(context);
        tvMonth = new TextView(context);
        // The one-argument setTextSize uses sp units.
        tvYear.setTextSize(18);
        tvMonth.setTextSize(18);
        addView(tvYear);
        addView(tvMonth);
    }

    public TextView getTvYear() {
        return tvYear;
    }

    public TextView getTvMonth() {
        return tvMonth;
    }

    public void onYearChange(int year) {
        tvYear.setText(year + "年");
        tvYear.setTag(year);
    }

    public void onMonthChange(int month) {
        tvMonth.setText(month + "月");
        tvMonth.setTag(month);
    }
}
