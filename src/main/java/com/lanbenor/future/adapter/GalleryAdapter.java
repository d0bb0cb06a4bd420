/*
 * Supplies image views for an Android Gallery from a list of URLs. Each view shows a local
 * placeholder until the network image arrives, then stores the loaded bitmap in the caller's
 * shared cache, keyed by URL. The position set through setSelectedPosition gets a larger layout
 * size than the rest. A new view is built on every getView call.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lanbenor.future.R;

import java.util.List;
import java.util.Map;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    /**
     * Placeholders cycle by position modulo the array length, so position 7 uses index 2.
     */
    private int[] imageResIds = { R.mipmap.a,
            R.mipmap.a, R.mipmap.a, R.mipmap.a, R.mipmap.a };
    private int selectedPosition;
    private Map<String,Bitmap> bitmapCache;
    public GalleryAdapter(Context context, List<String> urls, Map<String,Bitmap> bitmapCache){
        this.context = context;
        this.urls = urls;
        this.bitmapCache = bitmapCache;
        TypedArray typedArray = this.context.obtainStyledAttributes(R.styleable.Gallery);
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        return this.urls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(imageResIds[position%imageResIds.length]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(context, urls.get(position), null, new cn.droidlover.xdroidmvp.imageloader.LoadCallback() {
            @Override
            public void onLoadReady(Bitmap bitmap) {
                // The cache is optional; when it is null, the bitmap is only shown.
                if(bitmapCache != null){
                    bitmapCache.put(urls.get(position),bitmap);
                }
                imageView.setImageBitmap(bitmap);
            }
        });


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // On a 1080x1920 display, the selected item is 1080-216-100 = 764 wide by 960 high, and
        // every other item is 540 by 860.
        if(selectedPosition == position){
            imageView.setLayoutParams(new Gallery.LayoutParams(width - width/5 - 100,height/2));
        }else{
            imageView.setLayoutParams(new Gallery.LayoutParams(width/2,height/2-100));
        }

        return imageView;
    }

}
