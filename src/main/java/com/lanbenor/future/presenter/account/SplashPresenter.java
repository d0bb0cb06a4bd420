/*
 * Drives the splash screen: it requests a splash ad with a fallback timer, shows the ad view in
 * the attached StartActivity, and hands control back to the view's login check once the ad ends,
 * fails, is skipped or the timer fires. Every exit path posts message 1 to a WeakHandler.
 * onMessage clears all pending messages before navigating, so duplicate exit signals already
 * queued are dropped. The other methods fire independent network calls bound to the view's
 * lifecycle. They report events or store user, countdown and config results in UserManager and the
 * App singleton.
 */
package com.lanbenor.future.presenter.account;

import android.os.Message;
import android.support.annotation.MainThread;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.ConfigBean;
import com.lanbenor.future.model.PxbCountDownBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.StartActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.WeakHandler;
import com.lanbenor.umenglibrary.UmengUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends XPresent<StartActivity> implements WeakHandler.MessageListener {
    /**
     * Messages posted here come back to onMessage; the fallback timer, the ad callbacks and
     * cancelPendingSplash all share this one queue.
     */
    private WeakHandler handler = new WeakHandler(this);

    public void showSplashAd(TTAdNative ttAdNative) {
        // Fallback: if nothing else ends the splash within 4000 ms, message 1 moves the view on;
        // onSplashAdLoad cancels it once an ad arrives.
        handler.sendEmptyMessageDelayed(1, 4000);
        loadSplashAd(ttAdNative);
    }

    public void loadSplashAd(TTAdNative ttAdNative) {
        // The request asks for a portrait 1080x1920 image; each load failure below posts message 1
        // at once, so the view moves on without waiting for the fallback timer.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("832429898")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The trailing 4000 passed to loadSplashAd is the SDK's load timeout, the same value as
        // the fallback timer in showSplashAd.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                XLog.d("oneError:" + message);
                handler.sendEmptyMessage(1);
            }

            @MainThread
            @Override
            public void onTimeout() {
                XLog.d("onTimeout:");
                handler.sendEmptyMessage(1);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                XLog.d("开屏广告请求成功");
                //取消后续动作
                cancelPendingSplash();

                if (ad == null) {
                    handler.sendEmptyMessage(1);
                    return;
                }

                //获取SplashView
                View view = ad.getSplashView();

                if (view != null) {
                    // The view takes over display; navigation then waits for a skip or time-over
                    // callback from the listener below.
                    getV().showAdView(view);
                } else {
                    handler.sendEmptyMessage(1);
                }

                //创建开屏广告的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        UmengUtils.onEvent(getV(), "app_start_003");
                        XLog.d("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        XLog.d("onAdShow");
                        // Each time the ad is displayed, an OPEN event is reported to the server,
                        // and the result of that call is ignored.
                        reportOpenEvent("OPEN", "TOU_TIAO");
                    }

                    @Override
                    public void onAdSkip() {
                        XLog.d("onAdSkip");
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onAdTimeOver() {
                        XLog.d("onAdTimeOver");
                        handler.sendEmptyMessage(1);
                    }
                });

                //如果是下载类型的广告，可以注册下载监听器。
                if (ad.getInteractionType() == 4) {
                    // Registered only for interaction type 4; the callbacks only log, and hasShow
                    // limits the in-progress log to the first progress update.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                XLog.d("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            XLog.d("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            XLog.d("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }

        }, 4000);
    }

    /**
     * 开屏页
     */
    public void reportOpenEvent(String type, String partner) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("partner", partner);
        // Sends type and partner as a map; the call is tied to the view's lifecycle, and both
        // failure and success are ignored.
        ServiceFactory.getUserApi().reportAdEvent(params)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        handleResponse(baseModel);
                    }

                    public void handleResponse(BaseModel<Object> response) {
                        // 无需处理
                    }
                });
    }

    public void fetchUserInfo() {
        // A response with code 0 saves the user and sends the view to the main screen; any other
        // code only dismisses the loading dialog, leaving the user on the splash view.
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // On failure the dialog is dismissed, a generic service-failure toast is
                        // shown, and the error is passed to NetErrorHandler with the view.
                        SplashPresenter.this.getV().getLoadingDialog().dismiss();
                        ToastUtils.showToast(SplashPresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, SplashPresenter.this.getV());
                    }

                    @Override
                    public void onNext(BaseModel<UserBean> userBaseModel) {
                        handleResponse(userBaseModel);
                    }

                    public void handleResponse(BaseModel<UserBean> userBaseModel) {
                        SplashPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.d("onNext---user:" + userBaseModel);
                        if (userBaseModel.getCode() == 0) {
                            UserManager.saveUser(userBaseModel.getData());
                            SplashPresenter.this.getV().goToMain();
                        }
                    }
                });
    }

    /* 获取培训班倒计时 */
    public void fetchPxbCountDown() {
        ServiceFactory.getUserApi().getPxbCountDown().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<PxbCountDownBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        App.getInstance().setPxbCountDown(null);
                    }

                    @Override
                    public void onNext(BaseModel<PxbCountDownBean> baseModel) {
                        handleResponse(baseModel);
                    }

                    public void handleResponse(BaseModel<PxbCountDownBean> baseModel) {
                        // The countdown is set to null on failure, on a non-zero code or on
                        // missing data, so a failed or empty call leaves no earlier value in App.
                        if (baseModel.getCode() == 0 && baseModel.getData() != null) {
                            App.getInstance().setPxbCountDown(baseModel.getData());
                        } else {
                            App.getInstance().setPxbCountDown(null);
                        }
                    }
                });
    }

    public void fetchReviewConfig() {
        ServiceFactory.getUserApi().getConfig().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ConfigBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        App.getInstance().setDataReady(false);
                    }

                    @Override
                    public void onNext(BaseModel<ConfigBean> baseModel) {
                        handleResponse(baseModel);
                    }

                    public void handleResponse(BaseModel<ConfigBean> baseModel) {
                        // dataReady becomes true only when code is 0, data and info are present
                        // and the in-review flag is true; every other response, like a failure,
                        // sets it false.
                        if (baseModel.getCode() == 0 && baseModel.getData() != null && baseModel.getData().getInfo() != null
                                && baseModel.getData().getInfo().isIn_review()) {
                            App.getInstance().setDataReady(true);
                        } else {
                            App.getInstance().setDataReady(false);
                        }
                    }
                });
    }

    /**
     * 统计启动
     */
    public void reportStart() {
        ServiceFactory.getUserApi().reportStart()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("start=2=", e.getMessage());
                        // fetchReviewConfig also writes dataReady, so when this call fails,
                        // whichever of the two completes last decides the value.
                        App.getInstance().setDataReady(false);
                    }

                    @Override
                    public void onNext(BaseModel<Object> baseModel) {
                        handleResponse(baseModel);
                    }

                    public void handleResponse(BaseModel<Object> response) {
                        XLog.e("start=1=", response.getMessage());
                    }
                });
    }

    @Override
    public void onMessage(Message msg) {
        // Clearing first drops queued duplicates of message 1, for example a time-over arriving
        // right after a skip, so navigation is not triggered twice from the queue.
        cancelPendingSplash();
        if (msg != null && msg.what == 1) {
            getV().checkLoginAndNavigate();
        }
    }

    public void cancelPendingSplash() {
        if (handler != null) {
            // Passing null removes every pending message and runnable on this handler, not only
            // those with what 1.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
