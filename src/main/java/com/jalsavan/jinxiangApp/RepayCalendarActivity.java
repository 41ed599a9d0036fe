/*
 * Shows a monthly repayment calendar: it fetches one month's repayment data from the server, marks
 * the days with repayments on the DatePicker, and lists the deals for the selected day. Each
 * request's result replaces data_lists and mDateList, then posts COMPLETED to handler, which
 * rebuilds the bottom panel for the selected day through setAdapterFun. Paging the calendar or
 * confirming a year and month in the bottom picker dialog requests that month again. Each touch
 * release starts a TimeThread that posts COMPLETED only if the touch was not a drag.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.adapter.RepayCalendarAdapter;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDListviewRepayCalendar;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleViewMyMoney;
import com.jalsavan.jinxiangApp.datepicker.utils.DialogUtil;
import com.jalsavan.jinxiangApp.datepicker.views.DatePicker;
import com.jalsavan.jinxiangApp.datepicker.views.MonthView;
import com.jalsavan.jinxiangApp.datepicker.views.StrericWheelAdapter;
import com.jalsavan.jinxiangApp.datepicker.views.WheelView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RepayCalendarDayDataModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.RepayCalendarActModel;
import com.jalsavan.jinxiangApp.model.act.RepayCalendarDayDetailModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 还款日历界面
 */
public class RepayCalendarActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Year/month picker dialog, built again on every press of the title's right button; its
	 * confirm listener dismisses it through this field.
	 */
	private Dialog mPopDialog = null;
	/**
	 * 是否是当前月份
	 */
	private boolean isCurrentDate = false;

	/**
	 * 头部View
	 */
	@ViewInject(id = R.id.act_my_repaycalendar_title)
	private SDSimpleTitleViewMyMoney mTitle = null;

	/**
	 * 日期View
	 */
	@ViewInject(id = R.id.datepickerview)
	private DatePicker mDatePicker = null;

	@ViewInject(id = R.id.repaylinearlayout)
	private LinearLayout mLinearLayout = null;

	/**
	 * 本月还款金额
	 */
	@ViewInject(id = R.id.repaycalendar_repay_money_sum)
	private TextView mRepayMoneySum = null;

	/**
	 * 已还金额
	 */
	@ViewInject(id = R.id.repaycalendar_true_repay_money)
	private TextView mTrueRepayMoney = null;

	/**
	 * 还款日期
	 */
	@ViewInject(id = R.id.repaycalendar_todaydate)
	private TextView mRepayCalendarTodayDate = null;

	/**
	 * 状态
	 */
	@ViewInject(id = R.id.repaycalendar_statu)
	private TextView mRepayCalendarTodayStatu = null;

	/**
	 * 还款
	 */
	@ViewInject(id = R.id.repaycalendar_repay_money_ll)
	private LinearLayout mRepayCalendarRepayMoneyLinearlayout = null;

	/**
	 * Lists the selected day's deals; its adapter is set to null when the day has no entry or
	 * after the picker dialog is confirmed.
	 */
	@ViewInject(id = R.id.repaycalendar_listview)
	private SDListviewRepayCalendar mListView = null;

	/**
	 * 下方文本View
	 */
	@ViewInject(id = R.id.act_repay_calendar_bottom_ll)
	private LinearLayout mBottomLinearLayout = null;

	/**
	 * 每日还款数据
	 */
	private List<RepayCalendarDayDataModel> data_lists = new ArrayList<RepayCalendarDayDataModel>();

	/**
	 * Built again by setAdapterFun each time the selected day matches an entry in data_lists.
	 */
	private RepayCalendarAdapter mAdapter = null;

	/**
	 * Set to true on ACTION_DOWN and cleared by ACTION_MOVE once more than 100 ms have passed
	 * since that down. TimeThread posts a refresh only while it is still true. It starts as true,
	 * so the thread started in init posts once.
	 */
	private boolean TouchFlag = true;
	/**
	 * Time of the last ACTION_DOWN, in milliseconds, used for the 100 ms drag test.
	 */
	private long currentMS = 0;
	private int mCurrentPage = 1; // 当前界面值

	/**
	 * Message code meaning "refresh the selected day's details", sent both by TimeThread and after
	 * each month's data arrives.
	 */
	private final static int COMPLETED = 0;// 完成

	// 排序存储
	private List<RepayCalendarDayDetailModel> sort_list_ing = new ArrayList<RepayCalendarDayDetailModel>();
	/**
	 * setAdapterFun clears both lists and refills them on each call; sort_list_ed ends up holding
	 * the repaid deals followed by the unpaid ones.
	 */
	private List<RepayCalendarDayDetailModel> sort_list_ed = new ArrayList<RepayCalendarDayDetailModel>();

	private NewFunctionDialog newFunctionDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_calendar);
		// Must run after setContentView and before init, because init and everything it calls use
		// the @ViewInject fields.
		SDIoc.injectView(this);
		init();
	}

	/**
	 * Order of steps: the one-time intro dialogs, the title buttons, the click and touch
	 * listeners, one delayed refresh of the day panel, then the request for the picker's current
	 * month.
	 */
	private void init() {
		// 加载新功能
		SharedPreferences preferences = this.getSharedPreferences("newfunction",
				Context.MODE_WORLD_READABLE);
		// 默认为true
		boolean flag = preferences.getBoolean("newfunction", true);
		// The flag defaults to true. On version "2.5" four image dialogs are created and shown
		// (bg4 down to bg1), and the field keeps only the last one. False is then stored so later
		// launches skip them. If the version is anything else, the flag stays true.
		if (flag) {
			// 判断版本号
			if (this.getVersion().equals("2.5")) {
				// 显示新功能
				newFunctionDialog = new NewFunctionDialog(
						RepayCalendarActivity.this,
						R.drawable.new_function_2_5_bg4);
				newFunctionDialog.show();

				// 显示新功能
				newFunctionDialog = new NewFunctionDialog(
						RepayCalendarActivity.this,
						R.drawable.new_function_2_5_bg3);
				newFunctionDialog.show();

				// 显示新功能
				newFunctionDialog = new NewFunctionDialog(
						RepayCalendarActivity.this,
						R.drawable.new_function_2_5_bg2);
				newFunctionDialog.show();

				// 显示新功能
				newFunctionDialog = new NewFunctionDialog(
						RepayCalendarActivity.this,
						R.drawable.new_function_2_5_bg1);
				newFunctionDialog.show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("newfunction", false);
				editor.commit();
			}
		}

		initTitle();
		registeClick();
		initDatePicker();
		// TouchFlag is still true here, so after 50 ms this posts COMPLETED and fills the day
		// panel for the picker's default date before the month data arrive.
		new TimeThread().start();
		initData();
	}

	/**
	 * 初始化头部View
	 */
	private void initTitle() {
		mTitle.setTitle("还款日历");
		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleViewMyMoney.OnLeftButtonClickListener() {
					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);

		// The right button opens the year/month wheel dialog.
		mTitle.setRightButton("日历", R.drawable.calendardepressdown,
				new SDSimpleTitleViewMyMoney.OnRightButtonClickListener() {
					@Override
					public void onRightBtnClick(View button) {
						PopuDialogshow();
					}
				}, null);
	}

	/**
	 * 弹出日历Dialog选择框
	 */
	private void PopuDialogshow() {
		View mParentView = LayoutInflater.from(this).inflate(
				R.layout.item_datepicker, null);

		/**
		 * 设置年份的滑动
		 */
		final WheelView mYear = (WheelView) mParentView
				.findViewById(R.id.Time_year);
		// Year entries run from 2015 to the displayed year plus 9. For example, a displayed year
		// of 2017 gives 2017-2015+10 = 12 entries, 2015 to 2026. The year tag holds the displayed
		// year as an Integer.
		String[] content = new String[(Integer) mDatePicker.titleView.getTvYear().getTag() - 2015 + 10];
		int mStartYear = 2015;
		for (int i = 0; i < content.length; i++) {
			content[i] = String.valueOf(mStartYear);
			mStartYear++;
		}
		// 年份从2015年开始，选中当前显示的年份
		mYear.setAdapter(new StrericWheelAdapter(content));
		// The wheel index is year minus 2015, so 2017 selects index 2.
		int mYearCurrentItem = (Integer) mDatePicker.titleView.getTvYear()
				.getTag() - 2015;
		mYear.setCurrentItem(mYearCurrentItem);
		mYear.setCyclic(false);
		mYear.setInterpolator(new AnticipateOvershootInterpolator());

		/**
		 * 设置月份的滑动
		 */
		String[] mMonths = new String[] { "1 月", "2 月 ", "3 月 ", "4 月 ", "5 月 ",
				"6 月 ", "7 月 ", "8 月 ", "9 月 ", "10 月 ", "11 月 ", "12 月 " };
		// The first month label has no trailing space and the others have one; the confirm
		// listener's parsing handles both forms.
		final WheelView mMonth = (WheelView) mParentView
				.findViewById(R.id.Time_moth);// 获取月份的控制器
		mMonth.setAdapter(new StrericWheelAdapter(mMonths));
		// 设置月份的当前值
		int mMonthCurrentItem = (Integer) mDatePicker.titleView.getTvMonth()
				.getTag() - 1;
		// The month tag is 1-based and the wheel is 0-based, so tag 3 selects "3 月 ".
		mMonth.setCurrentItem(mMonthCurrentItem);
		mMonth.setCyclic(false);
		mMonth.setInterpolator(new AnticipateOvershootInterpolator());

		mPopDialog = DialogUtil.createWeekDialog(mParentView,
				RepayCalendarActivity.this, true, "选择日期", false,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 比较所选年月是否与当前显示的年月不同
						int mMonthInt = Integer.parseInt(mMonth.getCurrentItemValue().substring(0,mMonth.getCurrentItemValue().length() - 2).trim());
						// mMonthInt is parsed from the label by dropping its last two characters
						// and trimming: "10 月 " gives "10 " and then 10, and "1 月" gives "1". The
						// chosen year and month are compared with the title tags to decide whether
						// anything changed.
						boolean yearChanged = Integer.parseInt(mYear
								.getCurrentItemValue()) != (Integer) mDatePicker.titleView
								.getTvYear().getTag();
						boolean monthChanged = mMonthInt != (Integer) mDatePicker.titleView
								.getTvMonth().getTag();
						// The title, the calendar and the data are updated only when the year or
						// month differs; in both cases the list is cleared and the dialog is
						// dismissed.
						if (yearChanged || monthChanged) {
							// 设置头部View的年份和月份
							mDatePicker.titleView
									.onMonthChange(mMonthInt);
							mDatePicker.titleView.onYearChange(Integer
									.parseInt(mYear.getCurrentItemValue()));
							
							// The day label has the same text as getYearMonthDay, set by handler.
							// The part before its last "-" is its year and month, so "2017-03-15"
							// gives "2017-03".
							String mRepayCalendarTodayDateText = mRepayCalendarTodayDate.getText().toString();
							String mRepayCalendarTodayDateYearAndMonth = mRepayCalendarTodayDateText.substring(0,mRepayCalendarTodayDateText.lastIndexOf("-")).trim();
							
							mDatePicker.monthView.setData(mRepayCalendarTodayDateText);
							
							String dialogYearAndMonth = null;
							// Pads the month to two digits so it can match that prefix: 2017 with
							// 3 gives "2017-03".
							if(mMonthInt < 10){
								 dialogYearAndMonth = mYear.getCurrentItemValue().trim()+"-0"+mMonthInt;
							}else{
								 dialogYearAndMonth = mYear.getCurrentItemValue().trim()+"-"+mMonthInt;
							}
							// isCurrentDate is true only when the picked month is the month of the
							// day shown in the label; it is passed to updateData.
							if (dialogYearAndMonth.equals(mRepayCalendarTodayDateYearAndMonth)) {
								isCurrentDate = true;
							}else {
								isCurrentDate = false;
							}
							// 设置月份界面
							mDatePicker.updateData(Integer.parseInt(mYear
									.getCurrentItemValue()), mMonthInt, 0,
									RepayCalendarActivity.this,isCurrentDate);

							// Requests the picked month, not the picker's current month.
							initData(mYear.getCurrentItemValue(), mMonthInt);
						}
						mListView.setAdapter(null);
						mPopDialog.dismiss();
					}
				});
		// Places the dialog at the bottom of the window.
		mPopDialog.getWindow().setGravity(Gravity.BOTTOM);
		mPopDialog.show();
	}

	/**
	 * 控件点击
	 */
	private void registeClick() {
		mRepayCalendarRepayMoneyLinearlayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repaycalendar_repay_money_ll:
			clickrepaymoneyll();
			break;
		default:
			break;
		}
	}

	/**
	 * 还款
	 */
	private void clickrepaymoneyll() {
		// Opens MyMoneyActivity, telling it which screen it came from and passing the selected
		// date.
		Intent intent = new Intent(this, MyMoneyActivity.class);
		intent.putExtra("FromWhere", "RepayCalendarActivity");
		intent.putExtra("Date", mDatePicker.getYearMonthDay());
		startActivity(intent);
	}

	/**
	 * 滑动更改具体的数据
	 */
	private void initData(String year, int month) {
		LocalUserModel user = App.getApplication().getmLocalUser();
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_repay");
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		// The month parameter is "yyyy-MM": "2017" with 3 gives "2017-03", and with 11 gives
		// "2017-11".
		if (month < 10) {
			mapData.put("month", year + "-0" + month);
		}else {
			mapData.put("month", year + "-" + month);
		}
		RequestModel model = new RequestModel(mapData);
		SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

			@Override
			public Object onSuccessInRequestThread(int statusCode,
					Header[] headers, String responseBody) {
				// If parsing fails the result is null. onSuccessInMainThread then returns early,
				// leaving the previous month's data and panel unchanged.
				RepayCalendarActModel model = null;
				try {
					model = JSON.parseObject(responseBody,
							RepayCalendarActModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return model;
			}

			@Override
			public void onStartInMainThread(Object result) {
				showLoadingDialog("请稍候...");
			}

			@Override
			public void onFinishInMainThread(Object result) {
				hideLoadingDialog();
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers,
					String responseBody, Object result) {
				final RepayCalendarActModel actRepayCalendarModel = (RepayCalendarActModel) result;
				// A response_code other than 1 is also ignored, leaving the shown data as before.
				if (SDInterfaceUtil.isActModelNull(actRepayCalendarModel) || actRepayCalendarModel.getResponse_code() != 1) {
					return;
				}
				mRepayMoneySum.setText(actRepayCalendarModel
						.getRepay_money_sum());
				mTrueRepayMoney.setText(actRepayCalendarModel
						.getTrue_repay_money());

				// Replaces the month's data; handler and setAdapterFun read data_lists on each
				// later refresh.
				data_lists = actRepayCalendarModel.getRepay_list();

				// 本月有还款的日期
				mDateList.clear();
				// mDateList is rebuilt with the date of each entry, and these dates are marked on
				// the calendar below.
				for (int i = 0; i < data_lists.size(); i++) {
					mDateList.add(data_lists.get(i).getDate());
				}
				// 刷新所选日期的还款信息
				RepayCalendarActivity.this.handler.sendEmptyMessage(COMPLETED);

				// 最后设置有还款的日期
				mDatePicker.setRepayDate(mDateList);
			}
		};
		// The handler's main-thread callbacks show and hide the loading dialog around the request.
		InterfaceServer.getInstance().requestInterface(model, handler, true);
	}

	/**
	 * 初始化Data数据
	 */
	private void initData() {
		LocalUserModel user = App.getApplication().getmLocalUser();
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_repay");
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		// Zero-pads single-digit months, for example year 2017 and month 9 give "2017-09".
		if (mDatePicker.getCurrentMonth() < 10) {
			mapData.put("month", mDatePicker.getCurrentYear() + "-0"
					+ mDatePicker.getCurrentMonth());
		}else {
			mapData.put("month", mDatePicker.getCurrentYear() + "-"
					+ mDatePicker.getCurrentMonth());
		}
		RequestModel model = new RequestModel(mapData);
		SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

			@Override
			public Object onSuccessInRequestThread(int statusCode,
					Header[] headers, String responseBody) {
				RepayCalendarActModel model = null;
				try {
					model = JSON.parseObject(responseBody,
							RepayCalendarActModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return model;
			}

			@Override
			public void onStartInMainThread(Object result) {
				showLoadingDialog("请稍候...");
			}

			@Override
			public void onFinishInMainThread(Object result) {
				hideLoadingDialog();
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers,
					String responseBody, Object result) {
				final RepayCalendarActModel actRepayCalendarModel = (RepayCalendarActModel) result;
				if (SDInterfaceUtil.isActModelNull(actRepayCalendarModel) || actRepayCalendarModel.getResponse_code() != 1) {
					return;
				}
				mRepayMoneySum.setText(actRepayCalendarModel
						.getRepay_money_sum());
				mTrueRepayMoney.setText(actRepayCalendarModel
						.getTrue_repay_money());

				data_lists = actRepayCalendarModel.getRepay_list();

				// 本月有还款的日期
				mDateList.clear();
				for (int i = 0; i < data_lists.size(); i++) {
					mDateList.add(data_lists.get(i).getDate());
				}
				// 刷新所选日期的还款信息
				RepayCalendarActivity.this.handler.sendEmptyMessage(COMPLETED);

				// 最后设置有还款的日期
				mDatePicker.setRepayDate(mDateList);
				
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler, true);
	}

	/**
	 * 初始化日历
	 */
	private void initDatePicker() {
		// On a month page change, the title is set from the picker's own current year and month
		// rather than the callback argument, and that month is requested again.
		mDatePicker.setOnPageChangeListener(new MonthView.OnPageChangeListener() {
			@Override
			public void onYearChange(int year) {
			}

			@Override
			public void onMonthChange(int month) {
				// 设置月份的标题
				mDatePicker.titleView.onMonthChange(mDatePicker.getCurrentMonth());
				// 设置年份的标题
				mDatePicker.titleView.onYearChange(mDatePicker.getCurrentYear());

				// 更改数据
				initData();
			}
		});

		mDatePicker.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				// A new touch re-arms the refresh and records when it started.
				case MotionEvent.ACTION_DOWN:
					TouchFlag = true;
					currentMS = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_UP:
					// Each release starts a thread that refreshes the day panel if the touch was
					// not a drag.
					new TimeThread().start();
					break;
				case MotionEvent.ACTION_MOVE:
					// A move more than 100 ms after the down counts as a drag, so the release will
					// not refresh the day panel.
					if (System.currentTimeMillis() - currentMS > 100) {
						TouchFlag = false;
					}
					break;
				}
				// Returning false lets the DatePicker still handle the event itself for paging and
				// day selection.
				return false;
			}
		});
	}

	/**
	 * Checks TouchFlag first, then sleeps 50 ms and posts COMPLETED. The message is handled on
	 * handler's thread, not on this worker thread.
	 */
	private class TimeThread extends Thread {
		public void run() {
			try {
				if (TouchFlag) {
					sleep(50);

					Message msg = new Message();
                    msg.what = COMPLETED;
                    handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 本月有还款的日期
	 */
	List<String> mDateList = new ArrayList<String>();

	/**
	 * Created with the default constructor while the activity is built, so its messages are
	 * handled on that thread's looper, where the views can be updated.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (msg.what == COMPLETED) { // 刷新所选日期的还款信息
				// The bottom text is hidden first and shown again only when no entry in data_lists
				// has the selected date.
				mBottomLinearLayout.setVisibility(View.GONE);
				mRepayCalendarTodayDate
						.setText(mDatePicker.getYearMonthDay());

				boolean flag = true;
				// The first entry whose date equals the selected day triggers setAdapterFun. If
				// there is none, the panel shows the no-repayment text and the list is emptied.
				for (int i = 0; i < data_lists.size(); i++) {
					if (mDatePicker.getYearMonthDay().equals(data_lists.get(i).getDate())) {
						// 设置adapter
						setAdapterFun();
						flag = false;
						break;
					}
				}
				if (flag) {
					mBottomLinearLayout.setVisibility(View.VISIBLE);
					mRepayCalendarTodayStatu.setText("本日没有还款信息");
					mListView.setAdapter(null);
				}
			}
		}
	};

	/**
	 * 在此设置Adapter
	 */
	private void setAdapterFun() {
		// For the first entry dated the selected day, its deals are split by is_repay: "1"
		// (repaid) goes first and "0" (unpaid) after, each group keeping its original order, and
		// any other value is dropped. For example, flags 0,1,0,1 give the order second, fourth,
		// first, third.
		sort_list_ed.clear();
		sort_list_ing.clear();
		for (int i = 0; i < data_lists.size(); i++) {
			if (data_lists.get(i).getDate()
					.equals(mDatePicker.getYearMonthDay())) {
				// 判断i下面的list
				for (int j = 0; j < data_lists.get(i).getDeal_list().size(); j++) {
					// 已还的(1)排在前面，未还的(0)排在后面
					if ("1".equals(data_lists.get(i).getDeal_list().get(j)
							.getIs_repay())) {
						sort_list_ed.add(data_lists.get(i).getDeal_list()
								.get(j));
					} else if ("0".equals(data_lists.get(i).getDeal_list()
							.get(j).getIs_repay())) {
						sort_list_ing.add(data_lists.get(i).getDeal_list()
								.get(j));
					}
				}
				sort_list_ed.addAll(sort_list_ing);
				mAdapter = new RepayCalendarAdapter(sort_list_ed,
						mDatePicker.getYearMonthDay(),
						RepayCalendarActivity.this);
				break;
			}
		}
		// The adapter from the matched entry is bound to the list.
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	private String getVersion() {
		// Returns the app package's versionName, or null if the lookup throws.
		String version = null;
		try {
			PackageManager manager = App.getApplication().getPackageManager();
			PackageInfo info = manager.getPackageInfo(App.getApplication()
					.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}
}
