/*
 * Shows a pull-to-refresh, paged list of investment records fetched from the server for the id
 * stored in the "num" preferences. A pull down or a refresh reloads page 1 and replaces the list,
 * while a pull up asks for the next page and appends it, stopping once the server's page count is
 * passed. mListModel is the one list shared with the adapter. While the fragment is resumed, a
 * repeating handler redraws the rows every second, and an event tagged 1 schedules a reload for
 * the next resume.
 */
package com.jalsavan.jinxiangApp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.adapter.MyInvestmentAdapter;
import com.jalsavan.jinxiangApp.model.InvestmentActItemModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.Uc_InvestmentModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDCollectionUtil;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.busevent.SDBaseEvent;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Investment_Fragment extends BaseFragment {
    /**
     * Page count from the last successful reply; 0 means none is known yet, and loadMoreData then
     * requests without a limit.
     */
    private int mTotalPage = 0;
    /**
     * Page last requested; it starts at 0, but every refresh sets it to 1, so the p parameter sent
     * to the server is 1-based.
     */
    private int mCurrentPage = 0;
    private boolean isNeedRefresh = false;
    private MyInvestmentAdapter mAdapter = null;
    private TextView mTxtEmpty = null;
    private PullToRefreshListView mLsv = null;
    /**
     * The same list object the adapter is built with; replies clear or extend it in place.
     */
    private List<InvestmentActItemModel> mListModel = new ArrayList<>();
   private String id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.investment_item, null);
        mTxtEmpty = (TextView) view
                .findViewById(R.id.frag_borrow_invest_investment);
        mLsv = (PullToRefreshListView) view.findViewById(R.id.frag_borrow_invest_a_investment);
        // Read before init because every request sends it as the id parameter; with no stored
        // value it is an empty string.
        id = getActivity().getSharedPreferences("num",Activity.MODE_PRIVATE).getString("id","");
          init();
        return view;
    }

    private void init() {
        // The adapter must exist before initPullListView, since that starts the first request,
        // whose reply calls mAdapter.
        mAdapter = new MyInvestmentAdapter(mListModel, getActivity());
        mAdapter.setFragment(this);
        mLsv.setAdapter(mAdapter);
        initPullListView();
    }

    private void refreshData() {
        mCurrentPage = 1;
        requestData(false);
    }

    private void initPullListView() {
        mLsv.setMode(Mode.BOTH);
        mLsv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }
        });

        // Shows the refreshing state; the library does not call the listener from it, so the
        // first load starts here.
        mLsv.setRefreshing();
        refreshData();
    }

    private void loadMoreData() {
        // With nothing loaded there is no page to follow, so a pull up falls back to a full
        // refresh.
        if (mListModel != null && mListModel.size() > 0) {
            mCurrentPage++;
            // Example: with mTotalPage 3, mCurrentPage goes from 3 to 4, so the toast shows and
            // the spinner closes with no request; with mTotalPage 0 the request is sent anyway.
            if (mCurrentPage > mTotalPage && mTotalPage != 0) {
                SDToast.showToast("没有更多数据了!");
                mLsv.onRefreshComplete();
            } else {
                requestData(true);
            }
        } else {
            refreshData();
        }
    }

    private void requestData(final boolean isLoadMore) {
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("act", "deal_load");
        mapData.put("r_type", 1);
        mapData.put("id", id);
        mapData.put("p", mCurrentPage);
        RequestModel model = new RequestModel(mapData);
        SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

            @Override
            public Object onSuccessInRequestThread(int statusCode,
                                                   org.apache.http.Header[] headers, String content) {
                // Parsing runs on the request thread, and the parsed model arrives in
                // onSuccessInMainThread as result.
                Uc_InvestmentModel actModel = JSON.parseObject(content,
                        Uc_InvestmentModel.class);
                return actModel;
            }

            @Override
            public void onStartInMainThread(Object result) {
                showLoadingDialog("请稍候...");
            }

            @Override
            public void onFinishInMainThread(Object result) {
                hideLoadingDialog();
                mLsv.onRefreshComplete();
                toggleEmptyMsg();
            }

            @Override
            public void onSuccessInMainThread(int statusCode,
                                              org.apache.http.Header[] headers, String content, Object result) {
                Uc_InvestmentModel actModel = (Uc_InvestmentModel) result;
                if (!SDInterfaceUtil.isActModelNull(actModel)) {
                    mTotalPage = actModel.getPage_count();
                    // A refresh replaces the rows, while a load more keeps them and appends the
                    // new page.
                    if (!isLoadMore) {
                        mListModel.clear();
                    }
                    // A null deal_info adds nothing, so after a refresh the list ends up empty.
                    if (actModel.getDeal_info() != null) {// 添加分页数据到集合
                        mListModel.addAll(actModel.getDeal_info());
                    }


                    mAdapter.updateListViewData(mListModel);
                }
            }

        };
        InterfaceServer.getInstance().requestInterface(model, handler, true);
    }

    /**
     * Switches only between VISIBLE and GONE when the state differs, so a view set INVISIBLE is
     * left as it is.
     */
    protected void toggleEmptyMsg() {
        if (SDCollectionUtil.isListHasData(mListModel)) {
            if (mTxtEmpty.getVisibility() == View.VISIBLE) {
                mTxtEmpty.setVisibility(View.GONE);
            }
        } else {
            if (mTxtEmpty.getVisibility() == View.GONE) {
                mTxtEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    Handler timerHandler = new Handler();
    /**
     * Reposts itself every 1000 ms to redraw the rows; without removeCallbacks in onPause it would
     * keep running after the pause.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
            timerHandler.postDelayed(this, 1000);
        }
    };


    @Override
    public void onResume() {
        // First redraw comes 500 ms after resume, then one every second.
        timerHandler.postDelayed(timerRunnable, 500);
        super.onResume();
        if (isNeedRefresh) {
            mLsv.setRefreshing();
            refreshData();
        }
    }

    @Override
    public void onPause() {
        timerHandler.removeCallbacks(timerRunnable);
        // Closes a loading dialog left open by a request still running when the fragment pauses.
        hideLoadingDialog();
        super.onPause();

    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        super.onEventMainThread(event);
        // Base handling runs first; tag 1 only marks the list for reload, and the reload itself
        // waits for onResume.
        if (event.getEventTagInt() == 1) {
            isNeedRefresh = true;
        }

    }

}
