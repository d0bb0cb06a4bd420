// Stand-in for the XDroidMvp library (not served): image load callback (LoadCallback).
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;

public interface LoadCallback {
    /** The image is loaded (called on the main thread). */
    void onLoadReady(Bitmap bitmap);
}
