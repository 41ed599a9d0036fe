/*
 * Drives the coupon, prize and receiver-address screens under Robolectric against the local API
 * server. It checks what their lists show and how the address forms validate, save and reload.
 * Each test launches activities with start and intent. It then polls with TestSupport.waitUntil
 * until the server's answers reach the views, and only then asserts. rows reads one ViewPager
 * page's list by looking up the page fragment by tag and forcing a layout so the list has row
 * views. The address tests depend on state kept by the server: an address saved in one step is
 * what the next screen loads.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponPrizeAddressTest
{
	/**
	 * Every test begins with the server started afresh, which also drops any fixed answer left by
	 * answerWith. The demo account is set as the app's user, so each screen's requests are
	 * answered with that account's coupons, prizes and address.
	 */
	@Before
	public void setUp()
	{
		TestSupport.startServer();
		TestSupport.login();
	}

	/** The texts of view id in the rows that the pager's page shows. */
	private static List<String> rows(FragmentActivity activity, int pagerId, int page, int id)
	{
		// The tag follows the "android:switcher:<pager id>:<position>" form that
		// FragmentPagerAdapter gives the fragments it adds, so page 2 of the coupon pager is
		// "android:switcher:" + R.id.coupon_viewpager + ":2".
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page);
		List<String> texts = new ArrayList<>();
		// A page not yet created, or whose view is not built, gives an empty list instead of
		// failing, so size conditions in waitUntil keep polling until the page exists.
		if (fragment == null || fragment.getView() == null)
		{
			return texts;
		}
		// Both the coupon and the prize pages are read through this one id, so each page layout
		// must hold its list under frag_uc_list_lsv.
		ListView list = (ListView) fragment.getView().findViewById(R.id.frag_uc_list_lsv);
		// Without a measure and layout pass the ListView builds no row views and getChildCount
		// stays 0. The list is measured 1080 px wide with an unspecified height and laid out 5000
		// px tall.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
		list.layout(0, 0, 1080, 5000);
		// Only rows that got a child view in the 5000 px layout are read, so rows beyond that
		// height would not be returned.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			texts.add(text(list.getChildAt(i), id));
		}
		return texts;
	}

	/**
	 * The view under id must be a TextView somewhere beneath root; a missing id fails with a
	 * NullPointerException.
	 */
	private static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void setText(Activity activity, int id, String text)
	{
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent)
	{
		// setup() runs the activity through create, start, postCreate, resume and visible, so the
		// returned screen is fully shown.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent intent(Class<?> type)
	{
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	@Test
	public void couponTabsListTheUsersCouponsAndTheFilterReloadsTheShownTab()
	{
		// Pages 0 and 1 are both waited on, since a ViewPager also creates the page next to the
		// current one by default, so page 1 has rows before it is shown.
		MyCouponActivity activity = start(MyCouponActivity.class, intent(MyCouponActivity.class));
		int pager = R.id.coupon_viewpager;
		TestSupport.waitUntil(() -> rows(activity, pager, 0, R.id.item_lsv_coupon_tv_coupon_name).size() == 2
				&& rows(activity, pager, 1, R.id.item_lsv_coupon_tv_coupon_name).size() == 2);
		assertEquals(Arrays.asList("新手抵现券", "加息收益券"), rows(activity, pager, 0, R.id.item_lsv_coupon_tv_coupon_name));
		assertEquals(Arrays.asList("20元", "1.5%"), rows(activity, pager, 0, R.id.item_lsv_coupon_tv_facevalue));
		assertEquals(Arrays.asList("投资抵现券", "节日收益券"), rows(activity, pager, 1, R.id.item_lsv_coupon_tv_coupon_name));

		// The overdue button moves the pager to page 2, which is created only then, so its rows
		// are awaited before the pager's current item is checked.
		activity.findViewById(R.id.act_mycoupon_btn_overdue).performClick();
		TestSupport.waitUntil(() -> rows(activity, pager, 2, R.id.item_lsv_coupon_tv_coupon_name).size() == 2);
		assertEquals(2, ((ViewPager) activity.findViewById(pager)).getCurrentItem());
		assertEquals(Arrays.asList("周年抵现券", "周年收益券"), rows(activity, pager, 2, R.id.item_lsv_coupon_tv_coupon_name));

		// The filter: earnings coupons only, in the tab shown.
		activity.findViewById(R.id.title_right).performClick();
		// ShadowDialog.getLatestDialog returns the filter dialog that the title button just
		// opened. The wait is on the row count going from 2 to 1, because the old rows stay until
		// the reloaded answer arrives.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_coupon_earnings).performClick();
		TestSupport.waitUntil(() -> rows(activity, pager, 2, R.id.item_lsv_coupon_tv_coupon_name).size() == 1);
		assertEquals(Arrays.asList("收益券"), rows(activity, pager, 2, R.id.item_lsv_coupon_tv_coupon_type));
		assertEquals(Arrays.asList("周年收益券"), rows(activity, pager, 2, R.id.item_lsv_coupon_tv_coupon_name));
	}

	@Test
	public void prizeTabsListSentAndWaitingPrizesAndTheAddressButtonOpensTheForm()
	{
		MyPrizeActivity activity = start(MyPrizeActivity.class, intent(MyPrizeActivity.class));
		int pager = R.id.prize_viewpager;
		// As for coupons, both the shown tab and its created neighbour are awaited before any row
		// is read.
		TestSupport.waitUntil(() -> rows(activity, pager, 0, R.id.item_lsv_prize_tv_prize_name).size() == 2
				&& rows(activity, pager, 1, R.id.item_lsv_prize_tv_prize_name).size() == 2);
		assertEquals(Arrays.asList("50元话费", "平板电脑"), rows(activity, pager, 0, R.id.item_lsv_prize_tv_prize_name));
		assertEquals(Arrays.asList("保温杯", "100元购物卡"), rows(activity, pager, 1, R.id.item_lsv_prize_tv_prize_name));
		// Only the suffix of the time text is checked, since the time before it comes from server
		// data.
		assertTrue(rows(activity, pager, 1, R.id.item_lsv_prize_tv_prize_starttime).get(0).endsWith("获得"));

		// With no address saved yet, the title button starts the new-address form.
		// getNextStartedActivity only records the intent; the form itself is not run here.
		activity.findViewById(R.id.title_right).performClick();
		assertEquals(AddNewReceiverAddressActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newAddressTakesTheMapAnswerAndSavesThenReopensThePrizes()
	{
		// The prize screen is started first so the test can later check that a successful save
		// also closes it.
		MyPrizeActivity prizes = start(MyPrizeActivity.class, intent(MyPrizeActivity.class));
		AddNewReceiverAddressActivity activity = start(AddNewReceiverAddressActivity.class, intent(AddNewReceiverAddressActivity.class));
		View save = activity.findViewById(R.id.act_add_receiver_address_btn_save);

		// Save checks the name first, then the mobile number, then the address, and toasts the
		// first field that fails. Each step fills one more field so the next check is reached.
		save.performClick();
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
		setText(activity, R.id.act_add_receiver_address_recipients, "张三");
		// "1390000111" has ten digits, one fewer than the eleven in "13900001111" used next, so it
		// fails the mobile format check.
		setText(activity, R.id.act_add_receiver_address_number, "1390000111");
		save.performClick();
		assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
		setText(activity, R.id.act_add_receiver_address_number, "13900001111");
		save.performClick();
		assertEquals("收货地址不能为空!", ShadowToast.getTextOfLatestToast());

		// Tapping the address field starts the map picker with a "key" extra of 2. receiveResult
		// then hands back result code 1 with the chosen place in the "Snippet" extra, and the form
		// writes that place into the field.
		activity.findViewById(R.id.act_add_receiver_address_addr).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(2, map.getIntExtra("key", -1));
		shadowOf(activity).receiveResult(map, 1, new Intent().putExtra("Snippet", "上海市黄浦区人民广场"));
		assertEquals("上海市黄浦区人民广场", text(activity.getWindow().getDecorView(), R.id.act_add_receiver_address_addr));

		setText(activity, R.id.act_add_receiver_address_detailed_address, "1号楼");
		setText(activity, R.id.act_add_receiver_address_postalcode, "200000");
		// a refused save leaves the button usable for another try
		TestSupport.answerWith("{\"response_code\":0,\"show_err\":\"\"}");
		save.performClick();
		assertFalse(save.isEnabled());
		TestSupport.waitUntil(() -> "新增地址失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(save.isEnabled());
		// Starting the server again removes the fixed answer, so the second save reaches the
		// normal handler and succeeds.
		TestSupport.startServer();
		save.performClick();
		// On success the form finishes, the prize screen started earlier is finishing too, and a
		// new prize screen is started.
		TestSupport.waitUntil(activity::isFinishing);
		assertEquals("新增地址成功", ShadowToast.getTextOfLatestToast());
		assertTrue(prizes.isFinishing());
		assertEquals(MyPrizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The reopened prize screen's address button now opens the saved address.
		MyPrizeActivity reopened = start(MyPrizeActivity.class, intent(MyPrizeActivity.class));
		reopened.findViewById(R.id.title_right).performClick();
		Intent list = shadowOf(reopened).getNextStartedActivity();
		assertEquals(MyReceiverAddressActivity.class.getName(), list.getComponent().getClassName());
		// The intent that the title button started is run here. Its load makes myaddress_ll
		// visible once the saved address arrives.
		MyReceiverAddressActivity address = start(MyReceiverAddressActivity.class, list);
		TestSupport.waitUntil(() -> address.findViewById(R.id.myaddress_ll).getVisibility() == View.VISIBLE);
		// The shown address is the place and the detailed address joined with nothing between
		// them: "上海市黄浦区人民广场" + "1号楼".
		assertEquals("上海市黄浦区人民广场1号楼", text(address.getWindow().getDecorView(), R.id.act_myreceiver_address_address));
	}

	@Test
	public void savedAddressIsShownCachedAndEditedThroughTheUpdateForm()
	{
		// The address is saved through the app's own request path with the demo account's
		// credentials before any screen opens. "act" and "func" choose the server's add-address
		// call.
		Map<String, Object> mapData = new HashMap<>();
		mapData.put("act", "uc_address");
		mapData.put("func", "add_address");
		mapData.put("email", "13800138000");
		mapData.put("pwd", "123456");
		mapData.put("real_name", "张三");
		mapData.put("mobile", "13900001111");
		mapData.put("address", "上海市黄浦区人民广场");
		mapData.put("detailed_address", "1号楼");
		mapData.put("code", "200000");
		// A one-element array lets the anonymous handler set a flag despite capturing only
		// effectively final locals. onFinishInMainThread runs on the main looper that waitUntil
		// idles.
		boolean[] saved = {false};
		InterfaceServer.getInstance().requestInterface(new RequestModel(mapData), new SDAsyncHttpResponseHandler()
		{
			public void onStartInMainThread(Object result) {}
			public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) { return null; }
			public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result) {}
			public void onFinishInMainThread(Object result) { saved[0] = true; }
		}, false);
		TestSupport.waitUntil(() -> saved[0]);

		MyReceiverAddressActivity activity = start(MyReceiverAddressActivity.class, intent(MyReceiverAddressActivity.class));
		TestSupport.waitUntil(() -> activity.findViewById(R.id.myaddress_ll).getVisibility() == View.VISIBLE);
		View root = activity.getWindow().getDecorView();
		assertEquals("张三", text(root, R.id.act_myreceiver_address_recipients));
		assertEquals("13900001111", text(root, R.id.act_myreceiver_address_number));
		assertEquals("上海市黄浦区人民广场1号楼", text(root, R.id.act_myreceiver_address_address));
		// The screen caches the address in the "ss" preferences with a "+" between place and
		// detail, unlike the shown text, which joins them directly.
		SharedPreferences ss = activity.getSharedPreferences("ss", Context.MODE_PRIVATE);
		assertEquals("上海市黄浦区人民广场+1号楼", ss.getString("address", null));

		activity.findViewById(R.id.myaddress_update).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		// The update button starts the update form with the saved fields. Running that intent
		// shows them filled in, with the place and detail in separate fields.
		assertEquals(UpdateNewReceiverAddressActivity.class.getName(), edit.getComponent().getClassName());
		UpdateNewReceiverAddressActivity update = start(UpdateNewReceiverAddressActivity.class, edit);
		View form = update.getWindow().getDecorView();
		assertEquals("修改地址", text(form, R.id.title_center));
		assertEquals("张三", text(form, R.id.act_add_receiver_address_recipients));
		assertEquals("13900001111", text(form, R.id.act_add_receiver_address_number));
		assertEquals("200000", text(form, R.id.act_add_receiver_address_postalcode));
		assertEquals("上海市黄浦区人民广场", text(form, R.id.act_add_receiver_address_addr));
		assertEquals("1号楼", text(form, R.id.act_add_receiver_address_detailed_address));

		update.findViewById(R.id.act_add_receiver_address_addr).performClick();
		Intent map = shadowOf(update).getNextStartedActivity();
		// The update form starts the map picker with key 1, where the new-address form used 2.
		assertEquals(1, map.getIntExtra("key", -1));
		shadowOf(update).receiveResult(map, 1, new Intent().putExtra("Snippet", "上海市徐汇区徐家汇"));
		setText(update, R.id.act_add_receiver_address_detailed_address, "2号楼");
		update.findViewById(R.id.act_add_receiver_address_btn_save).performClick();
		// On save the update form finishes, the address screen that opened it is finishing as
		// well, and the prize screen is started.
		TestSupport.waitUntil(update::isFinishing);
		assertTrue(activity.isFinishing());
		assertEquals(MyPrizeActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

		// A fresh address screen loads from the server and shows the new place joined to the new
		// detail.
		MyReceiverAddressActivity again = start(MyReceiverAddressActivity.class, intent(MyReceiverAddressActivity.class));
		TestSupport.waitUntil(() -> again.findViewById(R.id.myaddress_ll).getVisibility() == View.VISIBLE);
		assertEquals("上海市徐汇区徐家汇2号楼", text(again.getWindow().getDecorView(), R.id.act_myreceiver_address_address));
	}

	@Test
	public void noSavedAddressShowsTheEmptyPanel()
	{
		// With no address saved on the freshly started server, the empty panel address_rl shows
		// and myaddress_ll stays GONE.
		MyReceiverAddressActivity activity = start(MyReceiverAddressActivity.class, intent(MyReceiverAddressActivity.class));
		TestSupport.waitUntil(() -> activity.findViewById(R.id.address_rl).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.myaddress_ll).getVisibility());
	}
}
