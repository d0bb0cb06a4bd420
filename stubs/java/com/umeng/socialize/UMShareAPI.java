// Stand-in for Umeng share (not served): WeChat sign-in and sign-out answered from a local account file.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Sign-in ({@link #getPlatformInfo}) answers with the WeChat account in
 * {@code stubs/wechat-account.properties} (read from the working directory at each sign-in; keys
 * unionid, openid, name, iconurl, gender), or with the one given to {@link #setWeixinAccount}.
 * With no account, it answers onError, and so does sign-out ({@link #deleteOauth}), having no
 * authorization to revoke. Listeners get onStart at once; the answer is posted to the main looper.
 */
public class UMShareAPI {
    private static final String ACCOUNT_FILE = "stubs/wechat-account.properties";
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> weixinAccount;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Makes sign-in answer with {@code account} instead of the file's; null goes back to the file. */
    public static void setWeixinAccount(Map<String, String> account) {
        weixinAccount = account;
    }

    /** The stand-in has no options to apply. */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        // Whatever platform is asked for, this answers with the WeChat account, where Umeng signs
        // in with the platform it is given.
        final Map<String, String> account = weixinAccount != null ? weixinAccount : readAccountFile();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 2 is the "get profile" action.
                if (account.isEmpty()) {
                    listener.onError(platform, 2, new IllegalStateException("没有设置微信账号 (" + ACCOUNT_FILE + ")"));
                } else {
                    listener.onComplete(platform, 2, account);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> account = weixinAccount != null ? weixinAccount : readAccountFile();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 1 is the "delete" action.
                if (account.isEmpty()) {
                    listener.onError(platform, 1, new IllegalStateException("没有已授权的微信账号"));
                } else {
                    // Sign-out clears nothing here, so the next sign-in answers with the same
                    // account at once, unlike Umeng, which drops the stored authorization.
                    listener.onComplete(platform, 1, new HashMap<String, String>());
                }
            }
        });
    }

    /** Answers never come through activity results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held for an activity. */
    public void release() {
    }

    private static Map<String, String> readAccountFile() {
        Map<String, String> account = new HashMap<>();
        File file = new File(ACCOUNT_FILE);
        if (!file.isFile()) {
            return account;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            return account;
        }
        for (String key : properties.stringPropertyNames()) {
            account.put(key, properties.getProperty(key));
        }
        return account;
    }
}
