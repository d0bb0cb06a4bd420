/*
 * Supplies banner pages that inflate an image layout and fill it from a network URL. createView
 * inflates the page and keeps its ImageView in a field, and UpdateUI then loads the bitmap into
 * that view. When a map is supplied, each loaded bitmap is also stored in it under its URL, so the
 * map is shared state filled as pages load.
 */
package com.lanbenor.future.ui.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.lanbenor.future.R;

import java.util.Map;

public class CachingBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    /**
     * Optional URL-to-bitmap map shared with the caller; when null, bitmaps are only displayed and
     * not stored.
     */
    private Map<String, Bitmap> cache;
    public ImageView imageView;

    public CachingBannerHolder(Map<String, Bitmap> cache) {
        this.cache = cache;
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final String url) {

        // The load completes through the callback rather than returning, so the bitmap arrives
        // after UpdateUI has returned.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(context, url, null, new LoadCallback() {
            @Override
            public void onLoadReady(Bitmap resource) {
                // Remember the loaded bitmap so it can be reused later
                if (cache != null) {
                    cache.put(url, resource);
                }
                // Draws into whatever view createView most recently assigned to the field, so
                // createView must run before any load completes.
                imageView.setImageBitmap(resource);
            }

        });


    }


}
