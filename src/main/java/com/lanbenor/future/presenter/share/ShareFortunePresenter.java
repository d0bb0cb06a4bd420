/*
 * Shows the fortune images in ShareFortuneActivity's banner and shares one of them through
 * UmengUtils. loadImages parses a JSON list of URLs from SharedPref and pushes it into the view.
 * share then reads back the banner list, the current page and the activity's bitmap cache, so it
 * has nothing to share until loadImages has filled the banner.
 */
package com.lanbenor.future.presenter.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanbenor.future.ui.common.ShareFortuneActivity;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Feeds ShareFortuneActivity's banner and shares its current image.
 */
public class ShareFortunePresenter extends XPresent<ShareFortuneActivity> {

    /**
     * The fortune page hands its images to ruiqiuGameJS.shareWechat(pJson), which HtmlFragment
     * keeps under "fortune": a JSON array of image URLs. Read after initData(Bundle) has returned, as the
     * activity creates its bitmap cache after calling this. No images: the loading dialog closes.
     */
    public void loadImages() {
        // Posting to the main looper runs the body after the current main-thread message, so even
        // a call made on the main thread reads the preference later rather than inline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String fortune = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getV()).getString("fortune", "");
                List<String> urls = null;
                try {
                    // An empty or missing preference parses to null, and malformed JSON is only
                    // logged. Both cases end in the dismiss branch below.
                    urls = new Gson().fromJson(fortune, new TypeToken<List<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    XLog.d("----fortune:" + fortune);
                }
                if (urls == null || urls.isEmpty()) {
                    getV().getLoadingDialog().dismiss();
                } else {
                    getV().setBannerData(urls);
                }
            }
        });
    }

    /**
     * Shares the passed file, else the current banner image: its loaded bitmap, or its URL while
     * the bitmap is still loading. Nothing is shared before the images have arrived.
     */
    public void share(SHARE_MEDIA media, UMShareListener listener) {
        ShareFortuneActivity activity = getV();
        // A file set on the activity takes precedence over the banner, even when banner images are
        // loaded.
        if (activity.getShareFile() != null) {
            UmengUtils.shareImage(activity, activity.getShareFile(), media, listener);
            return;
        }
        List<String> urls = activity.getBannerUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // getCurrentPage() must be an index into urls, or get throws.
        String url = urls.get(activity.getCurrentPage());
        Bitmap bitmap = activity.getBitmapCache().get(url);
        if (bitmap != null) {
            UmengUtils.shareImage(activity, bitmap, media, listener);
        } else {
            UmengUtils.shareImage(activity, url, media, listener);
        }
    }
}
