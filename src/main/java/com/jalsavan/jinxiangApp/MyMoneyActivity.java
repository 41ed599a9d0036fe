/*
 * Shows the signed-in user's asset summary and a twelve-month amount curve, or, when started with
 * FromWhere set to RepayCalendarActivity, a monthly repayment statistics view on the same layout.
 * onCreate injects the views and calls init, which picks the mode from the intent and fires the
 * first request, stores the current year's offset from 2015 in the curve's tag, and builds the
 * title bar. Each request is parsed from JSON on the request thread, and the result reaches a
 * main-thread callback that fills the text views and the shared money_lists and date_lists. In
 * asset mode, tapping the curve passes those lists and the pt_money values on to
 * MyMoneyNotesActivity.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.MyLine;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleViewMyMoney;
import com.jalsavan.jinxiangApp.datepicker.utils.DialogUtil;
import com.jalsavan.jinxiangApp.datepicker.views.StrericWheelAdapter;
import com.jalsavan.jinxiangApp.datepicker.views.WheelView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.MyMoneyActModel;
import com.jalsavan.jinxiangApp.model.act.MyRepayStatisticsActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/*
 * 我的资产 
 */

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Compared with the FromWhere intent extra; a match switches the screen into
	 * repayment-statistics mode.
	 */
	public final static String REPAYCALENDARACTIVITY = "RepayCalendarActivity";

	/**
	 * Year picker dialog; kept as a field so the confirm listener created in the same call can
	 * dismiss it.
	 */
	private Dialog mPopDialog = null;

	@ViewInject(id = R.id.act_my_money_title)
	private SDSimpleTitleViewMyMoney mTitle = null;

	@ViewInject(id = R.id.linear)
	private MyLine linear = null;

	@ViewInject(id = R.id.linear_view_ll)
	private LinearLayout mLinearView = null;

	@ViewInject(id = R.id.zcje)
	private TextView mzcje = null;

	@ViewInject(id = R.id.zcje_txt)
	private TextView mzcje_txt = null;

	@ViewInject(id = R.id.kyje)
	private TextView mkyje = null;

	@ViewInject(id = R.id.kyje_txt)
	private TextView mkyje_txt = null;

	@ViewInject(id = R.id.djje)
	private TextView mdjje = null;

	@ViewInject(id = R.id.djje_txt)
	private TextView mdjje_txt = null;

	@ViewInject(id = R.id.dsbx)
	private TextView mdsbx = null;

	@ViewInject(id = R.id.dsbx_txt)
	private TextView mdsbx_txt = null;

	@ViewInject(id = R.id.dsbj)
	private TextView mdsbj = null;

	@ViewInject(id = R.id.dsbj_txt)
	private TextView mdsbj_txt = null;

	@ViewInject(id = R.id.dslx)
	private TextView mdslx = null;

	@ViewInject(id = R.id.dslx_txt)
	private TextView mdslx_txt = null;

	@ViewInject(id = R.id.ljsylx)
	private TextView mljsylx = null;

	@ViewInject(id = R.id.ljsyhb)
	private TextView mljsyhb = null;

	@ViewInject(id = R.id.act_my_money_ll_botton)
	private LinearLayout mBottonLinLayout = null;

	@ViewInject(id = R.id.act_my_money_ll_botton2)
	private LinearLayout mBotton2LinLayout = null;

	@ViewInject(id = R.id.act_my_money_ll_botton3)
	private LinearLayout mBotton3LinLayout = null;

	@ViewInject(id = R.id.act_my_money_ll_botton2_percent)
	private TextView mPercent = null;

	@ViewInject(id = R.id.act_my_money_ll_botton2_txt)
	private TextView mBotton2Txt = null;

	/**
	 * Whole-number amounts, one per month, drawn by the curve and handed to the notes screen; the
	 * same list object is refilled on every load.
	 */
	List<Integer> money_lists = new ArrayList<Integer>();
	/**
	 * Month labels matching money_lists by index, forwarded only to the notes screen.
	 */
	List<String> date_lists = new ArrayList<String>();
	/**
	 * Captured from the last successful asset response and passed on to the notes screen; null
	 * until a response arrives.
	 */
	private String pt_money_title = null;
	private String pt_money = null;
	/**
	 * 0 for the asset screen and 1 for repayment statistics; initTitle and registeClick read it,
	 * so initIntentData must set it first.
	 */
	private int FlagFrom = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_money);
		SDIoc.injectView(this);
		init();

	}

	private void init()
	{
		// Hands the still-empty list to the curve so it has data to draw before any response
		// arrives.
		linear.setList((ArrayList<Integer>) money_lists);

		initIntentData();
		// Must run before initTitle, which reads the tag set here to label the year button.
		initYearCurrentItem();
		initTitle();
		registeClick();
	}

	/**
	 * 将当前年份相对 2015 年的位置记录到曲线控件的 tag 中
	 */

	private void initYearCurrentItem()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		Date date = new Date();
		String yearString = format.format(date);
		// The current year minus 2015 is both the tag value and the picker index; 2015 itself
		// gives 0, and the third year after it gives 3.
		int yearInt = Integer.parseInt(yearString)
				- 2015;
		linear.setTag(yearInt);
	}

	private void initIntentData()
	{
		String fromwhere = getIntent().getStringExtra("FromWhere");

		// Repay mode hides the first bottom bar and shows the second; the month is requested only
		// when a Date extra is present, otherwise the screen stays empty.
		if (fromwhere != null && fromwhere.equals(REPAYCALENDARACTIVITY))
		{
			mBottonLinLayout.setVisibility(View.GONE);
			mBotton2LinLayout.setVisibility(View.VISIBLE);
			FlagFrom = 1;
			String date = getIntent().getStringExtra("Date");
			if (date != null)
			{
				initRepayData(date);
			}
		} else
		{
			initData();
		}

	}

	private void initTitle()
	{
		// Only asset mode gets the year button, because only the asset request takes a year.
		if (FlagFrom == 1)
		{
			mTitle.setTitle("回款统计");
		} else
		{
			mTitle.setTitle("我的资产");
			// Turns the stored offset back into a year label, so tag 3 becomes "2018年".
			String yearString = ((Integer) linear.getTag())
					+ 2015
					+ "年";
			mTitle.setRightButton(yearString, R.drawable.calendardepressdown,
					new SDSimpleTitleViewMyMoney.OnRightButtonClickListener()
					{

						@Override
						public void onRightBtnClick(View button)
						{
							PopuDialogshow();
						}
					}, null);
		}

		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleViewMyMoney.OnLeftButtonClickListener()
				{

					@Override
					public void onLeftBtnClick(View button)
					{
						finish();
					}
				}, null);
	}

	/**
	 * 弹出样式dialog
	 */
	private void PopuDialogshow()
	{
		View mParentView = LayoutInflater.from(this).inflate(
				R.layout.my_money_item_datepicker, null);
		final WheelView mYear = (WheelView) mParentView
				.findViewById(R.id.Time_year);
		mYear.setVisibleItemCount(3);
		// One entry per year from 2015 up to the current year, so a current year three after 2015
		// gives four entries, 2015 to 2018.
		String[] content = new String[Calendar.getInstance().get(Calendar.YEAR) - 2015 + 1];

		int mStartYear = 2015;
		for (int i = 0; i < content.length; i++)
		{
			content[i] = String.valueOf(mStartYear);
			mStartYear++;
		}
		mYear.setAdapter(new StrericWheelAdapter(content));

		// Index 0 holds "2015", so the stored offset selects the year currently shown.
		mYear.setCurrentItem((Integer) linear.getTag());
		mYear.setCyclic(false);
		mYear.setInterpolator(new AnticipateOvershootInterpolator());

		mPopDialog = DialogUtil.createWeekDialog(mParentView, this, true,
				"选择日期", false, new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Reloads only when the picked year differs from the one shown; the dialog
						// is dismissed either way.
						if (!String.valueOf(
								(Integer) linear.getTag()
										+ 2015)
								.equals(mYear.getCurrentItemValue()
										.trim()))
						{
							// The tag is updated before the reload, so a reopened picker starts on
							// the new year.
							linear.setTag(Integer.parseInt(mYear
									.getCurrentItemValue())
									- 2015);
							initData(Integer.parseInt(mYear
									.getCurrentItemValue().trim()));
							// The right button is rebuilt with a new label and a listener that
							// reopens this same picker.
							mTitle.setRightButton(mYear.getCurrentItemValue()
									+ "年", R.drawable.calendardepressdown,
									new SDSimpleTitleViewMyMoney.OnRightButtonClickListener()
									{

										@Override
										public void onRightBtnClick(View button)
										{
											PopuDialogshow();
										}
									}, null);
						}

						mPopDialog.dismiss();

					}
				});
		mPopDialog.getWindow().setGravity(Gravity.BOTTOM);
		mPopDialog.show();

	}

	private void initData()
	{
		LocalUserModel user = App.getApplication().getmLocalUser();
		if (user != null)
		{
			Map<String, Object> mapData = new HashMap<String, Object>();
			mapData.put("act", "uc_money_desc");
			mapData.put("email", user.getUserName());
			mapData.put("pwd", user.getUserPassword());
			RequestModel model = new RequestModel(mapData);
			// The value returned on the request thread comes back as result in
			// onSuccessInMainThread; a parse failure returns null, which the main-thread check
			// rejects.
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
			{
				@Override
				public Object onSuccessInRequestThread(int statusCode,
						Header[] headers, String responseBody)
				{
					MyMoneyActModel model = null;
					try
					{
						// 解析数据就行了

						model = com.alibaba.fastjson.JSON.parseObject(
								responseBody, MyMoneyActModel.class);
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					return model;
				}

				@Override
				public void onStartInMainThread(Object result)
				{
					// The loading dialog opened here is closed in onFinishInMainThread, also on
					// the early return below.
					showLoadingDialog("请稍候...");
				}

				@Override
				public void onFinishInMainThread(Object result)
				{
					hideLoadingDialog();
				}

				@Override
				public void onSuccessInMainThread(int statusCode,
						Header[] headers, String responseBody, Object result)
				{

					MyMoneyActModel actMyMoneyModel = (MyMoneyActModel) result;
					// A null model or a response_code other than 1 leaves every view and list as
					// it was.
					if (SDInterfaceUtil.isActModelNull(actMyMoneyModel) || actMyMoneyModel.getResponse_code() != 1)
					{
						return;
					}
					money_lists.clear();
					// Reads exactly the first 12 monthly entries; a shorter list makes get(i)
					// throw.
					for (int i = 0; i < 12; i++)
					{
						date_lists.add(actMyMoneyModel.getTotal_month_money()
								.get(i).getDate_ym());
						// The amount string is parsed as a float and then truncated, so "1234.56"
						// is stored as 1234.
						float money_temp = Float.parseFloat(actMyMoneyModel
								.getTotal_month_money().get(i).getMoney());
						money_lists.add((int) money_temp);
					}
					// The same list object is passed again so the curve picks up the new values.
					linear.setList((ArrayList<Integer>) money_lists);
					pt_money_title = actMyMoneyModel.getPt_money_title();
					pt_money = actMyMoneyModel.getPt_money();

					// 总资产
					mzcje.setText(actMyMoneyModel.getTotal_money_format());
					// 可用余额
					mkyje.setText(actMyMoneyModel.getMoney_format());
					// 冻结金额
					mdjje.setText(actMyMoneyModel.getLock_money_format());
					// 待收本息
					mdsbx.setText(actMyMoneyModel
							.getTotal_invest_money_format());
					// 待收本金
					mdsbj.setText(actMyMoneyModel.getInvest_money_format());
					// 待收利息
					mdslx.setText(actMyMoneyModel.getInterest_money_format());
					// 累计收益
					mljsylx.setText(actMyMoneyModel.getAll_income_format());
					// 累计收益红包
					mljsyhb.setText(actMyMoneyModel.getAll_redbag_format());

				}
			};

			InterfaceServer.getInstance().requestInterface(model,
					handler, true);

		}

	}

	/**
	 * Year-specific form of the asset request: it adds r_type 1 and the year, and it runs from the
	 * picker's confirm button.
	 */
	private void initData(int year)
	{

		LocalUserModel user = App.getApplication().getmLocalUser();
		if (user != null)
		{
			Map<String, Object> mapData = new HashMap<String, Object>();
			mapData.put("act", "uc_money_desc");
			mapData.put("r_type", 1);
			mapData.put("email", user.getUserName());
			mapData.put("pwd", user.getUserPassword());
			mapData.put("year", year);
			RequestModel model = new RequestModel(mapData);
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
			{
				@Override
				public Object onSuccessInRequestThread(int statusCode,
						Header[] headers, String responseBody)
				{
					MyMoneyActModel model = null;
					try
					{

						// 解析数据就行了
						model = com.alibaba.fastjson.JSON.parseObject(
								responseBody, MyMoneyActModel.class);
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					return model;
				}

				@Override
				public void onStartInMainThread(Object result)
				{
					showLoadingDialog("请稍候...");
				}

				@Override
				public void onFinishInMainThread(Object result)
				{
					hideLoadingDialog();
				}

				@Override
				public void onSuccessInMainThread(int statusCode,
						Header[] headers, String responseBody, Object result)
				{
					MyMoneyActModel actMyMoneyModel = (MyMoneyActModel) result;
					if (SDInterfaceUtil.isActModelNull(actMyMoneyModel) || actMyMoneyModel.getResponse_code() != 1)
					{
						return;
					}

					// Both lists are cleared so a new year's twelve months replace the old ones
					// rather than being appended.
					date_lists.clear();
					money_lists.clear();
					for (int i = 0; i < 12; i++)
					{

						date_lists.add(actMyMoneyModel.getTotal_month_money()
								.get(i).getDate_ym());
						float money_temp = Float.parseFloat(actMyMoneyModel
								.getTotal_month_money().get(i).getMoney());
						money_lists.add((int) money_temp);
					}
					linear.setList((ArrayList<Integer>) money_lists);
					pt_money_title = actMyMoneyModel.getPt_money_title();
					pt_money = actMyMoneyModel.getPt_money();

					// 总资产
					mzcje.setText(actMyMoneyModel.getTotal_money_format());
					// 可用余额
					mkyje.setText(actMyMoneyModel.getMoney_format());
					// 冻结金额
					mdjje.setText(actMyMoneyModel.getLock_money_format());
					// 待收本息
					mdsbx.setText(actMyMoneyModel
							.getTotal_invest_money_format());
					// 待收本金
					mdsbj.setText(actMyMoneyModel.getInvest_money_format());
					// 待收利息
					mdslx.setText(actMyMoneyModel.getInterest_money_format());
					// 累计收益
					mljsylx.setText(actMyMoneyModel.getAll_income_format());
					// 累计收益红包
					mljsyhb.setText(actMyMoneyModel.getAll_redbag_format());

				}
			};

			InterfaceServer.getInstance().requestInterface(model,
					handler, true);

		}

	}

	/**
	 * Fetches repayment statistics for the given month, fills the curve from the yearly amounts,
	 * relabels the six summary rows and shows the status badge.
	 */
	private void initRepayData(String date)
	{
		LocalUserModel user = App.getApplication().getmLocalUser();
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act",
				"uc_repay_statistics");
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		mapData.put("month", date);

		RequestModel model = new RequestModel(mapData);
		SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
		{
			@Override
			public Object onSuccessInRequestThread(int statusCode,
					Header[] headers, String responseBody)
			{
				MyRepayStatisticsActModel model = null;
				try
				{

					// 解析数据就行了
					model = com.alibaba.fastjson.JSON.parseObject(
							responseBody, MyRepayStatisticsActModel.class);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				return model;
			}

			@Override
			public void onStartInMainThread(Object result)
			{
				showLoadingDialog("请稍候...");
			}

			@Override
			public void onFinishInMainThread(Object result)
			{
				hideLoadingDialog();
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers,
					String responseBody, Object result)
			{
				MyRepayStatisticsActModel actMyMoneyModel = (MyRepayStatisticsActModel) result;
				if (SDInterfaceUtil.isActModelNull(actMyMoneyModel) || actMyMoneyModel.getResponse_code() != 1)
				{
					return;
				}
				// These lists are not cleared here; this path runs once from initIntentData, while
				// they are still empty.
				for (int i = 0; i < 12; i++)
				{
					date_lists.add(actMyMoneyModel
							.getRepay_statistics().get(i).getDate());
					float money_temp = Float.parseFloat(actMyMoneyModel
							.getRepay_statistics().get(i)
							.getYear_money());
					money_lists.add((int) money_temp);
				}
				linear.setList((ArrayList<Integer>) money_lists);

				// The asset-mode captions are replaced, so the same six text views show repayment
				// figures.
				mzcje_txt.setText("本月应回款");
				mkyje_txt.setText("应回本金");
				mdjje_txt.setText("应回利息");
				mdsbx_txt.setText("平台总回款");
				mdsbj_txt.setText("已回本金");
				mdslx_txt.setText("已回利息");

				// Status "1" shows only the third bottom bar; "2" to "4" keep the second bar and
				// set its rank text; any other value leaves the layout unchanged.
				if (actMyMoneyModel.getTitle_status().equals("1"))
				{
					mBottonLinLayout.setVisibility(View.GONE);
					mBotton2LinLayout.setVisibility(View.GONE);
					mBotton3LinLayout.setVisibility(View.VISIBLE);
				} else if (actMyMoneyModel.getTitle_status().equals("2"))
				{
					mBotton2Txt.setText("理财好手");
				} else if (actMyMoneyModel.getTitle_status().equals("3"))
				{
					mBotton2Txt.setText("理财能手");
				} else if (actMyMoneyModel.getTitle_status().equals("4"))
				{
					mBotton2Txt.setText("理财达人");
				}
				// The percent is set whatever the status, even when status "1" has hidden the bar
				// that holds it.
				mPercent.setText(actMyMoneyModel.getPercent() + "%");
				// 本月应回款
				mzcje.setText(actMyMoneyModel.getRepay_money());
				// 应回本金
				mkyje.setText(actMyMoneyModel.getSelf_money());
				// 应回利息
				mdjje.setText(actMyMoneyModel.getPure_interests());
				// 平台总回款
				mdsbx.setText(actMyMoneyModel.getAll_true_repay_money());
				// 已回本金
				mdsbj.setText(actMyMoneyModel.getAll_true_self_money());
				// 已回利息
				mdslx.setText(actMyMoneyModel.getAll_interest_money());

			}
		};
		InterfaceServer.getInstance().requestInterface(model,
				handler, true);
	}



	@Override
    protected void onRestart()
    {
	    // Feeds the current list to the curve again before the activity becomes visible, for
	    // example on return from the notes screen.
	    linear.setList((ArrayList<Integer>) money_lists);
	    super.onRestart();
    }

	private void registeClick()
	{
		// Only asset mode makes the curve clickable, so repayment mode never opens the notes
		// screen.
		if (FlagFrom == 0)
		{
			linear.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{

			// The curve is the only view registered with this listener.
			case R.id.linear:// 点击了曲线
				linearclick();

				break;

			default:
				break;
		}

	}

	private void linearclick()
	{

		Intent intent = new Intent(this, MyMoneyNotesActivity.class);
		// The casts hold because both fields are created as ArrayList; the lists are shared by
		// reference with the intent at the moment of the call.
		intent.putIntegerArrayListExtra("money",
				(ArrayList<Integer>) money_lists);
		intent.putStringArrayListExtra("date",
				(ArrayList<String>) (date_lists));
		// Both extras stay null if no asset response has succeeded yet.
		intent.putExtra("pt_title", pt_money_title);
		intent.putExtra("pt_money", pt_money);
		startActivity(intent);
	}

}
