/*
 * Exposes two methods to page JavaScript through @JavascriptInterface. Each builds a URL, opens it
 * in ProjectDetailWebviewActivity and then finishes the activity hosting the web view. Both do
 * nothing unless a local user with a non-null login name and password exists.
 */
package com.jalsavan.jinxiangApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.LocalUserModel;

public class WebAppInterface {
    private Activity context;

    public WebAppInterface(Activity c) {
        this.context = c;
    }

    /**
     * Compares only the parsed host, ignoring case; the scheme, port and path are not checked.
     */
    private static boolean isAppHost(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        return "www.app-host.example".equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void urlwebviewAcitvity(String url, String title) {
        LocalUserModel user = App.getApplication().getmLocalUser();
        if (user != null) {
            if (user.getUserName() != null && user.getUserPassword() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://").append("www.app-host.example")
                        .append(url)
                        .append("&email=").append(user.getUserName())
                        .append("&pwd=").append(user.getUserPassword());
                // Because url follows the host directly, a url whose first characters extend the
                // host name would parse to another host; this check stops the launch in that case.
                if (!isAppHost(stringBuilder.toString())) {
                    return;
                }

                Intent intent = new Intent(context, ProjectDetailWebviewActivity.class);
                intent.putExtra("extra_url", stringBuilder.toString());
                intent.putExtra("extra_not_reflash", true);
                intent.putExtra("extra_html_not_zoom", true);
                intent.putExtra("extra_title", title);
                context.startActivity(intent);
                context.finish();
            }
        }


    }

    /**
     * @param full   是否补全url
     */

    @JavascriptInterface
    public void urlwebviewPostAcitvity(String url, String title, String data, boolean full) {
        LocalUserModel user = App.getApplication().getmLocalUser();
        if (user != null) {
            if (user.getUserName() != null && user.getUserPassword() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // With full set, url gets the plain-http host as prefix and is checked as above.
                // No credentials are appended here; the form data travels separately as extra_data
                // with extra_method "post".
                if (full) {
                    stringBuilder.append("http://").append("www.app-host.example").append(url);
                    if (!isAppHost(stringBuilder.toString())) {
                        return;
                    }
                } else {
                    // Without full, url is passed on unchanged and no host check is applied.
                    stringBuilder.append(url);
                }
                Intent intent = new Intent(context, ProjectDetailWebviewActivity.class);
                intent.putExtra("extra_url", stringBuilder.toString());
                intent.putExtra("extra_not_reflash", true);
                intent.putExtra("extra_html_not_zoom", true);
                intent.putExtra("extra_title", title);
                intent.putExtra("extra_method", "post");
                intent.putExtra("extra_data", data);
                context.startActivity(intent);
                context.finish();
            }
        }

    }
}
