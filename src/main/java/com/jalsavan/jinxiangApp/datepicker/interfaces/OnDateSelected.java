/*
 * Callback that passes the whole current selection to the listener as a list of date strings.
 */
package com.jalsavan.jinxiangApp.datepicker.interfaces;

import java.util.List;

/**
 * 日期选择事件
 *
 */
public interface OnDateSelected {
    void selected(List<String> selectedDate);
}
