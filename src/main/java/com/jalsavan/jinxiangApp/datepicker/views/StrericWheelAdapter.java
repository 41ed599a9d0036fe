/*
 * Serves the items of the array it holds, by index. The maximum length is the character count of
 * the longest item, 0 for an empty array.
 */
package com.jalsavan.jinxiangApp.datepicker.views;

/**
 * Wheel adapter over a fixed array of strings.
 */
public class StrericWheelAdapter implements WheelAdapter {
    private String[] items;

    public StrericWheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return items[index];
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }
}
