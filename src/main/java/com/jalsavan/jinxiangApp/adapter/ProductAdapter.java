/*
 * Binds DealsActItemModel entries into product rows, reusing the recycled view and fetching child
 * views through ViewHolder.get on each bind. The page value fixed at construction picks which info
 * block a row shows. Page 1 shows the repayment block with principal-and-interest and
 * repayment-time fields, and page 2 shows the time-and-money block. A deal status of "5" switches
 * the repayment labels to the received and actual wording; any other status uses the pending and
 * expected wording. Progress, countdown and term fields follow the same rules as the followed-bid
 * adapter.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.RoundProgressBar;
import com.jalsavan.jinxiangApp.model.DealsActItemModel;
import com.jalsavan.jinxiangApp.utils.SDTypeParseUtil;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductAdapter extends SDBaseAdapter<DealsActItemModel>{
	/**
	 * A value of 1 or 2 selects the info block; any other value leaves both blocks as the recycled
	 * row had them.
	 */
	private int page;
	public ProductAdapter(List<DealsActItemModel> listModel, Activity activity,int page) {
		super(listModel, activity);
		this.page = page;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			DealsActItemModel model) {
		// A layout is inflated only when there is no recycled view; the lookups below run either
		// way.
		if(convertView== null){
			convertView = mActivity.getLayoutInflater().inflate(
                  R.layout.item_lsv_product, null);
		}
        TextView tvProjectName = ViewHolder.get(convertView, R.id.item_lsv_product_txt_borrow_name);
        TextView tvAmountOfMoney = ViewHolder.get(convertView, R.id.item_lsv_product_txt_amount_of_money);
        TextView tvAmountOfMoneyLabel = ViewHolder.get(convertView, R.id.item_lsv_product_txt_amount_of_money_label);
        TextView tvRate =  ViewHolder.get(convertView, R.id.item_lsv_product_txt_borrow_rate_year);
        TextView tvRateLabel =  ViewHolder.get(convertView, R.id.item_lsv_product_txt_borrow_rate_year_label);
        TextView tvTimeLimit =ViewHolder.get(convertView, R.id.item_lsv_product_txt_time_limit);
        TextView tvTimeLimitLabel = ViewHolder.get(convertView, R.id.item_lsv_product_txt_time_limit_label);
        TextView tvTimer = ViewHolder.get(convertView, R.id.item_lsv_product_txt_timer);
        RoundProgressBar rpbProgress = ViewHolder.get(convertView, R.id.item_lsv_product_pgb_borrow_progress);
        LinearLayout rltimer = ViewHolder.get(convertView, R.id.item_lsv_product_rl_timer);
        RelativeLayout llimeandmoney = ViewHolder.get(convertView, R.id.ll_time_and_money);
        RelativeLayout rlPercentbz = ViewHolder.get(convertView, R.id.ll_bxbz);
        TextView tvDhbx = ViewHolder.get(convertView, R.id.tv_text_dhbx);
        TextView tvDhbxLabel = ViewHolder.get(convertView, R.id.tv_dhbx);
        TextView tvHktime = ViewHolder.get(convertView, R.id.tv_text_hk_time);
        TextView tvHktimeLabel = ViewHolder.get(convertView, R.id.tv_hk_time);
        // When the model is null, the row keeps whatever content its recycled view last held.
        if(model!=null){
	        	SDViewBinder.setTextViewColorByColorId(tvProjectName, R.color.text_black);
		        SDViewBinder.setTextViewColorByColorId(tvAmountOfMoney, R.color.text_black);
		        SDViewBinder.setTextViewColorByColorId(tvAmountOfMoneyLabel, R.color.text_gray);
		        SDViewBinder.setTextViewColorByColorId(tvRate, R.color.text_red);
		        SDViewBinder.setTextViewColorByColorId(tvRateLabel, R.color.text_gray);
		        SDViewBinder.setTextViewColorByColorId(tvTimeLimit, R.color.text_black);
		        SDViewBinder.setTextViewColorByColorId(tvTimeLimitLabel, R.color.text_gray);
		        SDViewBinder.setTextViewColorByColorId(tvTimer, R.color.text_red);
		        SDViewBinder.setTextViewColorByColorId(tvDhbx, R.color.text_red);
		        SDViewBinder.setTextViewColorByColorId(tvDhbxLabel, R.color.text_darkgray);
		        SDViewBinder.setTextViewColorByColorId(tvHktime, R.color.text_red);
		        SDViewBinder.setTextViewColorByColorId(tvHktimeLabel, R.color.text_darkgray);
		        rpbProgress.setDefaultConfig();
	        // Progress is set only when progress_point is non-empty; deal_status is parsed as an
	        // integer there, and an unparsable point falls back to 0.
	        if(!TextUtils.isEmpty(model.getProgress_point())){
	         rpbProgress.setStatus(Integer.valueOf(model.getDeal_status()));//标的状态
	         rpbProgress.setProgress(SDTypeParseUtil.getFloatFromString(model.getProgress_point(), 0));//圆环百分比    
	        } 
	        // A value of 1 hides the countdown and 0 shows it; other values keep the recycled
	        // visibility.
	        if(model.getBfinish_time() == 1){
	        	rltimer.setVisibility(View.GONE);
	        }else if(model.getBfinish_time() == 0){
	        	// Shows start_time minus the current epoch seconds. For example, 45 seconds left
	        	// reads "00:00:45".
	        	tvTimer.setText(stringToTime(model.getStart_time()-TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
	        	rltimer.setVisibility(View.VISIBLE);
	        }
	        if(page==1){
	        	rlPercentbz.setVisibility(View.VISIBLE);
	        	llimeandmoney.setVisibility(View.GONE);
	        }else if(page==2){
	        	rlPercentbz.setVisibility(View.GONE);
	        	llimeandmoney.setVisibility(View.VISIBLE);
	        }
	        // deal_status is compared by equals, so it must be non-null here. Status "5" labels
	        // the fields as principal and interest received and the actual repayment time. Any
	        // other status labels them as pending and expected.
	        if(model.getDeal_status().equals("5")){
	        	tvDhbxLabel.setText("收回本息：");
	        	tvDhbx.setText(model.getDhbx());
	        	
	        	tvHktimeLabel.setText("实际回款时间：");
	        	tvHktime.setText(model.getHk_time());
	        }else{
	        	tvDhbxLabel.setText("待回本息：");
	        	tvDhbx.setText(model.getDhbx());
	        	
	        	tvHktimeLabel.setText("预计回款时间：");
	        	tvHktime.setText(model.getHk_time());
	        }
	        // Missing name, amount or rate fall back to the not_found string resource.
	        SDViewBinder.setTextView(tvProjectName,model.getName(), App.getStringById(R.string.not_found));
	        SDViewBinder.setTextView(tvAmountOfMoney, model.getBorrow_amount_format(), App.getStringById(R.string.not_found));
	        SDViewBinder.setTextView(tvRate, model.getRate_foramt(), App.getStringById(R.string.not_found));
	        // The term shows only when both value and unit are non-null, concatenated with no
	        // separator.
	        if( model.getRepay_time()!= null && model.getRepay_time_type_format() != null){
	        	tvTimeLimit.setText(model.getRepay_time()+model.getRepay_time_type_format());
	        }else{
	        	tvTimeLimit.setText(App.getStringById(R.string.not_found));
	        }
        }
		return convertView;
	}
	
	/**
	 * Formats seconds as hours:minutes:seconds with unwrapped hours. For example, 3661 gives
	 * "01:01:01".
	 */
	private String stringToTime(long i) {
		return String.format("%02d:%02d:%02d", i / 3600, i / 60 % 60, i % 60);
	}

}
