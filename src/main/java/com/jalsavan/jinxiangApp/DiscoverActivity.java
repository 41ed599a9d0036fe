/*
 * Titles the screen 活动 when a "flag" extra is present and 发现 otherwise. It then loads the URL from
 * the intent in a WebView with JavaScript on. The back button finishes the activity.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

/** Shows a link from the discover page: the URL in extra "discore"; extra "flag" marks the second tab. */
public class DiscoverActivity extends BaseActivity
{
	@ViewInject(id = R.id.act_discover_detail_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_discover_detail_webview)
	private WebView mWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSdContentView(R.layout.activity_discover);
		SDIoc.injectView(this);
		// Any value of flag, even an empty string, picks 活动; only a missing extra gives 发现.
		mTitle.setTitle(getIntent().getStringExtra("flag") != null ? "活动" : "发现");
		mTitle.setLeftButton("返回", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		}, null);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
		// an outside browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("discore"));
	}
}
