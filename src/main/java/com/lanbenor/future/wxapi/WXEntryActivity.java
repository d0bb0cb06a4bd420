/*
 * Takes all its behavior from WXCallbackActivity and adds no members.
 */
package com.lanbenor.future.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
