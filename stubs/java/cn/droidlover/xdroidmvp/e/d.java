// Stand-in for the XDroidMvp library (not served): image load callback (LoadCallback).
package cn.droidlover.xdroidmvp.e;

import android.graphics.Bitmap;

public interface d {
    /** The image is loaded (called on the main thread). */
    void a(Bitmap bitmap);
}
