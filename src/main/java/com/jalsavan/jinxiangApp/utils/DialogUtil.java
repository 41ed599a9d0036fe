/*
 * Builds dialogs on the activity passed in. Both methods show the dialog at once and return it, so
 * the caller can dismiss it later.
 */
package com.jalsavan.jinxiangApp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogUtil
{
	private final Activity mActivity;

	public DialogUtil(Activity activity)
	{
		mActivity = activity;
	}

	public Dialog showLoading(String msg)
	{
		ProgressDialog dialog = new ProgressDialog(mActivity);
		dialog.setMessage(msg);
		dialog.show();
		return dialog;
	}

	/**
	 * The buttons read "OK" and "Cancel". AlertDialog buttons dismiss the dialog after calling
	 * their listener, so a null listener just closes it.
	 */
	public Dialog confirm(String title, String content, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel)
	{
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(content)
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel).show();
	}
}
