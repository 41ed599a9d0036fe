/*
 * Shows a short toast through the application context, so no activity is needed. InterfaceServer
 * calls it from a main-thread post.
 */
package com.jalsavan.jinxiangApp.utils;

import android.widget.Toast;

import com.jalsavan.jinxiangApp.application.App;

public class SDToast
{
	public static void showToast(String text)
	{
		Toast.makeText(App.getApplication(), text, Toast.LENGTH_SHORT).show();
	}
}
