package com.jalsavan.jinxiangApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Test helpers: the API server replacement with fresh data, the demo user, waiting for answers. */
public class TestSupport
{
	public static void startServer()
	{
		ApiServer.start();
	}

	/** Has the server answer every request with body until the next startServer(). */
	public static void answerWith(String body)
	{
		HttpServer server = (HttpServer) System.getProperties().get(ApiServer.class.getName());
		server.removeContext("/mapi/index.php");
		server.createContext("/mapi/index.php", exchange -> {
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody())
			{
				os.write(out);
			}
		});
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
