/*
 * Static helpers find the X5 web view by R.id.webView, take the platform WebView it wraps, and use
 * Robolectric's shadow of it to read the registered bridge, read the last loaded URL, and fire the
 * page-finished callback.
 */
package com.lanbenor.future.ui.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanbenor.future.R;
import com.lanbenor.future.api.JavascriptBridge;

/**
 * A page shown by an HtmlFragment as the tests drive it: pages run no script under Robolectric, so
 * a test calls the bridge object the fragment registers, and reads what the app says back to the
 * page from the javascript: URL last loaded into the web view.
 */
public final class WebPage {
    /**
     * Only static helpers; never instantiated.
     */
    private WebPage() {
    }

    /** The system web view the X5 view falls back to under Robolectric. */
    public static android.webkit.WebView engine(Activity activity) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();
    }

    public static JavascriptBridge bridge(Activity activity) {
        // The bridge is looked up by the name it was registered under on the web view.
        return (JavascriptBridge) shadowOf(engine(activity)).getJavascriptInterface("ruiqiuGameJS");
    }

    /** The web engine reports the page loaded, as it would once the page's URL is done. */
    public static void loaded(Activity activity) {
        android.webkit.WebView engine = engine(activity);
        // The client receives the last loaded URL, which is the argument a real engine would pass;
        // the fragment must already have set its WebViewClient.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, lastUrl(activity));
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(engine(activity)).getLastLoadedUrl();
    }
}
