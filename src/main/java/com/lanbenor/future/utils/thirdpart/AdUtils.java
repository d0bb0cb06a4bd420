/*
 * Wraps the Pangle SDK: init starts it, getAdManager returns its manager for loading ads, and
 * bindExpressAd wires a loaded express ad into a container with a close button. The container and
 * close image keep whatever visibility they had until a render succeeds.
 */
package com.lanbenor.future.utils.thirdpart;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Pangle ads: start-up and the shared ad manager.
 */
public class AdUtils {
    private static final String APP_ID = "YOUR_TT_AD_APP_ID";

    /**
     * Run once at app start, before any ad is loaded.
     */
    public static void init(Context context) {
        TTAdSdk.init(context);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Call before ad.render(): once rendered, the ad's view replaces what the container holds and
     * the container and the close image show. Tapping the close image hides both again.
     */
    public static void bindExpressAd(TTNativeExpressAd ad, final FrameLayout container, final ImageView close) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing the container first means a second successful render replaces the
                // earlier ad view instead of stacking beside it.
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }
        });
        // This replaces any click listener the close image already had. Hiding neither destroys
        // the ad nor removes its view, so a later render success shows both views again.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });
    }

    public static String getAppId() {
        return APP_ID;
    }
}
