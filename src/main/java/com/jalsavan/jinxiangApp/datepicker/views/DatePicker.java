package com.jalsavan.jinxiangApp.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Month calendar: title, weekday row and day grid. It takes every touch itself (so an
 * OnTouchListener set on it sees them all): a tap selects a day, a horizontal swipe changes
 * the month.
 */
public class DatePicker extends LinearLayout {
    public TitleView titleView;
    public MonthView monthView;
    private float downX, downY;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TitleView(context);
        monthView = new MonthView(context);
        addView(titleView);
        addView(new WeekView(context));
        addView(monthView);
        titleView.onYearChange(monthView.getYear());
        titleView.onMonthChange(monthView.getMonth());
    }

    public void setOnPageChangeListener(MonthView.OnPageChangeListener listener) {
        monthView.setOnPageChangeListener(listener);
    }

    /** Shows the month; isCurrentDate keeps the selected day (it lies in that month). */
    public void updateData(int year, int month, int day, Context context, boolean isCurrentDate) {
        monthView.showMonth(year, month, isCurrentDate);
    }

    /** The selected day as yyyy-MM-dd. */
    public String getYearMonthDay() {
        return monthView.getSelectedDate();
    }

    public int getCurrentYear() {
        return monthView.getYear();
    }

    public int getCurrentMonth() {
        return monthView.getMonth();
    }

    /** Marks these days (yyyy-MM-dd). */
    public void setRepayDate(List<String> dates) {
        monthView.setMarked(dates);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(dx) > slop * 3 && Math.abs(dx) > Math.abs(dy)) {
                monthView.changeMonth(dx < 0 ? 1 : -1);
            } else if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                monthView.selectAt(event.getX() - monthView.getLeft(), event.getY() - monthView.getTop());
            }
        }
        return true;
    }
}
