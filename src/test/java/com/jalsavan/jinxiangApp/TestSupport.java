package com.jalsavan.jinxiangApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Test helpers: the API server replacement with fresh data, the demo user, waiting for answers. */
public class TestSupport
{
	public static void startServer()
	{
		ApiServer.start();
	}

	/** Logs in as the server's demo account, as the app's login would. */
	public static LocalUserModel login()
	{
		LocalUserModel user = new LocalUserModel();
		user.setId("1");
		user.setUserName("13800138000");
		user.setUserPassword("123456");
		user.setUserMobile("13800138000");
		App.getApplication().setmLocalUser(user);
		return user;
	}

	/** Runs the main looper until condition holds; fails after about ten seconds. */
	public static void waitUntil(BooleanSupplier condition)
	{
		for (int i = 0; i < 500; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			try
			{
				Thread.sleep(20);
			} catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
		fail("condition not met in time");
	}
}
