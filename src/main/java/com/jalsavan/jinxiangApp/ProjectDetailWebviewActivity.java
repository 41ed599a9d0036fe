/*
 * Shows a web page under a title bar, set up entirely by intent extras. The URL is extra_url or,
 * when an article id is given, an article address built on WAP_URL. The page is then posted with
 * extra_data or loaded with GET. JavaScript is on, and a WebAppInterface is exposed to pages under
 * the name android. The page reloads on every restart unless extra_not_reflash is set.
 */
package com.jalsavan.jinxiangApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

/**
 * A title bar and a web page. Extras: extra_title, extra_url, extra_method "post" with extra_data,
 * extra_html_not_zoom, extra_not_reflash, extra_article_id (an article of the web site).
 */
public class ProjectDetailWebviewActivity extends BaseActivity
{
	/** The web site's wap page, under which articles are shown by id. */
	public static final String WAP_URL = "http://www.finance-app.example/wap/index.php";

	@ViewInject(id = R.id.act_project_detail_webview_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_project_detail_webview_webview)
	private WebView mWebView = null;
	private boolean mNotReflash = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSdContentView(R.layout.activity_project_detail_webview);
		SDIoc.injectView(this);
		Intent intent = getIntent();
		// Read once here; onRestart uses it to skip the reload.
		mNotReflash = intent.getBooleanExtra("extra_not_reflash", false);
		mTitle.setTitle(intent.getStringExtra("extra_title"));
		mTitle.setLeftButton("返回", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		}, null);

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Zoom is on by default. Setting extra_html_not_zoom to true turns off both pinch zoom and
		// the built-in zoom controls.
		boolean zoom = !intent.getBooleanExtra("extra_html_not_zoom", false);
		settings.setSupportZoom(zoom);
		settings.setBuiltInZoomControls(zoom);
		mWebView.addJavascriptInterface(new WebAppInterface(this), "android");
		mWebView.setWebViewClient(new WebViewClient());

		String url = intent.getStringExtra("extra_url");
		String articleId = intent.getStringExtra("extra_article_id");
		// An article id takes priority over extra_url. For example, id 12 gives WAP_URL followed
		// by ?ctl=article&id=12&_m=android.
		if (articleId != null)
		{
			url = WAP_URL + "?ctl=article&id=" + articleId + "&_m=android";
		}
		if ("post".equals(intent.getStringExtra("extra_method")))
		{
			String data = intent.getStringExtra("extra_data");
			// A missing extra_data posts an empty body. The data string is encoded with the
			// platform default charset.
			mWebView.postUrl(url, data == null ? new byte[0] : data.getBytes());
		} else
		{
			mWebView.loadUrl(url);
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// onRestart runs when the activity comes back to the foreground after being stopped, so by
		// default the page is fetched again each time.
		if (!mNotReflash)
		{
			mWebView.reload();
		}
	}
}
