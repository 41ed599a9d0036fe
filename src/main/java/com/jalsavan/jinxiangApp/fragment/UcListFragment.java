/*
 * Shows the logged-in user's items from one act, page by page. onCreateView gets the adapter from
 * the subclass over the shared mListModel and requests page 1. An idle scroll with the last row
 * visible requests the next page, as long as no load is running and more pages remain. Each
 * request sends the act, the user's credentials, status, the filter field and the page. The
 * request thread parses the answer into mActClass. On the main thread, a response code of 1
 * replaces the list (page 1) or extends it (later pages) with the subclass-extracted items. reload
 * changes the filter and starts again from page 1.
 */
package com.jalsavan.jinxiangApp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.adapter.SDBaseAdapter;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.PageModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of the local user's items of one act (coupons, prizes), page by page: the next page loads
 * when the list is scrolled to its end.
 */
public abstract class UcListFragment<T, M extends BaseActModel> extends BaseFragment {

    /**
     * Set by SDIoc.injectView in onCreateView, and null before that.
     */
    @ViewInject(id = R.id.frag_uc_list_lsv)
    private ListView mLsv = null;
    @ViewInject(id = R.id.frag_uc_list_empty)
    private TextView mTxtEmpty = null;

    private final Class<M> mActClass;
    private final String mAct;
    private final int mStatus;
    /** Name and value of the act's filter or order field. */
    private final String mFilterName;
    /**
     * Sent under the key mFilterName, 0 until reload is called.
     */
    private int mFilter = 0;
    /**
     * The adapter is built over this same list, which is cleared and extended in place and then
     * handed to updateListViewData.
     */
    private final List<T> mListModel = new ArrayList<T>();
    private SDBaseAdapter<T> mAdapter = null;
    /**
     * mCurrentPage is the last page loaded successfully. mTotalPage stays 0 until a response
     * carries page info, so no next-page load can start before the first answer.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 0;
    /**
     * True from onStart to onFinish of a request, so scroll-triggered loads do not overlap.
     */
    private boolean mLoading = false;

    protected UcListFragment(Class<M> actClass, String act, int status, String filterName) {
        mActClass = actClass;
        mAct = act;
        mStatus = status;
        mFilterName = filterName;
    }

    /** The adapter over the list. */
    protected abstract SDBaseAdapter<T> createAdapter(List<T> listModel);

    protected abstract PageModel getPage(M actModel);

    protected abstract List<T> getItems(M actModel);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_uc_list, container, false);
        SDIoc.injectView(this, view);
        mAdapter = createAdapter(mListModel);
        mLsv.setAdapter(mAdapter);
        mLsv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
                // Example: with page 2 of 3 loaded and 20 items, stopping with position 19 visible
                // requests page 3.
                if (scrollState == SCROLL_STATE_IDLE && !mLoading && mCurrentPage < mTotalPage
                        && v.getLastVisiblePosition() == mListModel.size() - 1) {
                    requestData(mCurrentPage + 1);
                }
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        requestData(1);
        return view;
    }

    /** Loads the first page again with this filter or order. */
    protected void reload(int filter) {
        mFilter = filter;
        // Page 1 clears the list in onSuccessInMainThread, so the new filter's items replace the
        // old ones.
        requestData(1);
    }

    private void requestData(final int page) {
        LocalUserModel user = App.getApplication().getmLocalUser();
        // With no local user nothing is requested, and the list and empty text stay as they were.
        if (user == null) {
            return;
        }
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("act", mAct);
        // The key "email" carries the user name.
        mapData.put("email", user.getUserName());
        mapData.put("pwd", user.getUserPassword());
        mapData.put("status", mStatus);
        mapData.put(mFilterName, mFilter);
        // Pages are 1-based.
        mapData.put("p", page);
        RequestModel model = new RequestModel(mapData);
        SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

            @Override
            public void onStartInMainThread(Object result) {
                mLoading = true;
                showLoadingDialog("请稍候...");
            }

            @Override
            public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) {
                // Parsing runs off the main thread, and mActClass tells fastjson which model type
                // to build.
                return JSON.parseObject(content, mActClass);
            }

            @Override
            public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result) {
                // Class.cast gives back the generic type that was lost when the result passed
                // through Object.
                M actModel = mActClass.cast(result);
                // A missing model ends handling here with the list unchanged.
                if (SDInterfaceUtil.isActModelNull(actModel)) {
                    return;
                }
                // Any code other than 1 shows the server's error text and keeps the current items
                // and page.
                if (actModel.getResponse_code() != 1) {
                    SDToast.showToast(actModel.getShow_err());
                    return;
                }
                // A first page replaces the list; a later page adds to it.
                if (page == 1) {
                    mListModel.clear();
                }
                // Updated only here, so a page that failed stays unloaded and the next idle scroll
                // asks for it again.
                mCurrentPage = page;
                // Without page info the previous total is kept.
                if (getPage(actModel) != null) {
                    mTotalPage = getPage(actModel).getPage_total();
                }
                if (getItems(actModel) != null) {
                    mListModel.addAll(getItems(actModel));
                }
                mAdapter.updateListViewData(mListModel);
            }

            @Override
            public void onFinishInMainThread(Object result) {
                mLoading = false;
                hideLoadingDialog();
                // The empty text follows the list after each finished request: shown at zero items
                // and hidden otherwise.
                mTxtEmpty.setVisibility(mListModel.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        InterfaceServer.getInstance().requestInterface(model, handler, true);
    }
}
