/*
 * Tests the deal details screen, whose two tabs are a web page and a list of investment records,
 * along with the earnings calculator dialog and two choice dialogs. open writes the deal URL and
 * id into the "num" preferences before the screen is built; openRecords also starts the server and
 * switches to the records tab. Records are counted through the adapter wrapped inside the list's
 * HeaderViewListAdapter, and pullUp simulates a finger dragging up from the list's end to ask for
 * more. Tests wait on the row count and on the refreshing flag together, since rows can arrive
 * before the list leaves its refreshing state.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	/**
	 * The details tab is expected to load this exact value, while the id stored with it decides
	 * which records the server returns.
	 */
	private static final String URL = "http://127.0.0.1:18080/deal/101";

	/** Opens the screen with the "num" preferences left as its opener leaves them. */
	private static Details_Activity open(String id) {
		// commit() writes synchronously, so both values are stored before buildActivity creates
		// the screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("num", Context.MODE_PRIVATE).edit()
				.putString("url", URL).putString("id", id).commit();
		return Robolectric.buildActivity(Details_Activity.class).setup().get();
	}

	private static Details_Activity openRecords(String id) {
		TestSupport.startServer();
		Details_Activity activity = open(id);
		// Idling the main looper after the click lets the tab switch and its first load begin
		// before the caller waits on rows.
		activity.findViewById(R.id.details_rb1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListAdapter records(PullToRefreshListView ptr) {
		// The pull-to-refresh list wraps its adapter with header and footer rows, so only the
		// wrapped adapter's count is the number of records, for example 10 after the first page.
		return ((HeaderViewListAdapter) ptr.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float y) {
		// Both event times are 0 and x is the view's horizontal centre, so only y changes across
		// the gesture.
		MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Drags the list up from its end, as a finger pulling up for more. */
	private static void pullUp(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		// Selecting a row near the end scrolls the list to its bottom, and idling lets that scroll
		// happen before the drag.
		list.setSelection(list.getCount() - 2); // the last record; the footer row is not selectable
		shadowOf(Looper.getMainLooper()).idle();
		// The drag starts 10 px above the view's bottom and moves up by 40, 60 and then 400 px
		// before lifting. The tests observe its effect through isRefreshing.
		float y = ptr.getHeight() - 10;
		touch(ptr, MotionEvent.ACTION_DOWN, y);
		touch(ptr, MotionEvent.ACTION_MOVE, y - 40);
		touch(ptr, MotionEvent.ACTION_MOVE, y - 60);
		touch(ptr, MotionEvent.ACTION_MOVE, y - 400);
		touch(ptr, MotionEvent.ACTION_UP, y - 400);
	}

	@Test
	public void detailsTabShowsPageAndBackCloses() {
		Details_Activity activity = open("101");
		WebView web = activity.findViewById(R.id.act_actdetails_xq_webview);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// The records panel act_details_llm is hidden on the details tab and shown on the records
		// tab. Switching back leaves the web view on the same URL.
		assertEquals(View.GONE, activity.findViewById(R.id.act_details_llm).getVisibility());

		activity.findViewById(R.id.details_rb1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.act_details_llm).getVisibility());
		activity.findViewById(R.id.details_rb0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.act_details_llm).getVisibility());
		assertEquals(URL, shadowOf((WebView) activity.findViewById(R.id.act_actdetails_xq_webview)).getLastLoadedUrl());

		// The back image finishes the activity.
		activity.findViewById(R.id.act_detail_iv).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recordsTabPagesInvestorsUntilTheLastPage() {
		Details_Activity activity = openRecords("101");
		PullToRefreshListView ptr = activity.findViewById(R.id.frag_borrow_invest_a_investment);
		// The first page holds 10 records. Waiting for the refresh to end as well keeps the next
		// pull from starting while a load is still open.
		TestSupport.waitUntil(() -> records(ptr).getCount() == 10 && !ptr.isRefreshing());
		View row = records(ptr).getView(0, null, ptr.getRefreshableView());
		// Names are masked numbers: a 1 and two digits, four stars, then four digits. Money has
		// exactly two decimals, and the time is a yyyy-MM-dd date.
		assertTrue(text(row, R.id.item_lsv_investment_tv_prize_name).matches("1\\d\\d\\*{4}\\d{4}"));
		assertTrue(text(row, R.id.item_lsv_investment_money).matches("\\d+\\.\\d\\d"));
		assertTrue(text(row, R.id.item_lsv_investment_time).matches("\\d{4}-\\d\\d-\\d\\d"));
		assertEquals(View.GONE, activity.findViewById(R.id.frag_borrow_invest_investment).getVisibility());

		pullUp(ptr);
		// The second pull adds 2 rows for 12 in all. The third pull only toasts that there is no
		// more data, loads nothing and leaves the list not refreshing.
		TestSupport.waitUntil(() -> records(ptr).getCount() == 12 && !ptr.isRefreshing());

		pullUp(ptr);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
		assertEquals(12, records(ptr).getCount());
		assertFalse(ptr.isRefreshing());
	}

	@Test
	public void unknownDealShowsEmptyMessageAndPullUpReloads() {
		// The server has no records for this id, so the empty message
		// frag_borrow_invest_investment becomes visible and the wrapped adapter holds 0 rows.
		Details_Activity activity = openRecords("999");
		PullToRefreshListView ptr = activity.findViewById(R.id.frag_borrow_invest_a_investment);
		View empty = activity.findViewById(R.id.frag_borrow_invest_investment);
		TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE && !ptr.isRefreshing());
		assertEquals(0, records(ptr).getCount());

		// With nothing loaded, a pull-up starts over from page 1: a request that ends the pull.
		pullUp(ptr);
		assertTrue(ptr.isRefreshing());
		TestSupport.waitUntil(() -> !ptr.isRefreshing());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void calculatorShowsEarnings() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The earnings are recomputed as the amount text changes. With these three arguments, an
		// amount of 10000 shows ￥100.00 and hides the hint view.
		DialogCalculate.Calculate(activity, "30", "0", "12");
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView money = dialog.findViewById(R.id.act_dialog_calcullate_edt_money);
		TextView earnings = dialog.findViewById(R.id.act_dialog_calcullate_money_look);
		View hint = dialog.findViewById(R.id.textview);

		money.setText("10000");
		assertEquals("￥100.00", earnings.getText().toString());
		assertEquals(View.GONE, hint.getVisibility());
		// a lone point is no amount yet
		money.setText(".");
		assertEquals("", earnings.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());
		// Empty text, like a lone point, clears the earnings and shows the hint again.
		money.setText("");
		assertEquals("", earnings.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());

		// The dialog_qx button dismisses the dialog.
		dialog.findViewById(R.id.dialog_qx).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sortDialogsHandEachChoiceToTheCaller() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> got = new ArrayList<>();
		// RedpacketTimeDialog hands 1 for ll_inverted_order and 2 for ll_sort_order to the
		// callback, and each pick also dismisses the dialog.
		for (int id : new int[] {R.id.ll_inverted_order, R.id.ll_sort_order}) {
			Dialog dialog = new RedpacketTimeDialog(activity, got::add);
			dialog.show();
			dialog.findViewById(id).performClick();
			assertFalse(dialog.isShowing());
		}
		for (int id : new int[] {R.id.ll_coupon_all, R.id.ll_coupon_coupon, R.id.ll_coupon_earnings}) {
			// MyCouponSearchActivity is constructed here as a Dialog; ll_coupon_all,
			// ll_coupon_coupon and ll_coupon_earnings hand 0, 1 and 2.
			Dialog dialog = new MyCouponSearchActivity(activity, got::add);
			dialog.show();
			dialog.findViewById(id).performClick();
			assertFalse(dialog.isShowing());
		}
		// The callback list collects both loops in order: 1 and 2 from the first dialog, then 0, 1
		// and 2 from the second.
		assertEquals(Arrays.asList(1, 2, 0, 1, 2), got);
	}
}
