/*
 * Draws a vertical picker with rows of a fixed 40 dp height. The current item sits in the middle
 * row, drawn black between two light gray lines, and its neighbors are drawn gray. A drag moves
 * current by one item for each full item height dragged. Items snap with no fling or animation.
 * With cyclic set, indices wrap around the ends. Otherwise the wheel stops at the first and last
 * items, and rows past them stay blank.
 */
package com.jalsavan.jinxiangApp.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Vertical wheel: draws the visible items around the current one, which is highlighted between
 * two lines. Dragging by an item's height moves the current item by one.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    /**
     * With an odd count such as 5, the offsets -2 to 2 exactly fill the measured height. An even
     * count also draws offsets -count/2 to count/2, one row more than the measured height.
     */
    private int visibleCount = 5;
    private int current = 0;
    private boolean cyclic = false;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItemCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        current = 0;
        invalidate();
    }

    /** An index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            current = index;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Items snap at once, so there is no animation to shape. */
    public void setInterpolator(Interpolator interpolator) {
    }

    public String getCurrentItemValue() {
        // Needs an adapter with at least one item.
        return adapter.getItem(current);
    }

    /** The item index at offset steps from the current one, or -1 past the ends. */
    private int indexAt(int offset) {
        int count = adapter.getItemsCount();
        int i = current + offset;
        if (cyclic) {
            // The second modulo keeps negative indices in range. With 12 items, i = -1 gives -1 %
            // 12 = -1, then (-1+12) % 12 = 11.
            return ((i % count) + count) % count;
        }
        return i >= 0 && i < count ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight * visibleCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Besides leaving the view blank, this guard keeps indexAt from taking a modulo by zero
        // while drawing.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int offset = -visibleCount / 2; offset <= visibleCount / 2; offset++) {
            int i = indexAt(offset);
            if (i >= 0) {
                paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
                // ascent is negative, so subtracting half of ascent+descent centers each text on
                // its row.
                float y = centerY + offset * itemHeight - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(adapter.getItem(i), getWidth() / 2f, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging up brings the next item into the middle.
            while (Math.abs(event.getY() - lastY) >= itemHeight) {
                // With an item height of 80, lastY 300 and the finger at 130, the gap is 170. Two
                // steps up follow, leaving lastY at 140 and 10 px pending.
                int step = event.getY() < lastY ? 1 : -1;
                lastY -= step * itemHeight;
                int i = indexAt(step);
                // At a non-cyclic end current stays the same, but lastY still advances, so
                // dragging past the end is dropped rather than saved up.
                if (i >= 0) {
                    current = i;
                    invalidate();
                }
            }
            break;
        }
        // Claiming DOWN keeps the following MOVE events coming to this view.
        return true;
    }
}
