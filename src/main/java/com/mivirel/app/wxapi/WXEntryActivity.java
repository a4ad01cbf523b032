/*
 * Empty activity that takes all its behaviour from the Umeng social library's WXCallbackActivity.
 */
package com.mivirel.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
