/*
 * Small screen helpers that work through a Context: focus a view and maybe open the keyboard, hide
 * the keyboard of the focused view, and read the screen width.
 */
package com.jalsavan.jinxiangApp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SDUIUtil
{
	/** Focuses view and, when show is true, opens the keyboard on it. */
	public static void showInputMethod(Context context, View view, boolean show)
	{
		// The view takes focus even when show is false.
		view.requestFocus();
		if (show)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void hideInputMethod(Context context)
	{
		// Only an Activity with a focused view gets its keyboard hidden. Any other Context, or no
		// focus, does nothing.
		if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static int getScreenWidth(Context context)
	{
		// The width is in pixels from the current display metrics, so it changes with rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
