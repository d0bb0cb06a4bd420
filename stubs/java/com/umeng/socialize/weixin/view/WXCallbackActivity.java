// Stand-in for Umeng share's WeChat module (not served): the activity WeChat answers to; the stand-in gets no answers.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
