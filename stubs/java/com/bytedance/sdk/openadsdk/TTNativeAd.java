// Stand-in for the Pangle ad SDK (not served): a placeholder native ad whose image reads "AD".
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    /** A 60x44 grey PNG with the letters "AD". */
    private static final String IMAGE_URL = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADwAAAAsCAAAAAAcQYQ1AAAAPElEQVR42mN4QAFgGNU8JDUnIAFsYsjiw0EzugSMj0t8VPPQ1YwtQQx3zaOJZGRrpqgAHMSaRyv3Ya0ZAMpK5mrx6AFZAAAAAElFTkSuQmCC";

    TTNativeAd() {
    }

    /**
     * The title and description are fixed text here; the real SDK returns the ones sent with the
     * ad.
     */
    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "广告位";
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(60, 44, IMAGE_URL));
    }

    /**
     * A click on one of {@code clickViews} reports onAdClicked, on one of {@code creativeViews}
     * onAdCreativeClick (this wins for a view in both lists). onAdShow is reported once
     * {@code container} is on screen. The placeholder has no dislike button.
     */
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, TTNativeAd.this);
                    }
                });
            }
        }
        // View.post waits until the container is attached to a window.
        container.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
