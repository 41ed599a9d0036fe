/*
 * Shows followed bids as swipeable rows, binding each DealsActItemModel into an item layout
 * wrapped in a SwipeItemView. Tapping a row's delete area first stores that row's index in the
 * shared position field and calls clickDelete. clickDelete sends a "uc_del_collect" request with
 * the stored user's credentials and the item id. The click handler then removes the item locally
 * and redraws without waiting for the reply. A reply with response code 1 sets the attached
 * pull-to-refresh list refreshing, so setPullToRefreshHListView has to be called before a delete
 * reply arrives. mLastSlideViewWithStatusOn tracks the open row, so opening another row collapses
 * the one opened before it.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshHListView;
import com.handmark.pulltorefresh.library.extras.SwipeItemView;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.CustomSwipeListView;
import com.jalsavan.jinxiangApp.customview.RoundProgressBar;
import com.jalsavan.jinxiangApp.model.DealsActItemModel;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDTypeParseUtil;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class MyInterestBidAdapter extends SDBaseAdapter<DealsActItemModel>{
    private Context context;
    /**
     * Supplied through setPullToRefreshHListView; the delete success handler calls setRefreshing
     * on it.
     */
    private PullToRefreshHListView mLsvBids;
    /**
     * Rows are removed from this reference when delete is tapped, and clickDelete reads the item
     * id from it.
     */
    private List<DealsActItemModel> listModel;
    /**
     * Written by the delete click just before clickDelete reads it to pick which item id to send.
     */
    private int position;
    public void setPullToRefreshHListView(PullToRefreshHListView pullToRefreshHListView) {
    	mLsvBids = pullToRefreshHListView;
	}
    
	public MyInterestBidAdapter(List<DealsActItemModel> listModel, Activity activity,Context context) {
		super(listModel, activity);
		this.listModel = listModel;
		this.context = context;
	}
	/**
	 * Nothing is sent unless a local user with a non-null name and password exists, but the caller
	 * still removes the row locally. The id is read from listModel at the current position, so
	 * this has to run before the caller removes that row.
	 */
	private void clickDelete() {
        LocalUserModel mUser = App.getApplication().getmLocalUser();
        Map<String, Object> rsMap = new HashMap<String, Object>();
        if(mUser!=null&&mUser.getUserName()!=null&&mUser.getUserPassword()!=null){
	        rsMap.put("act", "uc_del_collect");
	        rsMap.put("email", mUser.getUserName());
	        rsMap.put("pwd", mUser.getUserPassword());
	        rsMap.put("id", listModel.get(position).getId());
	        RequestModel model = new RequestModel(rsMap);
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
			{
				
				@Override
				public void onStartInMainThread(Object result) {

				}

				@Override
				public void onFinishInMainThread(Object result) {
				}

				@Override
				public Object onSuccessInRequestThread(int statusCode,
						Header[] headers, String content) {
					// The reply is parsed on the request thread so the main-thread callback only
					// has to inspect the resulting model.
					BaseActModel model = JSON.parseObject(content,
							BaseActModel.class);
					return model;
				}

				@Override
				public void onSuccessInMainThread(int statusCode,
						Header[] headers, String content, Object result) {
					BaseActModel validateModel = (BaseActModel) result;
					// Only response code 1 triggers a refresh; other codes and null models are
					// ignored, and the row stays removed locally.
					if (!SDInterfaceUtil.isActModelNull(validateModel)) {
						if(validateModel.getResponse_code() == 1){
							mLsvBids.setRefreshing();
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, handler, true);
        }
	}
	
	/**
	 * The row currently slid open; onSlide collapses it when a different row slides.
	 */
	private SwipeItemView mLastSlideViewWithStatusOn;
	
	@Override
	public View getItemView(final int position,
			View itemView, ViewGroup parent, DealsActItemModel model)
    {
        SwipeItemView swipeItemView;
		ViewHolder holder;
    	// New rows get their content inflated, wrapped in a SwipeItemView, and their holder stored
    	// as the tag so recycled rows skip the lookups.
    	if (itemView == null) {
    		View view = mActivity.getLayoutInflater().inflate(
              	  R.layout.item_lsv_my_interest_bid, null);
    		swipeItemView = new SwipeItemView(context);
    		swipeItemView.setContentView(view);
    		holder = new ViewHolder(swipeItemView);
    		swipeItemView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
    			
    			@Override
    			public void onSlide(View view, int status) {
    				// Any slide on a different row collapses the previously opened one, so that
    				// row closes when another is swiped.
    				if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
    					 mLastSlideViewWithStatusOn.shrink();
    				}
    				// 2: the item has slid open
    				if (status == 2) {
    					mLastSlideViewWithStatusOn = (SwipeItemView) view;
    				}
    				
    			}
    		});
    		swipeItemView.setTag(holder);
    	}else{
    		swipeItemView = (SwipeItemView) itemView; 
    		holder = (ViewHolder) swipeItemView.getTag();
    	}
    	// Every bind collapses the list's focused row, which is held in a static field on
    	// CustomSwipeListView.
    	if (CustomSwipeListView.mFocusedItemView != null) {
    		CustomSwipeListView.mFocusedItemView.shrink();
		}
    	// The listener is set on every bind so the captured position always matches the row
    	// currently shown in this recycled view.
    	holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The order matters: position is set, clickDelete reads the id at that index, and
				// only then is the item removed and the list redrawn.
				MyInterestBidAdapter.this.position = position;
				clickDelete();
				listModel.remove(position);
				MyInterestBidAdapter.this.notifyDataSetChanged();
			}
		});
    	if(model!=null){
    		SDViewBinder.setTextViewColorByColorId(holder.tvProjectName, R.color.text_black);
	        SDViewBinder.setTextViewColorByColorId(holder.tvAmountOfMoney, R.color.text_black);
	        SDViewBinder.setTextViewColorByColorId(holder.tvAmountOfMoneyLabel, R.color.text_gray);
	        SDViewBinder.setTextViewColorByColorId(holder.tvRate, R.color.text_orange);
	        SDViewBinder.setTextViewColorByColorId(holder.tvRateLabel, R.color.text_gray);
	        SDViewBinder.setTextViewColorByColorId(holder.tvTimeLimit, R.color.text_black);
	        SDViewBinder.setTextViewColorByColorId(holder.tvTimeLimitLabel, R.color.text_gray);
	        holder.rpbProgress.setDefaultConfig();
	         // Status and progress are applied only when progress_point is non-empty; an
	         // unparsable point falls back to 0.
	         if(!TextUtils.isEmpty(model.getProgress_point())){
	        	 holder.rpbProgress.setStatus(Integer.valueOf(model.getDeal_status()));//标的状态
		         holder.rpbProgress.setProgress(SDTypeParseUtil.getFloatFromString(model.getProgress_point(), 0));//圆环百分比    
	         }  
	         
	         // Names over 22 characters are cut to their first 16 plus "...". A 30-character name
	         // shows 19 characters, while a 20-character name is shown whole.
	         if(model.getName().length()>22){
	         SDViewBinder.setTextView(holder.tvProjectName,model.getName().substring(0, 16)+"...", "未找到");
	         }else{
	         SDViewBinder.setTextView(holder.tvProjectName,model.getName(), "未找到");	 
	         }
	         // A value of 1 hides the countdown and 0 shows it; any other value leaves the
	         // visibility the recycled row already had.
	         if(model.getBfinish_time() == 1){
	        	 holder.lvsTimer.setVisibility(View.GONE);
	         }else if(model.getBfinish_time() == 0){
	        	 // Seconds remaining is start_time minus the current epoch seconds. If start_time
	        	 // is 3725 seconds ahead, the timer reads "01:02:05".
	        	 holder.tvTimer.setText(stringToTime(model.getStart_time()-TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
	        	 holder.lvsTimer.setVisibility(View.VISIBLE);
	         }
	         SDViewBinder.setTextView(holder.tvAmountOfMoney, model.getBorrow_amount_format(), "未找到");
	         SDViewBinder.setTextView(holder.tvRate, model.getRate_foramt(), "未找到");
	         // Both parts must be non-null; they are joined with no separator.
	         if( model.getRepay_time()!= null && model.getRepay_time_type_format() != null){
	        	 holder.tvTimeLimit.setText(model.getRepay_time()+model.getRepay_time_type_format());
	         }else{
	        	 holder.tvTimeLimit.setText("未找到");
	         }
    	}
		return swipeItemView;
    }
    
    /**
     * Formats a count of seconds as hours:minutes:seconds, with hours not wrapped at 24. For
     * example, 90061 gives 25 hours, 1501 % 60 = 1 minute and 1 second, so it shows "25:01:01".
     */
    private String stringToTime(long string) {
		return String.format("%02d:%02d:%02d", string / 3600, string / 60 % 60, string % 60);
	}
    /**
     * Holds one row's child views, found once through the SwipeItemView that wraps the inflated
     * content.
     */
    private static class ViewHolder
	{
	    
	    TextView tvProjectName;
	    TextView tvTimer;
	    TextView tvAmountOfMoney;
	    TextView tvAmountOfMoneyLabel;
	    TextView tvRate;
	    TextView tvRateLabel;
	    TextView tvTimeLimit;
	    TextView tvTimeLimitLabel;
	    RoundProgressBar rpbProgress;
	    RelativeLayout lvsTimer,deleteHolder;
	    

	    public ViewHolder(View view)
	    {
	        tvProjectName = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_borrow_name);
	        tvAmountOfMoney = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_amount_of_money);
	        tvAmountOfMoneyLabel = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_amount_of_money_label);
	        tvRate = (TextView)view.findViewById(R.id.item_lsv_my_interest_bid_txt_borrow_rate_year);
	        tvRateLabel = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_borrow_rate_year_label);
	        tvTimeLimit = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_time_limit);
	        tvTimeLimitLabel = (TextView) view.findViewById(R.id.item_lsv_my_interest_bid_txt_time_limit_label);
	        lvsTimer = (RelativeLayout) view.findViewById(R.id.item_lsv_my_interest_timer);
	        tvTimer = (TextView) view.findViewById(R.id.item_lsv_product_txt_timer);
	        rpbProgress = (RoundProgressBar) view.findViewById(R.id.item_lsv_my_interest_bid_pgb_borrow_progress);
	        // This is the delete area that the click listener in getItemView is attached to.
	        deleteHolder = (RelativeLayout) view.findViewById(R.id.holder);
	    }
	}
}
