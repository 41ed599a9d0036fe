// Replacement for the SD async HTTP library's handler (not served): the callbacks that InterfaceServer drives.
package com.ta.sunday.http.impl;

import org.apache.http.Header;

public abstract class SDAsyncHttpResponseHandler
{
	public abstract void onStartInMainThread(Object result);

	public abstract Object onSuccessInRequestThread(int statusCode, Header[] headers, String content);

	public abstract void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result);

	public abstract void onFinishInMainThread(Object result);
}
