/*
 * Shows one product's investment amount and a month-by-month list of amounts, both taken from the
 * launching Intent. onCreate loads the layout, binds the annotated fields through SDIoc, then
 * calls init, which sets up the title bar and fills the rows in initData. The caller passes two
 * parallel lists, dates and amounts, where index i belongs to month i + 1. Row 0 gets the current
 * month, and rows 1 to 12 either get earlier months or are hidden, so the newest month is listed
 * first.
 */
package com.jalsavan.jinxiangApp;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 *  投资金额记录页面
 * */
public class MyMoneyNotesActivity extends Activity {
	/**标题**/
	@ViewInject(id = R.id.act_my_money_title)
	private SDSimpleTitleView mTitle = null;
	/**投资产品标题**/
	@ViewInject(id = R.id.pt_title)
	private TextView mPtTitle = null;
	/**投资产品金额**/
	@ViewInject(id = R.id.pt_money)
	private TextView mPtMoney = null;
	/**月份**/
	@ViewInject(id = R.id.month_0)
	private TextView mMonth_0 = null;
	/**
	 * Rows 1 to 12 show list index 12 minus the row number, so mMonth_1 is index 11 and mMonth_12
	 * is index 0. initData writes mMonth_0 exactly once per run, with the current month.
	 */
	@ViewInject(id = R.id.month_1)
	private TextView mMonth_1 = null;
	@ViewInject(id = R.id.month_2)
	private TextView mMonth_2 = null;
	@ViewInject(id = R.id.month_3)
	private TextView mMonth_3 = null;
	@ViewInject(id = R.id.month_4)
	private TextView mMonth_4 = null;
	@ViewInject(id = R.id.month_5)
	private TextView mMonth_5 = null;
	@ViewInject(id = R.id.month_6)
	private TextView mMonth_6 = null;
	@ViewInject(id = R.id.month_7)
	private TextView mMonth_7 = null;
	@ViewInject(id = R.id.month_8)
	private TextView mMonth_8 = null;
	@ViewInject(id = R.id.month_9)
	private TextView mMonth_9 = null;
	@ViewInject(id = R.id.month_10)
	private TextView mMonth_10 = null;
	@ViewInject(id = R.id.month_11)
	private TextView mMonth_11 = null;
	@ViewInject(id = R.id.month_12)
	private TextView mMonth_12 = null;
	/**每月金额**/
	@ViewInject(id = R.id.money_0)
	private TextView mMoney_0 = null;
	/**
	 * Each mMoney_n takes the amount at the same index as mMonth_n, shown as the yuan sign
	 * followed by the Integer's toString.
	 */
	@ViewInject(id = R.id.money_1)
	private TextView mMoney_1 = null;
	@ViewInject(id = R.id.money_2)
	private TextView mMoney_2 = null;
	@ViewInject(id = R.id.money_3)
	private TextView mMoney_3 = null;
	@ViewInject(id = R.id.money_4)
	private TextView mMoney_4 = null;
	@ViewInject(id = R.id.money_5)
	private TextView mMoney_5 = null;
	@ViewInject(id = R.id.money_6)
	private TextView mMoney_6 = null;
	@ViewInject(id = R.id.money_7)
	private TextView mMoney_7 = null;
	@ViewInject(id = R.id.money_8)
	private TextView mMoney_8 = null;
	@ViewInject(id = R.id.money_9)
	private TextView mMoney_9 = null;
	@ViewInject(id = R.id.money_10)
	private TextView mMoney_10 = null;
	@ViewInject(id = R.id.money_11)
	private TextView mMoney_11 = null;
	@ViewInject(id = R.id.money_12)
	private TextView mMoney_12 = null;
	/**每月记录布局**/
	@ViewInject(id = R.id.linearlayout_0)
	private LinearLayout mLinear_0 = null;
	/**
	 * initData hides mLinear_n (n from 1 to 12) when index 12 - n is after the current month, or
	 * is the current month itself, whose data goes to row 0 instead. mLinear_0 is never hidden
	 * here.
	 */
	@ViewInject(id = R.id.linearlayout_1)
	private LinearLayout mLinear_1 = null;
	@ViewInject(id = R.id.linearlayout_2)
	private LinearLayout mLinear_2 = null;
	@ViewInject(id = R.id.linearlayout_3)
	private LinearLayout mLinear_3 = null;
	@ViewInject(id = R.id.linearlayout_4)
	private LinearLayout mLinear_4 = null;
	@ViewInject(id = R.id.linearlayout_5)
	private LinearLayout mLinear_5 = null;
	@ViewInject(id = R.id.linearlayout_6)
	private LinearLayout mLinear_6 = null;
	@ViewInject(id = R.id.linearlayout_7)
	private LinearLayout mLinear_7 = null;
	@ViewInject(id = R.id.linearlayout_8)
	private LinearLayout mLinear_8 = null;
	@ViewInject(id = R.id.linearlayout_9)
	private LinearLayout mLinear_9 = null;
	@ViewInject(id = R.id.linearlayout_10)
	private LinearLayout mLinear_10 = null;
	@ViewInject(id = R.id.linearlayout_11)
	private LinearLayout mLinear_11 = null;
	@ViewInject(id = R.id.linearlayout_12)
	private LinearLayout mLinear_12 = null;
	
	/**
	 * Both start empty, but initData replaces them with the Intent's lists before any read.
	 */
	List<Integer> money_lists = new ArrayList<Integer>();
	List<String> date_lists = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_money_notes);
		// Runs after setContentView and before init, because init dereferences the injected views
		// at once.
		SDIoc.injectView(this);
		init();
	}

	/** 初始化 **/
	private void init() {
		initTitle();
		initData();
	}
	/**
	 * 初始化标题栏的信息
	 * */
	private void initTitle() {
		mTitle.setTitle("投资金额记录");
		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftBtnClick(View button) {
						MyMoneyNotesActivity.this.finish();
					}
				}, null);
	}
	/** 初始化数据 **/
	private void initData(){
		mPtTitle.setText(getIntent().getStringExtra("pt_title"));
		// The amount text is shown exactly as passed, with only the yuan sign in front; no number
		// formatting is done.
		mPtMoney.setText("￥"+getIntent().getStringExtra("pt_money"));
		// Precondition: both lists hold at least current_month entries, in month order with
		// January at index 0. Indices past the current month are never read. A shorter list makes
		// get throw, and an absent extra gives null, so the first get throws.
		money_lists = getIntent().getIntegerArrayListExtra("money");
		date_lists = getIntent().getStringArrayListExtra("date");
		// The month is taken in the GMT+8 zone, not the device zone. Time.month counts from 0, so
		// adding 1 gives a value from 1 to 12.
		Time time = new Time("GMT+8");
		time.setToNow(); // 取得系统时间。
		int current_month = time.month + 1;
		// Each index i goes through one case, which owns row 12 - i. Indices after the current
		// month hide their row; the current month hides its row and fills row 0; earlier months
		// fill their own row. Example: in March current_month is 3, so indices 11 to 3 hide rows 1
		// to 9, index 2 hides row 10 and writes March into row 0, and indices 1 and 0 fill rows 11
		// and 12 with February and January.
		for(int i = 11 ; i >= 0; i --){
			switch(i){
			case 11:
				if(i > current_month - 1){
					mLinear_1.setVisibility(View.GONE);
				}else{
					// The current month's data goes into row 0 at the top. Its own slot is left
					// empty and hidden, so the month does not appear twice.
					if(i == current_month - 1){
						mLinear_1.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_1.setText(date_lists.get(i));
						mMoney_1.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 10:
				if(i > current_month - 1){
					mLinear_2.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_2.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_2.setText(date_lists.get(i).toString());
						mMoney_2.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 9:
				if(i > current_month - 1){
					mLinear_3.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_3.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_3.setText(date_lists.get(i));
						mMoney_3.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 8:
				if(i > current_month - 1){
					mLinear_4.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_4.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_4.setText(date_lists.get(i));
						mMoney_4.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 7:
				if(i > current_month - 1){
					mLinear_5.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_5.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_5.setText(date_lists.get(i));
						mMoney_5.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 6:
				if(i > current_month - 1){
					mLinear_6.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_6.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_6.setText(date_lists.get(i));
						mMoney_6.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 5:
				if(i > current_month - 1){
					mLinear_7.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_7.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_7.setText(date_lists.get(i));
						mMoney_7.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 4:
				if(i > current_month - 1){
					mLinear_8.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_8.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_8.setText(date_lists.get(i));
						mMoney_8.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 3:
				if(i > current_month - 1){
					mLinear_9.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_9.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_9.setText(date_lists.get(i));
						mMoney_9.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 2:
				if(i > current_month - 1){
					mLinear_10.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_10.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_10.setText(date_lists.get(i));
						mMoney_10.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			case 1:
				if(i > current_month - 1){
					mLinear_11.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_11.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_11.setText(date_lists.get(i));
						mMoney_11.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
			// Index 0 is January. In January it goes to row 0 and row 12 is hidden; in any later
			// month row 12 shows January as the last row.
			case 0:
				if(i > current_month - 1){
					mLinear_12.setVisibility(View.GONE);
				}else{
					if(i == current_month - 1){
						mLinear_12.setVisibility(View.GONE);
						mMonth_0.setText(date_lists.get(i));
						mMoney_0.setText("￥"+money_lists.get(i).toString());
					}else{
						mMonth_12.setText(date_lists.get(i));
						mMoney_12.setText("￥"+money_lists.get(i).toString());
					}
				}
			break;
		}
	}
	}
}
