/*
 * Builds a clickable settings row in code: an icon, a title and an arrow, centered vertically. The
 * title has weight 1, so it fills the space between the two images and pushes the arrow to the
 * right edge. The images and title stay empty until the setters pass resource ids or text.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: icon, title and a right arrow. */
public class SDSimpleSetItemView extends LinearLayout {
	private ImageView mIvTitle;
	private TextView mTvTitle;
	private ImageView mIvArrowRight;

	public SDSimpleSetItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The same 12 dp pixel value pads the whole row and the title's left and right sides, so
		// the title sits one padding away from each image.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		// Makes the row itself take clicks and pressed state, so a click listener and a state-list
		// background set through setBackgroundImage work without touching the children.
		setClickable(true);
		mIvTitle = new ImageView(context);
		addView(mIvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mTvTitle = new TextView(context);
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTvTitle.setPadding(pad, 0, pad, 0);
		addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mIvArrowRight = new ImageView(context);
		addView(mIvArrowRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitleImage(int resId) {
		mIvTitle.setImageResource(resId);
	}

	public void setTitleText(String text) {
		mTvTitle.setText(text);
	}

	public void setTitleImageArrowRight(int resId) {
		mIvArrowRight.setImageResource(resId);
	}

	public void setBackgroundImage(int resId) {
		setBackgroundResource(resId);
	}
}
