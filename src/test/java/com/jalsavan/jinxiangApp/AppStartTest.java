/*
 * Robolectric tests for the app's start screens, run against a local test server that TestSupport
 * starts before each test. They check which list page the discover web view loads for each tab,
 * and how its client falls back when a load fails. They also check that article links and the
 * red-packet rules button start the detail screens with the right extras, and that the JavaScript
 * bridge opens a page only when a user is logged in. The rules button depends on the init data
 * that building MainActivity fetches and saves, so those tests wait for it.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsavan.jinxiangApp.dao.InitActDBModelDao;
import com.jalsavan.jinxiangApp.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Before
	public void setUp()
	{
		// The server must be up before any activity is built, because MainActivity starts its
		// requests during setup.
		TestSupport.startServer();
	}

	@Test
	public void startShowsDiscoverListAndSavesInit()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.act_discover_webview);
		// Setting up the activity loads the first tab's list (type=1). Clicking rb1 reloads the
		// same web view with type=2.
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("?ctl=article_list&type=1&_m=android"));

		activity.findViewById(R.id.rb1).performClick();
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("?ctl=article_list&type=2&_m=android"));

		// Without a network the list fails and the site's 404 page is loaded; when that page fails
		// too, nothing more is loaded.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Error code -2 is reported for the list's own URL, and the client answers by loading the
		// 404 page into that same view.
		client.onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED", shadowOf(webView).getLastLoadedUrl());
		assertEquals("http://www.finance-app.example/404.php", shadowOf(webView).getLastLoadedUrl());
		// A fresh view reporting the 404 page itself as failed shows the fallback is not repeated,
		// so an error page that fails cannot loop.
		WebView failed = new WebView(activity);
		client.onReceivedError(failed, -2, "net::ERR_INTERNET_DISCONNECTED", "http://www.finance-app.example/404.php");
		assertNull(shadowOf(failed).getLastLoadedUrl());

		// The init data is saved off the main thread, so poll until the stored red bonus is
		// non-zero.
		TestSupport.waitUntil(() -> InitActDBModelDao.readInitDB().getRed_bonus() != 0);
	}

	@Test
	public void discoverLinkOpensDiscoverActivity()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.act_discover_webview);
		String url = "http://www.finance-app.example/wap/index.php?ctl=article&id=3";
		// Returning true means the client handles the article link itself, starting a new screen
		// instead of loading the link in place.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiscoverActivity.class.getName(), intent.getComponent().getClassName());
		// The link travels under the extra key "discore", spelled as it stands, and
		// DiscoverActivity loads it from there.
		assertEquals(url, intent.getStringExtra("discore"));
		assertNull(intent.getStringExtra("flag"));
		DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
		assertEquals(url, shadowOf((WebView) discover.findViewById(R.id.act_discover_detail_webview)).getLastLoadedUrl());
	}

	@Test
	public void redPacketRulesOpenArticleOrToastWithoutOne()
	{
		// No init data has been saved yet, so the rules button shows a toast and starts nothing.
		RedPacketActivity empty = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
		empty.findViewById(R.id.title_right).performClick();
		assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(empty).getNextStartedActivity());

		// Building MainActivity fetches and saves the init data, whose red bonus becomes the rules
		// article id.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.waitUntil(() -> InitActDBModelDao.readInitDB().getRed_bonus() != 0);
		int redBonus = InitActDBModelDao.readInitDB().getRed_bonus();
		RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
		activity.findViewById(R.id.title_right).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The bonus goes into the extra as a string. For a bonus of 7, the detail page loads
		// WAP_URL + "?ctl=article&id=7&_m=android".
		assertEquals("" + redBonus, intent.getStringExtra("extra_article_id"));

		ProjectDetailWebviewActivity page = Robolectric.buildActivity(ProjectDetailWebviewActivity.class, intent).setup().get();
		String loaded = shadowOf((WebView) page.findViewById(R.id.act_project_detail_webview_webview)).getLastLoadedUrl();
		assertEquals(ProjectDetailWebviewActivity.WAP_URL + "?ctl=article&id=" + redBonus + "&_m=android", loaded);
	}

	@Test
	public void webAppInterfaceOpensPageWithCredentialsOnlyForUser()
	{
		RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
		// With no logged-in user, the bridge call starts no activity.
		new WebAppInterface(activity).urlwebviewAcitvity("/wap/index.php?ctl=uc_center", "账户");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// After login, the relative path is put on the app host with the user's email and pwd
		// appended as query parameters, and the calling activity finishes.
		TestSupport.login();
		new WebAppInterface(activity).urlwebviewAcitvity("/wap/index.php?ctl=uc_center", "账户");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProjectDetailWebviewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("https://www.app-host.example/wap/index.php?ctl=uc_center&email=13800138000&pwd=123456",
				intent.getStringExtra("extra_url"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wxEntryClosesThroughSharingStandIn()
	{
		// WXEntryActivity finishes during its own setup, so it is already finishing once setup()
		// returns.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
