/*
 * Adds no members, so all behavior comes from the Umeng WXCallbackActivity it extends.
 */
package com.jalsavan.jinxiangApp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
