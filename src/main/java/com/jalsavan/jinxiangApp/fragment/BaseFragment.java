/*
 * Registers each fragment with the default EventBus in onCreate and unregisters it in onDestroy,
 * so events reach it only in between. The loading-dialog calls are passed to the host activity
 * only when it is a BaseActivity, and otherwise do nothing.
 */
package com.jalsavan.jinxiangApp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsavan.jinxiangApp.BaseActivity;
import com.sunday.busevent.SDBaseEvent;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void showLoadingDialog(String msg)
	{
		if (getActivity() instanceof BaseActivity)
		{
			((BaseActivity) getActivity()).showLoadingDialog(msg);
		}
	}

	public void hideLoadingDialog()
	{
		if (getActivity() instanceof BaseActivity)
		{
			((BaseActivity) getActivity()).hideLoadingDialog();
		}
	}

	/**
	 * EventBus picks this method by name and calls it on the main thread. Subclasses override it
	 * to react to SDBaseEvent.
	 */
	public void onEventMainThread(SDBaseEvent event)
	{
	}
}
