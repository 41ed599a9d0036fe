package com.jalsavan.jinxiangApp.datepicker.interfaces;

import com.jalsavan.jinxiangApp.datepicker.views.WheelView;

/**
 * wheel控件滚动监听
 *
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
