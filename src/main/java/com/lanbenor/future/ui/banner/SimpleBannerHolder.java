/*
 * Supplies banner pages that are a bare ImageView, end-aligned. The URL is loaded into it through
 * the library loader's corner variant. createView must run before UpdateUI, because UpdateUI loads
 * into the field that createView sets.
 */
package com.lanbenor.future.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class SimpleBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        return createImageView(context);
    }

    /**
     * Public so the plain view can be built outside the banner; each call replaces the field.
     */
    public ImageView createImageView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // Passes the URL, the target view, the literal 10 and a null final argument straight to
        // the loader.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCorner(url, imageView, 10, null);
    }
}
