/*
 * Shows a web page whose address was saved under the key url in the "num" preferences, loading it
 * with JavaScript enabled as soon as the view is built.
 */
package com.jalsavan.jinxiangApp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalsavan.jinxiangApp.R;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

public class Details_Fragment extends BaseFragment {
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;
    private static int mState = 1;
    private boolean flag;

    @ViewInject(id = R.id.act_actdetails_xq_webview)
    private WebView wv = null;

    String url;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_details_xq, container, false);
        SDIoc.injectView(this, view);

       // Read after injection and before initData, which needs both wv and url; with no stored
       // value the url is an empty string.
       url= getActivity().getSharedPreferences("num",Activity.MODE_PRIVATE).getString("url","");
        initData();
        return view;
    }

    private void initData() {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
