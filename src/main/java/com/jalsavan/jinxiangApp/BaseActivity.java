package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalsavan.jinxiangApp.utils.DialogUtil;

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
}
