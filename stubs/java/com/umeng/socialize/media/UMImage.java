// Stand-in for Umeng share (not served): an image to share, from a URL or path, a file or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        /**
         * Only QUALITY is defined here; Umeng's CompressStyle also has SCALE.
         */
        QUALITY
    }

    public CompressStyle compressStyle;
    /** What the image was made from: the URL or path, the file or the bitmap. */
    public final Object source;

    public UMImage(Context context, String urlOrPath) {
        source = urlOrPath;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }
}
