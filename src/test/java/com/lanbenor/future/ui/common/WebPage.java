package com.lanbenor.future.ui.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.JavascriptBridge;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A page shown by an HtmlFragment as the tests drive it: pages run no script under Robolectric, so
 * a test calls the bridge object the fragment registers, and reads what the app says back to the
 * page from the javascript: URL last loaded into the web view.
 */
public final class WebPage {
    private WebPage() {
    }

    /** Signs a new user in on the stand-in and keeps it as the app does after sign-in. */
    public static UserBean signIn(String unionId, String mobile) {
        TestBackend.signIn(unionId, mobile);
        UserBean user = ServiceFactory.getUserApi().getUserInfo().blockingFirst().getData();
        UserManager.saveUser(user);
        return user;
    }

    public static ActivityController<MainActivity> startMain(String tag) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", tag)).setup();
    }

    /** The system web view the X5 view falls back to under Robolectric. */
    public static android.webkit.WebView engine(Activity activity) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();
    }

    public static JavascriptBridge bridge(Activity activity) {
        return (JavascriptBridge) shadowOf(engine(activity)).getJavascriptInterface("ruiqiuGameJS");
    }

    /** The web engine reports the page loaded, as it would once the page's URL is done. */
    public static void loaded(Activity activity) {
        android.webkit.WebView engine = engine(activity);
        shadowOf(engine).getWebViewClient().onPageFinished(engine, lastUrl(activity));
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(engine(activity)).getLastLoadedUrl();
    }
}
