/*
 * Static helpers around the Umeng SDK for analytics, WeChat login and social sharing. They keep no
 * state of their own, and each call goes through UMShareAPI for the given context or through
 * MobclickAgent. init configures the SDK and the platform credentials that login and sharing use.
 * Each share method builds a media object and attaches it to a ShareAction for one platform,
 * together with the caller's listener, then sends it. onActivityResult passes an activity's
 * results on to UMShareAPI.
 */
package com.lanbenor.umenglibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;

public class UmengUtils {
    public static void init(Context context) {
        Log.d("asd1=", "123456789");
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "umeng", 1, "YOUR_UMENG_PUSH_SECRET");
        // Page statistics are collected automatically rather than through manual page-start and
        // page-end calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Registers the app credentials for WeChat, Sina Weibo (with its redirect URL) and QQ,
        // which the login and share calls rely on.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public static void umengLogin(Activity activity, UMAuthListener authListener) {
        UMShareConfig config = new UMShareConfig();
        // Requiring auth on user-info requests makes getPlatformInfo authorize with WeChat first.
        // The config is applied before the request so it takes effect for that request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    public static void umengDeleteOauth(Activity activity, UMAuthListener authListener) {
        // Removes the WeChat authorization; the outcome goes to authListener.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void share(Activity activity, String title, String description, String url, String qqImgUrl, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        // qqImgUrl becomes the thumbnail of the web card on every platform, not only QQ, and the
        // title doubles as the share text.
        UMImage thumb = new UMImage(activity, qqImgUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(description);
        new ShareAction(activity).withText(title).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
    }

    public static void shareImage(Activity activity, File file, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        // Only the logging is skipped for a null file; the null is still passed on to UMImage.
        if (file != null) {
            Log.e("Future", "---file.getPath():" + file.getPath());
            Log.e("Future", "---file.length():" + file.length());
        }
        UMImage thumb = new UMImage(activity, file);
        // Each shareImage overload uses quality-based compression and shares the image alone, with
        // no text.
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity).withMedia(thumb).setPlatform(share_media).setCallback(umShareListener).share();
    }

    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        UMImage thumb = new UMImage(activity, bitmap);
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity).withMedia(thumb).setPlatform(share_media).setCallback(umShareListener).share();
    }

    public static void shareImage(Activity activity, String path, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        UMImage thumb = new UMImage(activity, path);
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity).withMedia(thumb).setPlatform(share_media).setCallback(umShareListener).share();
    }

    public static void umengRelease(Context context) {
        UMShareAPI.get(context).release();
    }

    public static void shareUMusic(Activity activity, String url, String title, Bitmap bg, String content, String video, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        UMusic music = new UMusic(url);
        music.setTitle(title);
        music.setThumb(new UMImage(activity, bg));
        music.setDescription(content);
        // url serves as both the music address and the link target.
        music.setmTargetUrl(url);
        new ShareAction(activity).withMedia(music).setPlatform(share_media).setCallback(umShareListener).share();
    }

    public static void onEvent(Context context, String eventId) {
        // Each event id is logged before it is recorded.
        Log.d("test", "===eventId:" + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onResume(Context context) {
        // Call from the matching activity lifecycle method, pairing each onResume with an onPause.
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
