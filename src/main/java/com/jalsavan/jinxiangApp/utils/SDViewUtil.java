package com.jalsavan.jinxiangApp.utils;

import android.view.View;

public class SDViewUtil
{
	/** Measures view unconstrained, so getMeasuredWidth/Height give its natural size. */
	public static void measureView(View view)
	{
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
	}
}
