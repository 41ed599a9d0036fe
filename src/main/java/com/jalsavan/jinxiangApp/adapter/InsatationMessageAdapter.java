/*
 * Binds in-site message rows inside swipeable items and deletes a message on the server when a
 * row's delete area is tapped. getItemView wraps each inflated row in a SwipeItemView, keeps its
 * views in a ViewHolder stored as the tag, and tracks the item that is slid open so that opening
 * another one closes it. A delete click stores the row index in the shared position field and
 * calls clickDelete, which reads that index to build the uc_del_message request. It then removes
 * the row locally. A reply with response code 1 refreshes the list given through
 * setPullToRefreshHListView.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshHListView;
import com.handmark.pulltorefresh.library.extras.SwipeItemView;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.MessageActItemModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class InsatationMessageAdapter extends SDBaseAdapter<MessageActItemModel> {
	/**
	 * The swipe item most recently slid fully open; onSlide shrinks it when a different item
	 * slides, so at most one row shows its delete area.
	 */
	public SwipeItemView mLastSlideViewWithStatusOn;
	/**
	 * The list handed to the superclass constructor, kept here so clickDelete can read the row's
	 * id and the click handler can remove the row.
	 */
	private List<MessageActItemModel> listModel;
	private PullToRefreshHListView mLsvBids;
	private Context context;
	/**
	 * Index of the row whose delete was tapped, written just before clickDelete runs and read by
	 * it to look up the message id.
	 */
	private int position;

	public InsatationMessageAdapter(List<MessageActItemModel> listModel,
			Activity activity, Context context) {
		super(listModel, activity);
		this.listModel = listModel;
		this.context = context;

	}

	/**
	 * Must be set before a delete reply arrives, because the success callback calls setRefreshing
	 * on this list.
	 */
	public void setPullToRefreshHListView(PullToRefreshHListView pullToRefreshHListView) {
		this.mLsvBids = pullToRefreshHListView;
	}

	private static class ViewHolder {

		TextView tvMessageName;
		TextView tvMessageContent;
		TextView tvMessageTime;
		LinearLayout tvMessageNoread;
		RelativeLayout deleteHolder;

		ViewHolder(View view) {

			tvMessageName = (TextView) view.findViewById(R.id.item_lsv_instation_message_txt_name);
			tvMessageContent = (TextView) view.findViewById(R.id.item_lsv_instation_message_txt_content);
			tvMessageTime = (TextView) view.findViewById(R.id.item_lsv_instation_message_txt_time);
			tvMessageNoread = (LinearLayout) view.findViewById(R.id.item_lsv_instation_message_isnoread);
			deleteHolder = (RelativeLayout) view.findViewById(R.id.holder);

		}

	}

	/**
	 * Does nothing unless a local user with both a name and a password is stored. Sends the id of
	 * the message at position together with the stored name and password as email and pwd; the
	 * reply is parsed into a BaseActModel on the request thread and checked on the main thread.
	 */
	private void clickDelete() {
		LocalUserModel localUser = App.getApplication().getmLocalUser();
		if (localUser!=null && localUser.getUserName() != null
				&& localUser.getUserPassword() != null) {
			Map<String, Object> mapData = new HashMap<String, Object>();
			mapData.put("act", "uc_del_message");
			mapData.put("email", localUser.getUserName());
			mapData.put("pwd", localUser.getUserPassword());
			mapData.put("id", listModel.get(position).getId());
			RequestModel model = new RequestModel(mapData);
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

				@Override
				public Object onSuccessInRequestThread(int statusCode,
						Header[] headers, String content) {
					// parse the response into a BaseActModel
					BaseActModel model = JSON.parseObject(content,
							BaseActModel.class);

					return model;
				}

				@Override
				public void onStartInMainThread(Object tag) {

				}

				@Override
				public void onFinishInMainThread(Object result) {

				}

				@Override
				public void onSuccessInMainThread(int statusCode,
						Header[] headers, String content, Object result) {
					BaseActModel actModel = (BaseActModel) result;

					if (!SDInterfaceUtil.isActModelNull(actModel)
							&& actModel.getResponse_code() == 1) {
						// Puts the list into its refreshing state only when the server reports
						// code 1; any other reply leaves the list as it is after the local
						// removal.
						mLsvBids.setRefreshing();
					}
				}

			};

			InterfaceServer.getInstance().requestInterface(model, handler, true);
		} 
	}

	@Override
	public View getItemView(final int position, View convertView,
			ViewGroup parent, final MessageActItemModel model) {

		SwipeItemView slideView = (SwipeItemView) convertView;
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so the swipe wrapper, its holder and
		// its slide listener are built once here; recycled rows take the holder from the tag.
		if (slideView == null) {
			View itemView = mActivity.getLayoutInflater().inflate(
					R.layout.item_lsv_instation_message, null);
			slideView = new SwipeItemView(context);
			slideView.setContentView(itemView);

			holder = new ViewHolder(slideView);
			slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
				@Override
				public void onSlide(View view, int status) {
					if (mLastSlideViewWithStatusOn != null
							&& mLastSlideViewWithStatusOn != view) {
						mLastSlideViewWithStatusOn.shrink();
					}

					// 2: the item has been slid open
					if (status == 2) {
						mLastSlideViewWithStatusOn = (SwipeItemView) view;
					}
				}
			});
			slideView.setTag(holder);

		} else {
			holder = (ViewHolder) slideView.getTag();
		}

		// Set on every bind, recycled or not, so the listener captures this row's position rather
		// than the one the view showed before.
		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Order matters: clickDelete reads listModel.get(position) right away to build the
				// request, so the id is taken before the row is removed; removing first would send
				// the next row's id.
				InsatationMessageAdapter.this.position = position;
				clickDelete();
				listModel.remove(position);
				InsatationMessageAdapter.this.notifyDataSetChanged();
			}
		});
		// The unread marker shows only when is_read is exactly "0"; any other value hides it,
		// which also clears a marker left on a recycled row.
		if (model.getIs_read().equals("0")) {
			SDViewBinder.setViewsVisibility(holder.tvMessageNoread, true);
		} else {
			SDViewBinder.setViewsVisibility(holder.tvMessageNoread, false);
		}

		if (model != null) {
			SDViewBinder.setTextViewColorByColorId(holder.tvMessageName,
					R.color.text_black);
			SDViewBinder.setTextViewColorByColorId(holder.tvMessageContent,
					R.color.text_gray);
			SDViewBinder.setTextViewColorByColorId(holder.tvMessageTime,
					R.color.text_gray);
			SDViewBinder.setTextView(holder.tvMessageName,
					model.getNotice_title(), "");
			SDViewBinder.setTextView(holder.tvMessageContent,
					model.getContent(), "");
			SDViewBinder.setTextView(holder.tvMessageTime,
					model.getCreate_date(), "");
		}
		return slideView;
	}

}
