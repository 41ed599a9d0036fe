/*
 * Posts each request's fields to one API address on a shared thread pool and delivers the
 * callbacks in a fixed order. The start callback runs on the caller's thread, the response is
 * parsed on the worker thread, and the success and finish callbacks are posted to the main looper.
 * Any exception, including a non-200 status or one thrown by the handler, ends in
 * onFinishInMainThread(null).
 */
package com.jalsavan.jinxiangApp.server;

import android.os.Handler;
import android.os.Looper;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the app's requests to the API server named by the server_url setting. */
public class InterfaceServer
{
	/**
	 * This is a lazily created singleton, so all callers share one executor and one handler.
	 */
	private static InterfaceServer mInstance = null;
	/**
	 * The cached pool gives each request its own thread and reuses idle threads for later
	 * requests.
	 */
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * The method is synchronized so that two threads calling it at once cannot create two
	 * instances.
	 */
	public static synchronized InterfaceServer getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new InterfaceServer();
		}
		return mInstance;
	}

	/**
	 * POSTs the model's map as form fields on a background thread. onStartInMainThread runs first,
	 * then onSuccessInRequestThread on that thread, then onSuccessInMainThread and
	 * onFinishInMainThread on the main thread. A failed request runs only onFinishInMainThread and,
	 * when showFailToast is true, toasts.
	 */
	public void requestInterface(RequestModel model, final SDAsyncHttpResponseHandler handler, final boolean showFailToast)
	{
		final String url = App.getStringById(R.string.server_url);
		// Encoding runs on the caller's thread. A null map therefore throws here, before
		// onStartInMainThread and before any callback.
		final String body = encode(model.getMapData());
		// This call runs on the calling thread, so call requestInterface from the main thread to
		// honour the callback's name.
		handler.onStartInMainThread(null);
		mExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					// A connection slower than 10 s, or a read gap longer than 20 s, throws a
					// timeout exception. The catch below handles it.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					final int statusCode = conn.getResponseCode();
					// Any status other than 200, for example 404 or 500, is thrown so that it
					// takes the same failure path as a network error.
					if (statusCode != HttpURLConnection.HTTP_OK)
					{
						throw new IllegalStateException("HTTP " + statusCode);
					}
					final String content = read(conn.getInputStream());
					final Header[] headers = headers(conn);
					// Parsing runs on the worker thread. Its result goes to both main-thread
					// callbacks, and an exception thrown here counts as a failed request.
					final Object result = handler.onSuccessInRequestThread(statusCode, headers, content);
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							handler.onSuccessInMainThread(statusCode, headers, content, result);
							handler.onFinishInMainThread(result);
						}
					});
				} catch (Exception e)
				{
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							if (showFailToast)
							{
								// The toast text means "Request failed, please check the network".
								SDToast.showToast("请求失败,请检查网络");
							}
							handler.onFinishInMainThread(null);
						}
					});
				}
			}
		});
	}

	/**
	 * Joins the entries as key=value pairs separated by '&', each side URL-encoded in UTF-8. For
	 * example, act=login and page=2 become "act=login&page=2", in the map's iteration order. A
	 * null value is sent as the text "null", and spaces become '+'.
	 */
	private static String encode(Map<String, Object> map) throws RuntimeException
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			for (Map.Entry<String, Object> entry : map.entrySet())
			{
				if (sb.length() > 0)
				{
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e)
		{
			// Every Java runtime supports UTF-8, so this wrap only turns a checked exception into
			// an unchecked one.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// The loop stops when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buf)) > 0;)
		{
			bytes.write(buf, 0, n);
		}
		in.close();
		// The body is decoded only after all bytes are collected, so a multi-byte character split
		// across two 4096-byte chunks still decodes correctly.
		return bytes.toString("UTF-8");
	}

	private static Header[] headers(HttpURLConnection conn)
	{
		List<Header> list = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet())
		{
			// HttpURLConnection lists the status line under a null key, so skipping it leaves only
			// real headers. A header with several values yields one entry per value.
			if (entry.getKey() != null)
			{
				for (String value : entry.getValue())
				{
					list.add(new BasicHeader(entry.getKey(), value));
				}
			}
		}
		return list.toArray(new Header[0]);
	}
}
