package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The title bar of the assets screens; it takes the same calls and listeners as SDSimpleTitleView. */
public class SDSimpleTitleViewMyMoney extends SDSimpleTitleView
{
	public SDSimpleTitleViewMyMoney(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
