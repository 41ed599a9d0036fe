/*
 * The Application singleton. onCreate stores the instance for the static getters, initializes the
 * image loader with default settings and registers on the default EventBus. It holds the signed-in
 * LocalUserModel that the screens read and update. It also keeps a list of registered activities
 * that exit can close together.
 */
package com.jalsavan.jinxiangApp.application;

import android.app.Activity;
import android.app.Application;

import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sunday.busevent.SDBaseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class App extends Application
{
	/**
	 * Set in onCreate; the static getters return null before that.
	 */
	private static App mApp = null;
	private LocalUserModel mLocalUser = null;
	private final List<Activity> mListActivity = new ArrayList<Activity>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		mApp = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		EventBus.getDefault().register(this);
	}

	public static App getApplication()
	{
		return mApp;
	}

	public static App getInstance()
	{
		return mApp;
	}

	public static String getStringById(int resId)
	{
		// Goes through mApp, so calling it before onCreate has run throws a NullPointerException.
		return mApp.getString(resId);
	}

	public LocalUserModel getmLocalUser()
	{
		return mLocalUser;
	}

	public void setmLocalUser(LocalUserModel localUser)
	{
		this.mLocalUser = localUser;
	}

	public void addActivity(Activity activity)
	{
		mListActivity.add(activity);
	}

	/** Finishes every registered activity other than the one passed. */
	public void exit(Activity activity)
	{
		for (Activity item : mListActivity)
		{
			if (item != activity)
			{
				item.finish();
			}
		}
		// The whole list is emptied, including the activity that was kept open. That activity must
		// be added again for a later exit to close it.
		mListActivity.clear();
	}

	/** Tag 7 is the logout from the safety centre: the local user is cleared here. */
	public void onEventMainThread(SDBaseEvent event)
	{
		if (event.getEventTagInt() == 7)
		{
			mLocalUser = null;
		}
	}
}
