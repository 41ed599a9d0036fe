/*
 * Builds a title bar in code as one 48 dp row of three TextViews, with ids title_left,
 * title_center and title_right. Both side buttons wrap their content, and the title takes the rest
 * through weight 1. The side buttons start hidden. setLeftButton and setRightButton, or their
 * image-only forms, make a button visible and set its text, icon and optional background. They
 * also replace its click listener with one that forwards to the given listener.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;

/** A title bar: a left button, the title and a right button. */
public class SDSimpleTitleView extends LinearLayout
{
	public interface OnLeftButtonClickListener
	{
		void onLeftBtnClick(View button);
	}

	public interface OnRightButtonClickListener
	{
		void onRightBtnClick(View button);
	}

	private final TextView mBtnLeft;
	private final TextView mTvTitle;
	private final TextView mBtnRight;

	public SDSimpleTitleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.red));
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		// The ids let layouts or callers find each part by R.id.
		mBtnLeft = addPart(R.id.title_left, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
		mTvTitle = addPart(R.id.title_center, new LayoutParams(0, height, 1));
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTvTitle.setPadding(0, 0, 0, 0);
		mBtnRight = addPart(R.id.title_right, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
		// INVISIBLE, unlike GONE, keeps layout space. Even when hidden, each button still reserves
		// its 20 px side padding beside the title.
		mBtnLeft.setVisibility(INVISIBLE);
		mBtnRight.setVisibility(INVISIBLE);
	}

	private TextView addPart(int id, LayoutParams params)
	{
		TextView view = new TextView(getContext());
		view.setId(id);
		view.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, not dp, so it looks narrower on denser screens.
		view.setPadding(20, 0, 20, 0);
		view.setTextColor(getResources().getColor(R.color.white));
		addView(view, params);
		return view;
	}

	public void setTitle(String title)
	{
		mTvTitle.setText(title);
	}

	public void setLeftButtonImage(int imageId, OnLeftButtonClickListener listener, Integer background)
	{
		// Passes null text, so only the image shows.
		setLeftButton(null, imageId, listener, background);
	}

	public void setLeftButton(String text, int imageId, final OnLeftButtonClickListener listener, Integer background)
	{
		setButton(mBtnLeft, text, imageId, 0, background);
		// Each call replaces the earlier listener. A null listener leaves the button clickable,
		// but clicks do nothing.
		mBtnLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onLeftBtnClick(v);
				}
			}
		});
	}

	public void setRightButtonImage(int imageId, OnRightButtonClickListener listener, Integer background)
	{
		setRightButton(null, imageId, listener, background);
	}

	public void setRightButton(String text, int imageId, final OnRightButtonClickListener listener, Integer background)
	{
		setButton(mBtnRight, text, 0, imageId, background);
		mBtnRight.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onRightBtnClick(v);
				}
			}
		});
	}

	private void setButton(TextView button, String text, int leftImage, int rightImage, Integer background)
	{
		button.setVisibility(VISIBLE);
		button.setText(text);
		// Resource id 0 means no drawable. The left button gets its icon before the text, and the
		// right button gets its icon after it.
		button.setCompoundDrawablesWithIntrinsicBounds(leftImage, 0, rightImage, 0);
		// A null background keeps whatever background the button already had.
		if (background != null)
		{
			button.setBackgroundResource(background);
		}
	}
}
