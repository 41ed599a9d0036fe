package com.jalsavan.jinxiangApp.datepicker.views;

/**
 * Adapter interface for wheel
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 通过索引获取wheel
     * index the item index
     * @return the wheel item
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * 获取最大节点长度。它是用来决定轮宽。
     * If -1 is returned there will be used the default wheel width.
     * 如果返回- 1将使用默认的轮子宽度。
     * @return the maximum item length or -1
     */
    public int getMaximumLength();
}
