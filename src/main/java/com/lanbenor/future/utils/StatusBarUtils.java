/*
 * Sets the window's status bar colour, optionally darkened by scaling each colour channel.
 */
package com.lanbenor.future.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the status bar. statusBarAlpha (0..255) darkens the colour; 0 keeps it exact.
     * Does nothing below Android 5.0, where the status bar colour cannot be set.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // keep is the share of each channel that is kept. Alpha 51 gives keep 0.8, so a red
        // channel of 200 becomes 160.
        float keep = 1 - statusBarAlpha / 255f;
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the translucent flag is cleared and the window
        // draws its own system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.rgb builds an opaque colour, so any alpha in color is dropped.
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
