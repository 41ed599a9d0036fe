/*
 * Contract for a date picker view: it takes display and color settings and keeps the two listeners
 * it later calls back.
 */
package com.jalsavan.jinxiangApp.datepicker.interfaces;

import com.jalsavan.jinxiangApp.datepicker.views.MonthView;

public interface IPick {
    void isLunarDisplay(boolean isDisplay);//是否显示阴历

    void setColor(int weekColor);//周六周日颜色，及星期字体颜色

    void setOnPageChangeListener(MonthView.OnPageChangeListener onPageChangeListener);//页码改变的监听

    void setOnDateSelected(OnDateSelected onDateSelected);//日期选中的监听
}
