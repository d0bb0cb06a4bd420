// Stand-in for the XDroidMvp library (not served): the image loader (ILoader) over Glide.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/** The last argument of each load ("options") is always null at the call sites and is not used. */
public class ILoader {

    /** Avatar from a URL, cropped to a circle. */
    public void loadCircle(String url, ImageView target, Object options) {
        Glide.with(target.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(target);
    }

    /** Image from a URL with rounded corners (radius in px). */
    public void loadCorner(String url, ImageView target, int radius, Object options) {
        Glide.with(target.getContext()).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(target);
    }

    /** Image from a resource with rounded corners (radius in px). */
    public void loadCorner(int resId, ImageView target, int radius, Object options) {
        Glide.with(target.getContext()).load(resId).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(target);
    }

    /** Image from a URL. */
    public void loadNet(ImageView target, String url, Object options) {
        Glide.with(target.getContext()).load(url).into(target);
    }

    /** Image from a URL, never cached (a captcha reloads at the same URL). */
    public void loadNetNoCache(ImageView target, String url, Object options) {
        Glide.with(target.getContext()).load(url)
                .apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(target);
    }

    /** Image from a file. */
    public void loadFile(ImageView target, File file, Object options) {
        Glide.with(target.getContext()).load(file).into(target);
    }

    /** Bitmap from a URL, handed to the callback. */
    public void loadNet(Context context, String url, Object options, final LoadCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoadReady(resource);
            }
        });
    }
}
