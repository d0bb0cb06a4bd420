/*
 * Backs the HTML page fragment with user data and ads. The two build methods turn the saved user
 * and token into JSON strings for the page. The shake methods call getShake and, when the reply
 * has code 0, data and info, load one native ad and pass it to one of three fragment dialogs.
 * fetchRedPacket opens a red packet and reports the result to the fragment. Each native-ad load
 * posts AdEvent("POPUP", "TOU_TIAO") once an ad arrives. Network failures go through
 * NetErrorHandler with the fragment's activity.
 */
package com.lanbenor.future.presenter.share;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.JsonObject;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.PxbCountDownBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.ShakeBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.YuanbaoBean;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.common.HtmlFragment;
import com.lanbenor.future.utils.thirdpart.AdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HtmlPresenter extends XPresent<HtmlFragment> {

    /**
     * Returns "" unless a user and a non-empty token are both stored, and then the page gets no
     * user fields. The pxb fields default to false, 0 and "" when App has no countdown.
     */
    public String buildUserJsonWithPxb() {
        UserBean user = UserManager.getUser();
        if (user == null || TextUtils.isEmpty(AuthorizationManager.getAuthorization())) {
            return "";
        }
        boolean hasPxbActivity = false;
        int pxbEndTime = 0;
        String pxbActivityUrl = "";
        PxbCountDownBean pxbCountDown = App.getInstance().getPxbCountDown();
        if (pxbCountDown != null) {
            hasPxbActivity = true;
            // With a countdown present, for example end_time E and url U, the JSON gets
            // has_pxb_activity true, pxb_countdown E and pxb_url U.
            pxbEndTime = App.getInstance().getPxbCountDown().getEnd_time();
            pxbActivityUrl = App.getInstance().getPxbCountDown().getUrl();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickname", user.getNickname());
        jsonObject.addProperty("verify_identity", user.getVerify_identity());
        // The token is the stored value, so it carries the "Bearer " prefix added by
        // AuthorizationManager.saveAuthorization.
        jsonObject.addProperty("token", AuthorizationManager.getAuthorization());
        jsonObject.addProperty("avatar", user.getAvatar());
        jsonObject.addProperty("no", user.getNo());
        // pf is always the literal "android", so the page can tell which platform built the JSON.
        jsonObject.addProperty("pf", "android");
        jsonObject.addProperty("invite_coupon", user.getInvite_coupon());
        jsonObject.addProperty("pxb_countdown", pxbEndTime);
        jsonObject.addProperty("has_pxb_activity", hasPxbActivity);
        jsonObject.addProperty("pxb_url", pxbActivityUrl);
        return jsonObject.toString();
    }

    /**
     * Same guard as buildUserJsonWithPxb, but it writes only five fields: no pf, invite_coupon or
     * pxb data.
     */
    public String buildUserJson() {
        UserBean user = UserManager.getUser();
        if (user == null || TextUtils.isEmpty(AuthorizationManager.getAuthorization())) {
            return "";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickname", user.getNickname());
        jsonObject.addProperty("token", AuthorizationManager.getAuthorization());
        jsonObject.addProperty("avatar", user.getAvatar());
        jsonObject.addProperty("no", user.getNo());
        jsonObject.addProperty("verify_identity", user.getVerify_identity());
        return jsonObject.toString();
    }

    /**
     * 加载Banner广告
     */
    public void loadBannerAd(TTAdNative ttao) {
        // Asks for one express banner sized for a 350 by 70 view. The fragment receives it through
        // renderBannerAd.
        ttao.loadBannerExpressAd(
                new AdSlot.Builder().setCodeId("932429934").setSupportDeepLink(true)
                        .setAdCount(1).setExpressViewAcceptedSize(350, 70)
                        .setImageAcceptedSize(640, 320)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // A load error is only logged; the fragment gets no call and shows no
                        // message.
                        XLog.d("banner load error : " + i + ", " + s);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list is ignored, so renderBannerAd is never called with
                        // a missing ad.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // Only the first ad is used, which matches setAdCount(1).
                        getV().renderBannerAd(list.get(0));
                    }
                });

    }


    /**
     * 领取红包
     */
    public void fetchRedPacket(String packageNo) {
        // The server expects the red packet id under the key package_no.
        Map<String, String> map = new HashMap<>();
        map.put("package_no", packageNo);
        // delay(2L, TimeUnit.SECONDS) holds the response back for two seconds before the fragment
        // hears the outcome.
        ServiceFactory.getUserApi()
                .openRedPacket(map)
                .delay(2L, TimeUnit.SECONDS)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<RedPacketBean>) o);
                    }

                    public void handleModel(BaseModel<RedPacketBean> model) {
                        XLog.e("---model:" + model);
                        // A non-zero code passes the server message to showRedPacketError. Code 0
                        // passes getData() to redPacketOpened as it is.
                        if (model.getCode() == 0) {
                            HtmlPresenter.this.getV().redPacketOpened(model.getData());
                        } else {
                            HtmlPresenter.this.getV().showRedPacketError(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A transport failure shows service_failed instead of a server message. On
                        // an AuthError it also clears the session and opens login.
                        HtmlPresenter.this.getV().showRedPacketError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, HtmlPresenter.this.getV().getActivity());
                    }
                });


    }

    /**
     * 加载广告图片
     */
    public void loadNativeAd2(Activity activity, int accountType, int account, String startDate, String endDate, String day, int yuanid) {
        // accountType picks the dialog: 1 opens showFloatAdDialog with yuanid, 2 opens
        // showNativeAdDialog without it. Any other value posts the AdEvent but opens no dialog. A
        // new ad loader is created from the given activity on each call.
        TTAdNative ttAdNative = AdUtils.getAdManager().createAdNative(activity);
        // Requests one native ad of type 2 for a 180 by 180 view. loadYuanbaoNativeAd uses the
        // same slot settings.
        ttAdNative.loadNativeAd(
                new AdSlot.Builder().setCodeId("932429938").setSupportDeepLink(true)
                        .setAdCount(1).setExpressViewAcceptedSize(180, 180)
                        .setImageAcceptedSize(640, 320).setNativeAdType(2)
                        .build(),
                new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // A load error shows service_failed and posts no AdEvent.
                        getV().showToast(App.getAppContext().getString(R.string.service_failed));
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> list) {
                        // A null first ad ends the callback before the AdEvent is posted, so no
                        // event is reported for it.
                        if (list.get(0) == null) {
                            return;
                        }
                        // 上报广告事件
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("POPUP", "TOU_TIAO"));
                        // The AdEvent is posted before this branch, so the report happens
                        // whichever dialog, if any, opens.
                        if (accountType == 1) {
                            getV().showFloatAdDialog(list.get(0), account, startDate, endDate, day, yuanid);
                        } else if (accountType == 2) {
                            getV().showNativeAdDialog(list.get(0), account, startDate, endDate, day);
                        }
                    }
                });

    }

    /**
     * 加载头条广告
     */

    public void loadYuanbaoNativeAd(Activity activity, YuanbaoBean yuanbaoBean) {
        // Same ad request as loadNativeAd2. A loaded ad goes to showChipBagDialog together with
        // the given YuanbaoBean instead of one of the two account dialogs.
        TTAdNative ttAdNative = AdUtils.getAdManager().createAdNative(activity);
        ttAdNative.loadNativeAd(
                new AdSlot.Builder().setCodeId("932429938").setSupportDeepLink(true)
                        .setAdCount(1).setExpressViewAcceptedSize(180, 180)
                        .setImageAcceptedSize(640, 320).setNativeAdType(2)
                        .build(),
                new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        getV().showToast(App.getAppContext().getString(R.string.service_failed));
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> list) {
                        if (list.get(0) == null) {
                            return;
                        }
                        // 上报广告事件
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("POPUP", "TOU_TIAO"));
                        // The AdEvent is posted just before this call, as in loadNativeAd2.
                        getV().showChipBagDialog(list.get(0), yuanbaoBean);
                    }
                });

    }


    /**
     * 摇一摇
     */
    public void shakeAndLoadAd(int accountType, int account, String startDate, String endDate, String day, int yuanid) {

        // Calls getShake first, and loads the ad only when the reply has code 0, data and info.
        // The info is only logged, and the six arguments are passed unchanged to loadNativeAd2
        // through the fragment's activity.
        ServiceFactory.getUserApi().getShake().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<ShakeBean>) o);
                    }

                    public void handleModel(BaseModel<ShakeBean> model) {
                        if (model.getCode() == 0 && model.getData() != null && model.getData().getInfo() != null) {
                            XLog.e("a1a===", model.getData().getInfo().toString());
                            model.getData().getInfo();
                            //显示广告
                            loadNativeAd2(HtmlPresenter.this.getV().getActivity(), accountType, account, startDate, endDate, day, yuanid);
                        } else {
                            // Any other reply, including code 0 without info, shows service_failed
                            // and loads no ad.
                            HtmlPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));

                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Both a failed request and a rejected reply show the same service_failed
                        // toast, so the user cannot tell them apart.
                        HtmlPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, HtmlPresenter.this.getV().getActivity());
                    }
                });

    }

    /**
     * Shake flow for the YuanbaoBean case. It runs the same getShake checks as shakeAndLoadAd,
     * then calls loadYuanbaoNativeAd instead of loadNativeAd2.
     */
    public void requestShake(YuanbaoBean yuanbaoBean) {

        ServiceFactory.getUserApi().getShake().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<ShakeBean>) o);
                    }

                    public void handleModel(BaseModel<ShakeBean> model) {
                        // The same three conditions as shakeAndLoadAd gate the ad; a reply that
                        // fails them shows service_failed.
                        if (model.getCode() == 0 && model.getData() != null && model.getData().getInfo() != null) {
                            XLog.e("a1a===", model.getData().getInfo().toString());
                            model.getData().getInfo();
                            //显示广告
                            loadYuanbaoNativeAd(HtmlPresenter.this.getV().getActivity(), yuanbaoBean);
                        } else {
                            HtmlPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));

                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        HtmlPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, HtmlPresenter.this.getV().getActivity());

                    }
                });
    }
}
