/*
 * Loads one reward video per loadRewardVideo call through the ad SDK, shows it as soon as it
 * arrives, and reports the outcome to a RewardCallback. The three reward fields are shared between
 * the request and the ad's listener. loadRewardVideo seeds them with the requested values,
 * onRewardVerify overwrites them, and onAdClose hands them to onRewardSucceeded. Load and playback
 * failures go to onError2. Each callback use checks for null, so a null callback just receives
 * nothing.
 */
package com.lanbenor.future.presenter.share;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.utils.thirdpart.AdUtils;
import com.lanbenor.umenglibrary.UmengUtils;

public class RewardVideoLoader {

    /**
     * Reset to false on each load, and stays false unless onRewardVerify reports otherwise before
     * the ad closes.
     */
    boolean rewardVerified = false;
    int rewardAmount = 0;
    String rewardName = null;
    private Activity activity;
    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    private RewardCallback callback;

    public RewardVideoLoader(Activity activity, RewardCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The ad loader is created once per instance from the activity and reused for every load.
        adNative = AdUtils.getAdManager().createAdNative(activity);
    }

    /**
     * Needs UserManager.getUser() to be non-null, because its getNo() becomes the slot's user id.
     */
    public void loadRewardVideo(String codeId, int rewardByAd, int rewardAmount, String rewardName, String showScene) {

        String rewardExtra = String.valueOf(rewardByAd);
        // The media extra is rewardByAd alone, or rewardByAd, a comma and showScene. For example,
        // rewardByAd 5 with showScene "home" gives "5,home", and with an empty showScene it gives
        // just "5".
        if (!TextUtils.isEmpty(showScene)) {
            rewardExtra = rewardExtra + "," + showScene;
        }
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setUserID(UserManager.getUser().getNo())//用户id
                .setMediaExtra(rewardExtra) //奖励透传信息所需参数通过setMediaExtra传入。
                .setOrientation(1) //期望视频的播放方向
                .build();
        // Reset before the request so that a verify from an earlier video is not reported for this
        // one. The requested name and amount, for example "coins" and 10, stay in place if
        // onRewardVerify never fires.
        this.rewardVerified = false;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (callback == null) {
                    return;
                }
                callback.onError2(s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The listener is attached before showing, so every show and verify event reaches
                // the shared fields.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        UmengUtils.onEvent(activity, "app_start_005");
                    }

                    @Override
                    public void onAdClose() {
                        XLog.d("---onAdClose()");
                        if (callback == null) {
                            return;
                        }
                        // Reports whatever the fields hold at close: the SDK's values if
                        // onRewardVerify ran, otherwise false with the requested amount and name.
                        callback.onRewardSucceeded(rewardVerified, rewardAmount, rewardName);
                    }

                    @Override
                    public void onVideoComplete() {
                        XLog.d("---onVideoComplete()");
                    }

                    @Override
                    public void onVideoError() {
                        if (callback == null) {
                            return;
                        }
                        callback.onError2("视频播放失败");
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name) {

                        // Posted on every verify call, whether verified is true or false.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("VIDEO", "TOU_TIAO"));

                        XLog.d("是否有效" + verified + "--奖励梳理:" + amount + "---奖励名称:" + name);
                        rewardVerified = verified;
                        RewardVideoLoader.this.rewardAmount = amount;
                        RewardVideoLoader.this.rewardName = name;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                //展示广告,并传入广告展示的场景
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        // The field is cleared once the ad is shown, so each loaded ad is shown
                        // only once.
                        rewardVideoAd = null;
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * onError2 gets the SDK error text or the fixed playback-failure text. onRewardSucceeded fires
     * on close even when verification failed, so the receiver must check rewardVerify.
     */
    public interface RewardCallback {
        void onError2(String error);

        void onRewardSucceeded(boolean rewardVerify, int rewardAmount, String rewardName);
    }

}
