// Stand-in for the Pangle ad SDK (not served): a placeholder splash ad, a grey screen showing "AD" with a skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Once its view is on screen it reports onAdShow, then onAdTimeOver after {@link #SHOW_TIME} ms
 * unless "跳过" is tapped first (onAdSkip). Tapping "AD" reports onAdClicked. All callbacks come on
 * the main looper.
 */
public class TTSplashAd {
    static final long SHOW_TIME = 3000;
    /** Opens a landing page (the placeholder has nothing to download). */
    private static final int INTERACTION_TYPE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean ended;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            ended = true;
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Posted, so the listener set right after adding the view gets it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(view, INTERACTION_TYPE);
                        handler.postDelayed(timeOver, SHOW_TIME);
                    }
                });
            }

            @Override
            protected void onDetachedFromWindow() {
                handler.removeCallbacksAndMessages(null);
                super.onDetachedFromWindow();
            }
        };
        view.setBackgroundColor(Color.LTGRAY);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setPadding(30, 20, 30, 20);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended) {
                    ended = true;
                    handler.removeCallbacks(timeOver);
                    listener.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This value is fixed here; the real SDK returns the interaction type of the loaded ad.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** The placeholder starts no download, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
