/*
 * Base of the app's screens. It creates a DialogUtil in onCreate, so subclasses must call
 * super.onCreate before they use mDialogUtil, and it keeps at most one dialog from
 * showLoadingDialog at a time. The fragment helpers commit with state loss allowed. requestUserAct
 * is the shared path for user actions: the caller's map is completed with the local user's
 * credentials and sent through InterfaceServer. The answer is parsed into a BaseActModel on the
 * request thread and judged on the main thread, where the caller's Runnable runs on response_code
 * 1.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.DialogUtil;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.Map;

public class BaseActivity extends FragmentActivity
{
	protected DialogUtil mDialogUtil = null;
	private Dialog mLoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mDialogUtil = new DialogUtil(this);
	}

	public void setSdContentView(int layoutResID)
	{
		setContentView(layoutResID);
	}

	public void showLoadingDialog(String msg)
	{
		// Any dialog still showing is dismissed before the new one is kept, so the field never
		// loses track of an open dialog.
		hideLoadingDialog();
		mLoadingDialog = mDialogUtil.showLoading(msg);
	}

	public void hideLoadingDialog()
	{
		if (mLoadingDialog != null)
		{
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	public void replaceFragment(Fragment fragment, int containerId)
	{
		// commitAllowingStateLoss lets the swap run even after onSaveInstanceState, at the cost
		// that the change may be lost if the activity is restored.
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
	}

	/** A fragment that was never added is left alone. */
	public void showFragment(Fragment fragment)
	{
		if (fragment.isAdded())
		{
			getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
		}
	}

	public void hideFragment(Fragment fragment)
	{
		if (fragment.isAdded())
		{
			getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Sends an act of the local user whose answer is only response_code and show_err, adding the
	 * user's email and pwd. onDone runs when the server has done it; otherwise show_err is toasted.
	 * Nothing is sent without a local user.
	 */
	protected void requestUserAct(Map<String, Object> mapData, final Runnable onDone)
	{
		LocalUserModel user = App.getApplication().getmLocalUser();
		// A missing user or credential returns silently: no toast is shown and onDone does not
		// run.
		if (user == null || user.getUserName() == null || user.getUserPassword() == null)
		{
			return;
		}
		// The caller's map is changed in place, so it carries email and pwd after this call.
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		InterfaceServer.getInstance().requestInterface(new RequestModel(mapData), new SDAsyncHttpResponseHandler()
		{
			// Each request has its own dialog, separate from mLoadingDialog, so this request never
			// closes a dialog opened by showLoadingDialog.
			private Dialog nDialog = null;

			@Override
			public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content)
			{
				BaseActModel model = null;
				try
				{
					// A parse failure is swallowed here, and null is passed on as the result to
					// the main-thread step.
					model = JSON.parseObject(content, BaseActModel.class);
				} catch (Exception e)
				{
				}
				return model;
			}

			@Override
			public void onStartInMainThread(Object result)
			{
				nDialog = mDialogUtil.showLoading("提交中...");
			}

			@Override
			public void onFinishInMainThread(Object result)
			{
				if (nDialog != null)
				{
					nDialog.dismiss();
				}
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result)
			{
				BaseActModel actModel = (BaseActModel) result;
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					// Only code 1 counts as done. Any other code toasts the server's show_err
					// text, and onDone does not run.
					if (actModel.getResponse_code() == 1)
					{
						onDone.run();
					} else
					{
						SDToast.showToast(actModel.getShow_err());
					}
				}
			}
		}, true);
	}
}
