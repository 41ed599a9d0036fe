/*
 * Callback that passes a single clicked date to the listener as a String.
 */
package com.jalsavan.jinxiangApp.datepicker.interfaces;

/**
 * 日期点击事件
 *
 */
public interface OnDateClicked {
    void clicked(String date);
}
