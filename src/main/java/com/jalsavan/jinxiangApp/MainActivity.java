/*
 * Launch screen. On a fresh start it puts a DiscoverFragment into act_main_content, and it sends
 * act init to the server every time it is created. The answer is parsed and saved through
 * InitActDBModelDao inside onSuccessInRequestThread, so the database write happens off the main
 * thread. The main-thread callbacks are left empty.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.dao.InitActDBModelDao;
import com.jalsavan.jinxiangApp.fragment.DiscoverFragment;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.InitActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.HashMap;
import java.util.Map;

/** The launcher: shows the discover page and asks the server for act init, which it saves. */
public class MainActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSdContentView(R.layout.activity_main);
		// After recreation, the fragment manager restores the fragment by itself; replacing it
		// again would throw away the restored fragment and its state.
		if (savedInstanceState == null)
		{
			replaceFragment(new DiscoverFragment(), R.id.act_main_content);
		}
		requestInit();
	}

	private void requestInit()
	{
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "init");
		InterfaceServer.getInstance().requestInterface(new RequestModel(mapData), new SDAsyncHttpResponseHandler()
		{
			@Override
			public void onStartInMainThread(Object result)
			{
			}

			@Override
			public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content)
			{
				InitActModel actModel = JSON.parseObject(content, InitActModel.class);
				// Only an answer that parses and has response_code 1 is saved. The model is still
				// returned either way.
				if (actModel != null && actModel.getResponse_code() == 1)
				{
					InitActDBModelDao.saveInitDB(actModel);
				}
				return actModel;
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result)
			{
			}

			@Override
			public void onFinishInMainThread(Object result)
			{
			}
		}, false);
	}
}
