/*
 * Lays out a label and its value in one row, built in code with 12 dp padding. The left TextView
 * wraps its text. The right one takes all remaining width through weight 1 and right-aligns its
 * text, so the value sits at the row's right edge.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One detail row: a label on the left and its value on the right.
 */
public class SDSimpleProjectDetailItemView extends LinearLayout {
	private TextView inverstdetail_item_tv_left;
	public TextView inverstdetail_item_tv_right;

	public SDSimpleProjectDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 12 dp to pixels with truncation, so a density of 1.5 gives 18 px.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		inverstdetail_item_tv_left = new TextView(context);
		inverstdetail_item_tv_right = new TextView(context);
		inverstdetail_item_tv_right.setGravity(Gravity.RIGHT);
		addView(inverstdetail_item_tv_left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(inverstdetail_item_tv_right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTV_Left(String text) {
		inverstdetail_item_tv_left.setText(text);
	}

	public void setTV_Right(String text) {
		inverstdetail_item_tv_right.setText(text);
	}
}
