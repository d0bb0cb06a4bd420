/*
 * Routes links clicked in a web view: web pages load in place, and every other scheme is handed to
 * whichever app can open it.
 */
package com.lanbenor.future.utils.thirdpart;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanbenor.future.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * Decides where a link clicked in a web view goes.
 */
public class PayUrlHandler {

    /**
     * http and https links stay in the web view (returns false). Any other scheme (weixin://,
     * alipays://, ...) is a payment or app link: it goes to the system as ACTION_VIEW and the web
     * view does not load it (returns true).
     */
    public static boolean handleUrl(Activity activity, WebView webView, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the user gets a toast. true is still returned, so the
            // web view never tries to load the scheme itself.
            ToastUtils.show(activity, "未安装可打开此链接的应用");
        }
        return true;
    }
}
