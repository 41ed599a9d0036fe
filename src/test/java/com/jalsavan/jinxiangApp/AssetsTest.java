/*
 * Robolectric tests for the asset screens, each run against the TestSupport server with a demo
 * user logged in before every test. They cover the money totals with their monthly curve and year
 * picker, the same screen's statistics mode opened from the calendar, the monthly notes list, the
 * repayment calendar with its day list, and the investment detail screen. Helpers drive the custom
 * views through synthetic touch events: dragging a WheelView by one item, tapping a day cell
 * worked out from the month's first weekday, and reading marked days back from the small circles
 * the grid draws on a shadow canvas. Screens fill asynchronously, so tests poll with waitUntil for
 * a field to fill or a progress dialog to close before asserting. Refused or unreadable answers
 * must leave the fields empty, and some must show a failure toast.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.MyLine;
import com.jalsavan.jinxiangApp.customview.SDSimpleProjectDetailItemView;
import com.jalsavan.jinxiangApp.datepicker.views.DatePicker;
import com.jalsavan.jinxiangApp.datepicker.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.login();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x, float y) {
		// downTime and eventTime are both 0 and meta state is 0. The event is dispatched straight
		// to the view, so the view's own touch handling runs.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Drags a wheel by one item: up brings the next item to the middle. */
	private static void dragWheel(WheelView wheel, boolean up) {
		// One item is taken as 41 dp, converted to pixels with the screen density, and a negative
		// step moves the finger up. At density 1.5 the step is 61.5 px.
		float step = wheel.getResources().getDisplayMetrics().density * 41 * (up ? -1 : 1);
		// The whole gesture stays at x 10 and starts at y 100, so only the vertical distance
		// counts.
		touch(wheel, MotionEvent.ACTION_DOWN, 10, 100);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, 100 + step);
		touch(wheel, MotionEvent.ACTION_UP, 10, 100 + step);
	}

	/** The grid index of the first day of the month the picker shows (Sunday first). */
	private static int firstColumn(DatePicker picker) {
		// clear() drops the current time fields, so the calendar holds only the date set next.
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are 0-based while the picker's getCurrentMonth is 1-based, hence the
		// minus one.
		c.set(picker.getCurrentYear(), picker.getCurrentMonth() - 1, 1);
		// Sunday gives 0 and Saturday 6. A month starting on a Wednesday gives 3 leading blank
		// cells.
		return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	/** Taps a day of the month the picker shows, at its cell in the grid. */
	private static void tapDay(DatePicker picker, int day) {
		// With 3 leading cells, day 12 is index 14: row 2, column 0.
		int index = firstColumn(picker) + day - 1;
		View grid = picker.monthView;
		// The grid is taken as 7 columns by 6 rows, and y is offset by the grid's top because the
		// events go to the picker. In a 700 by 600 grid, index 14 is at x 50 and y top+250.
		float x = (index % 7 + 0.5f) * grid.getWidth() / 7;
		float y = grid.getTop() + (index / 7 + 0.5f) * grid.getHeight() / 6;
		// The tap is sent to the picker rather than the grid, so the picker's own tap detection
		// picks the day.
		touch(picker, MotionEvent.ACTION_DOWN, x, y);
		touch(picker, MotionEvent.ACTION_UP, x, y);
	}

	/** The days the grid marks with a dot (the small circles it draws). */
	private static List<Integer> markedDays(DatePicker picker) {
		View grid = picker.monthView;
		// Drawing onto a bitmap-backed canvas lets ShadowCanvas record every circle the grid
		// paints.
		Canvas canvas = new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
		grid.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		List<Integer> days = new ArrayList<>();
		for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
			ShadowCanvas.CirclePaintHistoryEvent circle = drawn.getDrawnCircle(i);
			// Only circles with a radius under a sixtieth of the grid's height count as marks. Any
			// larger circle is not taken as one.
			if (circle.radius < grid.getHeight() / 60f) {
				// The centre is mapped back to a row and column. At centre (250, 150) in a 700 by
				// 600 grid that is row 1, column 2, index 9, which is day 7 when the month has 3
				// leading cells.
				int index = (int) (circle.centerY * 6 / grid.getHeight()) * 7 + (int) (circle.centerX * 7 / grid.getWidth());
				days.add(index - firstColumn(picker) + 1);
			}
		}
		return days;
	}

	private static MyMoneyActivity openMyMoney() {
		MyMoneyActivity activity = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		// The totals arrive asynchronously, and a non-empty total marks the answer as applied.
		TestSupport.waitUntil(() -> !text(activity, R.id.zcje).isEmpty());
		return activity;
	}

	@Test
	public void myMoneyFillsTotalsAndCurveAndReloadsTheChosenYear() {
		MyMoneyActivity activity = openMyMoney();
		// The total is available plus frozen plus pending principal and interest: 5000.00 +
		// 1000.00 + 3541.66 = 9541.66, where 3541.66 = 3500.00 + 41.66.
		assertEquals("9541.66", text(activity, R.id.zcje));
		assertEquals("5000.00", text(activity, R.id.kyje));
		assertEquals("1000.00", text(activity, R.id.djje));
		assertEquals("3541.66", text(activity, R.id.dsbx));
		assertEquals("3500.00", text(activity, R.id.dsbj));
		assertEquals("41.66", text(activity, R.id.dslx));
		assertEquals("45.00", text(activity, R.id.ljsylx));
		assertEquals("30.00", text(activity, R.id.ljsyhb));
		int year = YearMonth.now().getYear();
		// The demo investments are dated relative to now, so the expected curve is worked out from
		// today's date.
		List<Integer> expected = investedIn(year);
		MyLine curve = activity.findViewById(R.id.linear);
		assertEquals(expected, curve.getList());

		// Clicking the curve passes its twelve monthly values to the notes screen as the "money"
		// extra.
		curve.performClick();
		Intent notes = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyMoneyNotesActivity.class.getName(), notes.getComponent().getClassName());
		assertEquals(expected, notes.getIntegerArrayListExtra("money"));

		TextView yearButton = activity.findViewById(R.id.title_right);
		assertEquals(year + "年", yearButton.getText().toString());
		yearButton.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView wheel = dialog.findViewById(R.id.Time_year);
		// the wheel runs from 2015 to this year, which it shows first
		assertEquals("" + year, wheel.getCurrentItemValue());
		// This year is the wheel's last item, so dragging up leaves it there. Dragging down moves
		// to the previous year.
		dragWheel(wheel, true);
		assertEquals("" + year, wheel.getCurrentItemValue());
		dragWheel(wheel, false);
		assertEquals("" + (year - 1), wheel.getCurrentItemValue());
		// Confirming closes the dialog, relabels the button and requests the chosen year's data.
		dialog.findViewById(R.id.dialog_ensure_button_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals((year - 1) + "年", yearButton.getText().toString());
		// Click the curve until the notes intent's first date is January of the chosen year, which
		// shows the new year's data has arrived. Each click consumes the next started intent.
		TestSupport.waitUntil(() -> {
			curve.performClick();
			return ((year - 1) + "-01").equals(shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("date").get(0));
		});
		assertEquals(investedIn(year - 1), curve.getList());
	}

	/** The demo user invested 2000 two months ago, 1000 last month and 500 this month. */
	private static List<Integer> investedIn(int year) {
		// Months with no investment stay 0. In February, two months ago is last December, so this
		// year has only 1000 in January and 500 in February, while last year has 2000 in December.
		List<Integer> expected = new ArrayList<>(Collections.nCopies(12, 0));
		int[][] invested = { { -2, 2000 }, { -1, 1000 }, { 0, 500 } };
		for (int[] entry : invested) {
			YearMonth month = YearMonth.now().plusMonths(entry[0]);
			if (month.getYear() == year) {
				expected.set(month.getMonthValue() - 1, entry[1]);
			}
		}
		return expected;
	}

	@Test
	public void unreadableOrRefusedAnswersLeaveTheScreensUnfilled() {
		// the password saved in the app was changed elsewhere: each answer is a refusal
		TestSupport.login().setUserPassword("654321");
		// The saved password no longer matches the server, so the totals request is refused.
		MyMoneyActivity refused = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		// The progress dialog closing marks the request as finished, even though nothing was
		// filled.
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(refused, R.id.zcje));
		MyMoneyActivity statistics = openStatistics(YearMonth.now() + "-05");
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(statistics, R.id.zcje));
		RepayCalendarActivity calendar = Robolectric.buildActivity(RepayCalendarActivity.class).setup().get();
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(calendar, R.id.repaycalendar_repay_money_sum));

		// an answer that is not the calendar's JSON is told, and the month can still be changed
		TestSupport.login();
		// The server is set to answer with an HTML error page instead of JSON.
		TestSupport.answerWith("<html>502 Bad Gateway</html>");
		RepayCalendarActivity unread = Robolectric.buildActivity(RepayCalendarActivity.class).setup().get();
		// The unreadable answer shows one failure toast and leaves the sum empty.
		expectFailureToasts(1);
		assertEquals("", text(unread, R.id.repaycalendar_repay_money_sum));
		TestSupport.waitUntil(() -> !text(unread, R.id.repaycalendar_todaydate).isEmpty());
		unread.findViewById(R.id.title_right).performClick();
		Dialog months = ShadowDialog.getLatestDialog();
		// In January the drag goes up to February, and otherwise down to the previous month, so a
		// different month is always chosen and requested again.
		dragWheel(months.findViewById(R.id.Time_moth), YearMonth.now().getMonthValue() == 1);
		months.findViewById(R.id.dialog_ensure_button_sure).performClick();
		expectFailureToasts(2);
	}

	private static void expectFailureToasts(int count) {
		// shownToastCount counts every toast in the test, so callers pass the running total.
		TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == count);
		assertEquals("接口访问失败或者json解析出错!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myMoneyWithoutUserRequestsNothing() {
		// With no local user the screen sends no request, leaving the total empty and the curve's
		// list empty.
		App.getApplication().setmLocalUser(null);
		MyMoneyActivity activity = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		assertEquals("", text(activity, R.id.zcje));
		assertTrue(((MyLine) activity.findViewById(R.id.linear)).getList().isEmpty());
	}

	@Test
	public void notesListThisYearsMonthsWithTheCurrentOneOnTop() {
		MyMoneyActivity money = openMyMoney();
		money.findViewById(R.id.linear).performClick();
		Intent intent = shadowOf(money).getNextStartedActivity();
		List<Integer> amounts = intent.getIntegerArrayListExtra("money");
		List<String> dates = intent.getStringArrayListExtra("date");
		// the emulated device clock starts in 1970: set it to today, as the server's dates are
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The notes screen takes both lists from the intent the curve click built.
		MyMoneyNotesActivity activity = Robolectric.buildActivity(MyMoneyNotesActivity.class, intent).setup().get();

		assertEquals("普通账户", text(activity, R.id.pt_title));
		assertEquals("￥5000.00", text(activity, R.id.pt_money));
		// The current month is read in GMT+8. The year check makes sure it indexes the same year
		// as the curve's list.
		Time time = new Time("GMT+8");
		time.setToNow();
		int current = time.month;
		assertEquals(YearMonth.now().getYear(), time.year);
		// Row 0 always shows the current month.
		assertEquals(dates.get(current), text(activity, R.id.month_0));
		assertEquals("￥" + amounts.get(current), text(activity, R.id.money_0));
		// Rows 1 to 12 map to month index 12 - row, so row 1 is December and row 12 is January,
		// and only months before the current one are visible. In April (index 3), only rows 10 to
		// 12 show, for March, February and January.
		for (int row = 1; row <= 12; row++) {
			int index = 12 - row;
			String name = activity.getPackageName();
			// The rows are numbered, so their ids are looked up by name.
			View line = activity.findViewById(activity.getResources().getIdentifier("linearlayout_" + row, "id", name));
			assertEquals("row " + row, index < current, line.getVisibility() == View.VISIBLE);
			if (index < current) {
				assertEquals(dates.get(index), text(activity, activity.getResources().getIdentifier("month_" + row, "id", name)));
				assertEquals("￥" + amounts.get(index), text(activity, activity.getResources().getIdentifier("money_" + row, "id", name)));
			}
		}
	}

	private static List<NewFunctionDialog> newFunctionPages() {
		List<NewFunctionDialog> pages = new ArrayList<>();
		// getShownDialogs includes dialogs already dismissed, so the count covers every page shown
		// in the test.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof NewFunctionDialog) {
				pages.add((NewFunctionDialog) dialog);
			}
		}
		return pages;
	}

	private static RepayCalendarActivity openCalendar() {
		RepayCalendarActivity activity = Robolectric.buildActivity(RepayCalendarActivity.class).setup().get();
		// Both the month's sum and the selected day must be filled before the calendar counts as
		// loaded.
		TestSupport.waitUntil(() -> !text(activity, R.id.repaycalendar_repay_money_sum).isEmpty()
				&& !text(activity, R.id.repaycalendar_todaydate).isEmpty());
		return activity;
	}

	@Test
	public void calendarShowsTheFourNewFunctionPagesOnlyOnce() {
		openCalendar();
		List<NewFunctionDialog> pages = newFunctionPages();
		// The first opening shows four pages.
		assertEquals(4, pages.size());
		for (NewFunctionDialog page : pages) {
			// Tapping a page's background dismisses it.
			page.findViewById(R.id.dialog_new_function_bg).performClick();
			assertFalse(page.isShowing());
		}
		// The count stays at four, so opening the calendar again shows no new page.
		openCalendar();
		assertEquals(4, newFunctionPages().size());
	}

	/** The rows the day's list shows, each as "name|rate|money|header". */
	private static List<String> rows(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.repaycalendar_listview)).getAdapter();
		List<String> rows = new ArrayList<>();
		// A null adapter, meaning the day has no deals, yields an empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is built fresh with no recycled view and no parent.
			View row = adapter.getView(i, null, null);
			// A row whose header is hidden adds an empty last field.
			View header = row.findViewById(R.id.item_lsv_repaycalendar_ll);
			rows.add(((TextView) row.findViewById(R.id.item_lsv_repay_txt_amount_of_name)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.item_lsv_repay_txt_borrow_rate_year)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.item_lsv_repay_txt_principal)).getText() + "|"
					+ (header.getVisibility() == View.VISIBLE
							? ((TextView) row.findViewById(R.id.item_lsv_repaycalendar_todaydate)).getText() + " "
									+ ((TextView) row.findViewById(R.id.item_lsv_repaycalendar_statu)).getText()
							: ""));
		}
		return rows;
	}

	@Test
	public void calendarLoadsMonthListsTheDaysDealsAndOpensDetails() {
		RepayCalendarActivity activity = openCalendar();
		// These figures are this month's due sum and the amount already repaid in the demo data.
		assertEquals("33.33", text(activity, R.id.repaycalendar_repay_money_sum));
		assertEquals("25.00", text(activity, R.id.repaycalendar_true_repay_money));
		DatePicker picker = activity.findViewById(R.id.datepickerview);
		// The demo user has repayments due on the 5th and the 12th of this month.
		assertEquals(List.of(5, 12), markedDays(picker));
		String month = YearMonth.now().toString();

		tapDay(picker, 12);
		// The selected-day label shows the chosen day's loaded list has been applied.
		TestSupport.waitUntil(() -> (month + "-12").equals(text(activity, R.id.repaycalendar_todaydate)));
		// The bottom panel stays hidden while the day has deals.
		assertEquals(View.GONE, activity.findViewById(R.id.act_repay_calendar_bottom_ll).getVisibility());
		assertEquals(List.of("稳盈宝101期|12.00%|5.00|" + month + "-12 已还", "稳盈宝102期|10.00%|8.33|" + month + "-12 应还"), rows(activity));

		tapDay(picker, 5);
		TestSupport.waitUntil(() -> (month + "-05").equals(text(activity, R.id.repaycalendar_todaydate)));
		assertEquals(List.of("稳盈宝101期|12.00%|20.00|" + month + "-05 已还"), rows(activity));
		ListView list = activity.findViewById(R.id.repaycalendar_listview);
		// Clicking the row's inner layout opens the deal's detail with its id.
		list.getAdapter().getView(0, null, list).findViewById(R.id.item_lsv_repay_calendar_lin).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(InvestmentDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("Deal_id"));

		// Tapping the sum opens MyMoneyActivity in statistics mode for the selected date.
		activity.findViewById(R.id.repaycalendar_repay_money_ll).performClick();
		Intent statistics = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyMoneyActivity.class.getName(), statistics.getComponent().getClassName());
		assertEquals("RepayCalendarActivity", statistics.getStringExtra("FromWhere"));
		assertEquals(month + "-05", statistics.getStringExtra("Date"));

		// The 1st has no deals, so the bottom panel shows the message and the list loses its
		// adapter.
		tapDay(picker, 1);
		TestSupport.waitUntil(() -> (month + "-01").equals(text(activity, R.id.repaycalendar_todaydate)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.act_repay_calendar_bottom_ll).getVisibility());
		assertEquals("本日没有还款信息", text(activity, R.id.repaycalendar_statu));
		assertNull(list.getAdapter());
	}

	@Test
	public void calendarSwipeAndDialogLoadOtherMonths() {
		RepayCalendarActivity activity = openCalendar();
		DatePicker picker = activity.findViewById(R.id.datepickerview);
		float width = picker.getWidth(), y = picker.monthView.getTop() + 20;
		// A right-to-left swipe across the grid, from 80% to 20% of its width, moves to the next
		// month.
		touch(picker, MotionEvent.ACTION_DOWN, width * 0.8f, y);
		touch(picker, MotionEvent.ACTION_MOVE, width * 0.5f, y);
		touch(picker, MotionEvent.ACTION_UP, width * 0.2f, y);
		YearMonth next = YearMonth.now().plusMonths(1);
		// The title views keep the numeric year and month as their tags.
		assertEquals(next.getYear(), picker.titleView.getTvYear().getTag());
		assertEquals(next.getMonthValue(), picker.titleView.getTvMonth().getTag());
		assertEquals(next.getMonthValue() + "月", picker.titleView.getTvMonth().getText().toString());
		// Wait for both the next month's sum and its first day to be selected.
		TestSupport.waitUntil(() -> "3533.33".equals(text(activity, R.id.repaycalendar_repay_money_sum))
				&& (next + "-01").equals(text(activity, R.id.repaycalendar_todaydate)));
		assertEquals("0.00", text(activity, R.id.repaycalendar_true_repay_money));
		assertEquals(List.of(5, 12, 20), markedDays(picker));
		tapDay(picker, 12);
		TestSupport.waitUntil(() -> (next + "-12").equals(text(activity, R.id.repaycalendar_todaydate)));
		ListView list = activity.findViewById(R.id.repaycalendar_listview);
		assertEquals(1, list.getAdapter().getCount());

		activity.findViewById(R.id.title_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView years = dialog.findViewById(R.id.Time_year);
		WheelView months = dialog.findViewById(R.id.Time_moth);
		// The dialog opens on the picker's current month.
		assertEquals("" + next.getYear(), years.getCurrentItemValue());
		assertEquals(next.getMonthValue() + " 月", months.getCurrentItemValue().trim());
		// Dragging up in January and down otherwise always picks another month.
		dragWheel(months, next.getMonthValue() == 1);
		// The wheels are read back after the drag to get the month actually chosen.
		int year = Integer.parseInt(years.getCurrentItemValue());
		int month = Integer.parseInt(months.getCurrentItemValue().replace("月", "").trim());
		dialog.findViewById(R.id.dialog_ensure_button_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(year, picker.titleView.getTvYear().getTag());
		assertEquals(month, picker.titleView.getTvMonth().getTag());
		assertEquals(month, picker.getCurrentMonth());
		TestSupport.waitUntil(() -> "0.00".equals(text(activity, R.id.repaycalendar_repay_money_sum)));
		// The answer refreshes the day's panel: the chosen month's first day has no deals.
		assertEquals(YearMonth.of(year, month) + "-01", text(activity, R.id.repaycalendar_todaydate));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.act_repay_calendar_bottom_ll).getVisibility());
		assertNull(list.getAdapter());
	}

	/**
	 * Statistics mode is selected by the FromWhere extra, and Date may be null.
	 */
	private static MyMoneyActivity openStatistics(String date) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMoneyActivity.class);
		intent.putExtra("FromWhere", "RepayCalendarActivity");
		intent.putExtra("Date", date);
		return Robolectric.buildActivity(MyMoneyActivity.class, intent).setup().get();
	}

	@Test
	public void statisticsFromTheCalendarRelabelAndFillTheFigures() {
		// The date is the 5th of this month.
		MyMoneyActivity activity = openStatistics(YearMonth.now() + "-05");
		TestSupport.waitUntil(() -> !text(activity, R.id.zcje).isEmpty());
		assertEquals("回款统计", text(activity, R.id.title_center));
		assertEquals("本月应回款", text(activity, R.id.zcje_txt));
		assertEquals("33.33", text(activity, R.id.zcje));
		assertEquals("应回本金", text(activity, R.id.kyje_txt));
		assertEquals("0.00", text(activity, R.id.kyje));
		assertEquals("应回利息", text(activity, R.id.djje_txt));
		assertEquals("33.33", text(activity, R.id.djje));
		assertEquals("平台总回款", text(activity, R.id.dsbx_txt));
		assertEquals("25.00", text(activity, R.id.dsbx));
		assertEquals("已回本金", text(activity, R.id.dsbj_txt));
		assertEquals("0.00", text(activity, R.id.dsbj));
		assertEquals("已回利息", text(activity, R.id.dslx_txt));
		assertEquals("25.00", text(activity, R.id.dslx));
		// 25.00 repaid of 33.33 due is 75%.
		assertEquals("75%", text(activity, R.id.act_my_money_ll_botton2_percent));
		assertEquals("理财好手", text(activity, R.id.act_my_money_ll_botton2_txt));
		assertEquals(View.GONE, activity.findViewById(R.id.act_my_money_ll_botton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.act_my_money_ll_botton2).getVisibility());
		MyLine curve = activity.findViewById(R.id.linear);
		// The curve holds this month's due sum as the whole number 33.
		assertEquals(33, (int) curve.getList().get(YearMonth.now().getMonthValue() - 1));

		// a month without repayments earns no title: the third panel shows instead
		MyMoneyActivity empty = openStatistics("2015-01-05");
		// A month in 2015 has no demo repayments, so every figure is zero.
		TestSupport.waitUntil(() -> !text(empty, R.id.zcje).isEmpty());
		assertEquals("0.00", text(empty, R.id.zcje));
		assertEquals(View.GONE, empty.findViewById(R.id.act_my_money_ll_botton2).getVisibility());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.act_my_money_ll_botton3).getVisibility());

		// without a date nothing is requested, and the curve does not open the notes
		MyMoneyActivity noDate = openStatistics(null);
		// With no date, no request is sent.
		assertEquals("", text(noDate, R.id.zcje));
		// The curve has no values without a date, so clicking it starts nothing.
		noDate.findViewById(R.id.linear).performClick();
		assertNull(shadowOf(noDate).getNextStartedActivity());
	}

	private static String right(Activity activity, int id) {
		// Each detail row shows its value in the right-hand text view.
		return ((SDSimpleProjectDetailItemView) activity.findViewById(id)).inverstdetail_item_tv_right.getText().toString();
	}

	private static InvestmentDetailActivity openDetail(String dealId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestmentDetailActivity.class);
		intent.putExtra("Deal_id", dealId);
		return Robolectric.buildActivity(InvestmentDetailActivity.class, intent).setup().get();
	}

	@Test
	public void investmentDetailFillsTheDeal() {
		InvestmentDetailActivity activity = openDetail("101");
		TestSupport.waitUntil(() -> !text(activity, R.id.act_investment_detail_project_title).isEmpty());
		assertEquals("投资详情", text(activity, R.id.title_center));
		assertEquals("稳盈宝101期", text(activity, R.id.act_investment_detail_project_title));
		assertEquals("标的编号 101", text(activity, R.id.act_investment_detail_tv_num));
		assertEquals("12.00%", text(activity, R.id.act_investment_detail_sdview_rate));
		assertEquals("90天", text(activity, R.id.act_project_detail_sdview_repay_time));
		assertEquals("100元起投", text(activity, R.id.act_investment_detail_sdview_min_loan_money));
		// The planned repayment is the 5th of next month, and the actual payment was the 5th of
		// this month.
		assertEquals(YearMonth.now().plusMonths(1).atDay(5).toString(), right(activity, R.id.act_investment_detail_plan_repayment_date));
		assertEquals("2000.00", right(activity, R.id.act_investment_detail_real_investment_money));
		assertEquals("40.00", right(activity, R.id.act_investment_detail_real_earnings));
		assertEquals("5.00", right(activity, R.id.act_investment_detail_activity_earnings));
		assertEquals("2060.00", right(activity, R.id.act_investment_detail_sum_principal_interest));
		assertEquals("40.00", right(activity, R.id.act_investment_detail_reclaimed_principal_interest));
		assertEquals(YearMonth.now().atDay(5).toString(), right(activity, R.id.act_investment_detail_actual_payment_date));
		assertEquals("应还", right(activity, R.id.act_investment_detail_state));

		// a deal the user has not invested in is refused: the screen stays unfilled
		InvestmentDetailActivity refused = openDetail("999");
		// The refused answer only closes the progress dialog and fills nothing.
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(refused, R.id.act_investment_detail_project_title));
		assertEquals("", right(refused, R.id.act_investment_detail_state));

		// an answer without the deal's status fills the rest and shows the status as missing
		TestSupport.answerWith("{\"response_code\":1,\"name\":\"稳盈宝103期\",\"progress_point\":\"50.00\"}");
		// The answer has a name but no status field.
		InvestmentDetailActivity noStatus = openDetail("103");
		TestSupport.waitUntil(() -> "稳盈宝103期".equals(text(noStatus, R.id.act_investment_detail_project_title)));
		// The missing status is shown with the placeholder text.
		assertEquals("暂无数据", right(noStatus, R.id.act_investment_detail_state));
	}
}
