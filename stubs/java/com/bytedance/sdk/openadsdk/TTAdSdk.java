// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): start-up and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    /**
     * The context is ignored here; the real init also needs an ad config.
     */
    public static void init(Context context) {
        adManager = new TTAdManager();
    }

    /** Null until {@link #init} has run. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
