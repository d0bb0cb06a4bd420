// Stand-in for Umeng share (not served): one share, built as a chain; nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * {@link #share()} calls the listener's onStart at once and posts onResult to the main looper, as
 * if the platform had taken the share. The last share stays readable (lastPlatform, lastMedia).
 */
public class ShareAction {
    public static SHARE_MEDIA lastPlatform;
    public static BaseMediaObject lastMedia;

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        // The text is dropped here and lastMedia carries none of it, unlike Umeng's ShareAction,
        // which shares the text along with the media.
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastPlatform = platform;
        lastMedia = media;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
