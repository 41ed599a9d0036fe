/*
 * Shows the details of one investment record: the deal id comes from the launching Intent, the
 * record is fetched from the server, and the response fills the header fields, the round progress
 * bar and the labeled detail rows. The layout must be set before SDIoc injects the annotated
 * views, and the Intent must be read before requestData, since the request uses Dealid and
 * deal_load_id. JSON is parsed on the request thread and views are filled on the main thread only
 * for response code 1; without a logged-in user nothing is requested.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.RoundProgressBar;
import com.jalsavan.jinxiangApp.customview.SDSimpleProjectDetailItemView;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.DealsActItemModel;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.InvestmentDetailActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDUIUtil;
import com.jalsavan.jinxiangApp.utils.SDViewUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class InvestmentDetailActivity extends BaseActivity {

	/**
	 * Intent extra holding a serialized DealsActItemModel; when present its id takes precedence
	 * over the "Deal_id" string extra.
	 */
	public static final String EXTRA_DEALS_ITEM_MODEL = "extra_deals_item_model";

	/**
	 * Optional Intent extra; when set it is forwarded to the server as the deal_load_id field.
	 */
	public static final String EXTRA_DEALS_LOAD_ID = "extra_deals_load_id";

	private static final int REQUEST_CODE_LOGIN_FOR_FAVED = 1;

	private static final int REQUEST_CODE_LOGIN_FOR_INVEST = 2;

	private static final int REQUEST_CODE_REAL_NAME = 3;

	private static final int REQUEST_CODE_ADD_BANK = 4;
	
	/**
	 * Looked up with findViewById in initItemsData rather than injected, so it stays null until
	 * the first successful response.
	 */
	RoundProgressBar rpbProgress;

	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@ViewInject(id = R.id.act_investment_detail_title)
	private SDSimpleTitleView mTitle = null;

	@ViewInject(id = R.id.act_investment_detail_project_title)
	private TextView mTvTitle = null;

	@ViewInject(id = R.id.act_investment_detail_tv_num)
	private TextView mTvNum = null;

	@ViewInject(id = R.id.act_investment_detail_sdview_rate)
	private TextView mTvSdviewRate = null;

	@ViewInject(id = R.id.act_project_detail_sdview_repay_time)
	private TextView mTvSdviewRepayTime = null;

	@ViewInject(id = R.id.act_investment_detail_sdview_min_loan_money)
	private TextView mTvMinLoanMoney = null;

	@ViewInject(id = R.id.act_investment_detail_plan_repayment_date)
	private SDSimpleProjectDetailItemView mSdviewRepayment = null; // 预计还款日

	@ViewInject(id = R.id.act_investment_detail_real_investment_money)
	private SDSimpleProjectDetailItemView mSdviewRealMoney = null; // 实际投资金额

	@ViewInject(id = R.id.act_investment_detail_real_earnings)
	private SDSimpleProjectDetailItemView mSdviewRealEarnings = null; // 实际收益

	@ViewInject(id = R.id.act_investment_detail_activity_earnings)
	private SDSimpleProjectDetailItemView mSdviewActivityEarnings = null; // 活动收益

	@ViewInject(id = R.id.act_investment_detail_sum_principal_interest)
	private SDSimpleProjectDetailItemView mSdviewSumPrincipal = null; // 本息合计

	@ViewInject(id = R.id.act_investment_detail_reclaimed_principal_interest)
	private SDSimpleProjectDetailItemView mSdviewReclaimedPrincipal = null; // 已收回本息

	@ViewInject(id = R.id.act_investment_detail_actual_payment_date)
	private SDSimpleProjectDetailItemView mSdviewPaymentDte = null; // 实际还款日

	@ViewInject(id = R.id.act_investment_detail_state)
	private SDSimpleProjectDetailItemView mSdviewState = null; // 状态

	private String deal_load_id = null;

	private String Dealid = "";

	private DealsActItemModel mModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_detail);
		SDIoc.injectView(this);
		init();
	}

	private void init() {
		Dealid = getIntent().getStringExtra("Deal_id");
		// Must run before requestData, which sends Dealid and deal_load_id; initTitle can follow
		// because it does not depend on the response.
		initIntentData();
		requestData();
		initTitle();
	}

	private void initIntentData() {
		Serializable model = getIntent().getSerializableExtra(
				EXTRA_DEALS_ITEM_MODEL);
		deal_load_id = getIntent().getStringExtra(EXTRA_DEALS_LOAD_ID);
		// A missing model extra leaves mModel null and falls back to the "Deal_id" string extra,
		// which may itself be null.
		if (model != null) {
			mModel = (DealsActItemModel) model;
			Dealid = mModel.getId();
		} else {
			Dealid = getIntent().getStringExtra("Deal_id");
		}

	}

	private void initTitle() {
		mTitle.setTitle("投资详情");
		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);

	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		LocalUserModel user = App.getApplication().getmLocalUser();
		// Without a logged-in user no request is made and the views keep their layout defaults.
		if (user != null) {
			Map<String, Object> mapData = new HashMap<String, Object>();
			mapData.put("act", "deal_details");
			mapData.put("id", Dealid);
			mapData.put("email", user.getUserName());
			// The request carries the stored user name and password as the email and pwd fields.
			mapData.put("pwd", user.getUserPassword());
			if (deal_load_id != null) {
				mapData.put("deal_load_id", deal_load_id);
			}
			RequestModel model = new RequestModel(mapData);
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

				@Override
				public Object onSuccessInRequestThread(int statusCode,
						Header[] headers, String content) {
					// Runs off the main thread; the parsed model becomes the result handed to
					// onSuccessInMainThread.
					InvestmentDetailActModel actModel = JSON.parseObject(
							content, InvestmentDetailActModel.class);
					return actModel;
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
				public void onSuccessInMainThread(int statusCode,
						Header[] headers, String content, Object result) {

					InvestmentDetailActModel actModel = (InvestmentDetailActModel) result;
					// Only a non-null model with response code 1 fills the views; any other
					// response leaves them unchanged without a message.
					if (!SDInterfaceUtil.isActModelNull(actModel)) {
						if (actModel.getResponse_code() == 1) {
							initItemsData(actModel);
						}
					}
				}

			};

			InterfaceServer.getInstance().requestInterface(model, handler, true);
		}
	}

	/**
	 * 将数据设置到View上去
	 * 
	 * @param model
	 */
	private void initItemsData(InvestmentDetailActModel model) {
		// 标题
		if (model.getName() != null) {
			// Each field from here on shows the data_not_found string when its getter returns
			// null.
			mTvTitle.setText(model.getName());
		} else {
			mTvTitle.setText(getString(R.string.data_not_found));
		}
		// Measures the title's natural width and compares it plus 10 pixels with the screen width;
		// both branches set left gravity.
		SDViewUtil.measureView(mTvTitle);
		int width = mTvTitle.getMeasuredWidth();
		if (width + 10 > SDUIUtil.getScreenWidth(getApplicationContext())) {
			mTvTitle.setGravity(Gravity.LEFT);
		} else {
			mTvTitle.setGravity(Gravity.LEFT);
		}
		if (model.getMin_loan_money_format() != null) {
			String money1 = model.getMin_loan_money_format();
			// Drops everything from the last '.' onward, e.g. "1,000.00" becomes "1,000" before
			// 元起投 is appended; the value is expected to contain a '.'.
			String money = money1.substring(0, money1.lastIndexOf("."));
			mTvMinLoanMoney.setText(money + "元起投");
		}
		if (model.getRate_format_w() != null) {
			mTvSdviewRate.setText(model.getRate_format_w());
		}
		if (model.getRepay_time() != null) {
			mTvSdviewRepayTime.setText(model.getRepay_time() + "天");
		}
		if (Dealid != null) {
			mTvNum.setText("标的编号 " + Dealid);
		} else {
			mTvNum.setText(getString(R.string.data_not_found));
		}
		rpbProgress = (RoundProgressBar) findViewById(R.id.item_lsv_borrow_invest_pgb_borrow_progress_prodet);
		rpbProgress.setDefaultConfig();
		// The bar is updated only when progress_point is non-empty: d_status "1" selects status 5,
		// "0" selects status 4, any other value keeps the default status, and the progress is then
		// set to 100 in every case.
		if (!TextUtils.isEmpty(model.getProgress_point())) {
			if ("1".equals(model.getD_status())) {
				rpbProgress.setStatus(5);
			} else if ("0".equals(model.getD_status())) {
				rpbProgress.setStatus(4);
			}
		    rpbProgress.setProgress(100.0F);    
		}


		// 预计还款日
		mSdviewRepayment.setTV_Left("预计还款日");
		// The right-hand TextView is reached through the item view's public field to recolor the
		// value; rows without this call keep the item's default color.
		mSdviewRepayment.inverstdetail_item_tv_right.setTextColor(getResources()
				.getColor(R.color.text_black_deep));
		if (model.getLast_jiexi_time() != null) {
			mSdviewRepayment.setTV_Right(model.getLast_jiexi_time());
		} else {
			mSdviewRepayment.setTV_Right(getString(R.string.data_not_found));
		}

		// 实际投资金额
		mSdviewRealMoney.setTV_Left("实际投资金额");
		mSdviewRealMoney.inverstdetail_item_tv_right.setTextColor(getResources()
				.getColor(R.color.text_red));
		if (model.getSelf_money() != null) {
			mSdviewRealMoney.setTV_Right(model.getSelf_money());
		} else {
			mSdviewRealMoney.setTV_Right(getString(R.string.data_not_found));
		}

		// 实际收益
		mSdviewRealEarnings.setTV_Left("实际收益");
		mSdviewRealEarnings.inverstdetail_item_tv_right.setTextColor(getResources()
				.getColor(R.color.text_red));
		if (model.getReal_money() != null) {
			mSdviewRealEarnings.setTV_Right(model.getReal_money());
		} else {
			mSdviewRealEarnings.setTV_Right(getString(R.string.data_not_found));
		}

		// 活动收益
		mSdviewActivityEarnings.setTV_Left("活动收益");
		mSdviewActivityEarnings.inverstdetail_item_tv_right.setTextColor(getResources()
				.getColor(R.color.text_black_deep));
		if (model.getActive_interest_money() != null) {
			mSdviewActivityEarnings.setTV_Right(model.getActive_interest_money());
		} else {
			mSdviewActivityEarnings
					.setTV_Right(getString(R.string.data_not_found));
		}

		// 本息合计
		mSdviewSumPrincipal.setTV_Left("本息合计");
		mSdviewSumPrincipal.inverstdetail_item_tv_right.setTextColor(getResources()
				.getColor(R.color.text_red));
		if (model.getMonth_repay_money() != null) {
			mSdviewSumPrincipal.setTV_Right(model.getMonth_repay_money());
		} else {
			mSdviewSumPrincipal.setTV_Right(getString(R.string.data_not_found));
		}

		// 已收回本息
		mSdviewReclaimedPrincipal.setTV_Left("已收回本息");
		if (model.getMonth_has_repay_money() != null) {
			mSdviewReclaimedPrincipal
					.setTV_Right(model.getMonth_has_repay_money());
		} else {
			mSdviewReclaimedPrincipal
					.setTV_Right(getString(R.string.data_not_found));
		}

		// 实际还款日
		mSdviewPaymentDte.setTV_Left("实际还款日");
		if (model.getTrue_repay_date() != null) {
			// A true_repay_date of "0" shows 暂无还款日 (no repayment date yet) instead of the raw
			// value.
			if (model.getTrue_repay_date().equals("0")) {
				mSdviewPaymentDte.setTV_Right("暂无还款日");
			} else {
				mSdviewPaymentDte.setTV_Right(model.getTrue_repay_date());
			}
		} else {
			mSdviewPaymentDte.setTV_Right(getString(R.string.data_not_found));
		}

		// 状态
		mSdviewState.setTV_Left("状态");
		// d_status "0" shows 应还 (due) and "1" shows 已还 (repaid); any other non-null value leaves
		// the right text unset.
		if (model.getD_status() != null) {
			if (model.getD_status().equals("0")) {
				mSdviewState.setTV_Right("应还");
			} else if (model.getD_status().equals("1")) {
				mSdviewState.setTV_Right("已还");
			}
		} else {
			mSdviewState.setTV_Right(getString(R.string.data_not_found));
		}
	}
}
