// Stand-in for the Pangle ad SDK (not served): a placeholder reward video, a full-screen "AD" that "plays" for a few seconds.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shown as a full-screen dialog: onAdShow when it shows; after {@link #VIDEO_TIME} ms
 * onVideoComplete and onRewardVerify(true, the slot's reward amount and name), and the "关闭"
 * button appears; closing reports onAdClose. Tapping "AD" reports onAdVideoBarClick. All callbacks
 * come on the main looper.
 */
public class TTRewardVideoAd {
    static final long VIDEO_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK plays a downloaded video in its own activity; here a full-screen dialog stands
     * in, and scenes and scenesName are ignored.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout content = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdVideoBarClick();
            }
        });
        content.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 20, 30, 20);
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
                        close.setVisibility(View.VISIBLE);
                        dialog.setCancelable(true);
                    }
                }, VIDEO_TIME);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    /**
     * Here onVideoError and onSkippedVideo are never called; the real SDK uses them to report a
     * playback failure and a skip.
     */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
