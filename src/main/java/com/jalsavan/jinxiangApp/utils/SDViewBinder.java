/*
 * Static helpers that set a TextView's text or colour, resolving the colour through the
 * application's resources.
 */
package com.jalsavan.jinxiangApp.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.application.App;

public class SDViewBinder
{
	/** Shows content, or emptyTip when content is empty. */
	public static void setTextView(TextView textView, String content, String emptyTip)
	{
		// TextUtils.isEmpty is true for null or "", so both show emptyTip, while " " is shown as
		// content.
		textView.setText(TextUtils.isEmpty(content) ? emptyTip : content);
	}

	public static void setTextViewColorByColorId(TextView textView, int colorId)
	{
		textView.setTextColor(App.getApplication().getResources().getColor(colorId));
	}
}
