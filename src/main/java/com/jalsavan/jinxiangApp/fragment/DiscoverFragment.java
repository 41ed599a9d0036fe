/*
 * Hosts a web view that shows one of two article lists, chosen with a radio group, and hands every
 * link the page follows to DiscoverActivity instead of opening it in place. The view client shows
 * a loading dialog while each page loads and swaps in an error page when a load fails. baseUrl is
 * shared by the first load and both radio choices, which differ only in the type parameter.
 */
package com.jalsavan.jinxiangApp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalsavan.jinxiangApp.DiscoverActivity;
import com.jalsavan.jinxiangApp.R;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

public class DiscoverFragment extends BaseFragment {

    @ViewInject(id = R.id.act_discover_webview)
    private WebView webview=null;
    @ViewInject(id = R.id.rg)
    private RadioGroup rg=null;
    @ViewInject(id = R.id.rb1)
    private RadioButton rb=null;
    private String baseUrl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_discover, container, false);
        SDIoc.injectView(this, view);
        webview.getSettings().setJavaScriptEnabled(true);
        baseUrl="http://www.finance-app.example/wap/index.php";
        // The first load uses type=1, the same list the rb0 choice loads.
        webview.loadUrl(baseUrl+"?ctl=article_list&type=1&_m=android");
        webview.setWebViewClient(new WebViewClient(){
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog opens on every page start, including the error page, and
                // onPageFinished closes it.
                showLoadingDialog("加载中.....");
                super.onPageStarted(view, url, favicon);
            }
            public void onPageFinished(WebView view, String url) {

                hideLoadingDialog();
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
             if(rb.isChecked())
               {
                   Intent intent=new Intent(getActivity(),DiscoverActivity.class);
                   intent.putExtra("discore",url);
                   intent.putExtra("flag","flag");
                   startActivity(intent);
               }else
             {
                 Intent intent=new Intent(getActivity(),DiscoverActivity.class);
                 intent.putExtra("discore", url);
                 startActivity(intent);
             }
                return true;
            }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, the content is replaced with the site's 404 page, unless that
                // page is what failed.
                if (!"http://www.finance-app.example/404.php".equals(failingUrl)) {
                    view.loadUrl("http://www.finance-app.example/404.php");
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // rb0 loads type=1 and rb1 loads type=2; any other id loads nothing.
                switch (i) {
                    case R.id.rb0:
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.loadUrl(baseUrl+"?ctl=article_list&type=1&_m=android");
                        break;
                    case R.id.rb1:
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.loadUrl(baseUrl+"?ctl=article_list&type=2&_m=android");
                        break;
                }
            }
        });



        return view;
    }

}
