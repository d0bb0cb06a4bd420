/*
 * Drives EntertainmentPresenter's games tab, loading data through UserApi and handing results to
 * EntertainmentFragment. Every request passes through XApi's transformer and scheduler and is
 * bound to the fragment's lifecycle. Each subscriber checks code and data itself before calling a
 * view method. loadTopGame and loadGameList fill the game list. requestShake leads either to
 * showRedPacketDialog or to loadShakeAd, and openRedPacket reports back through onRedPacketOpened
 * or onRedPacketFailed. Network failures show a message and are also passed to NetErrorHandler
 * with the fragment's activity.
 */
package com.lanbenor.future.presenter.entertainment;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.GameBean;
import com.lanbenor.future.model.GameInfoListBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.ShakeBean;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.presenter.auth.AuthUrlPresenter;
import com.lanbenor.future.ui.EntertainmentFragment;
import com.lanbenor.future.utils.thirdpart.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Games tab: the top game, the game categories, the shake (an ad or a red packet) and opening the
 * packet. buildAuthUrl comes from AuthUrlPresenter.
 */
public class EntertainmentPresenter extends AuthUrlPresenter<EntertainmentFragment> {

    /**
     * 加载置顶游戏. Success hands it to setSingleGame, which then loads the categories.
     */
    public void loadTopGame() {
        // The order of the composes matters: the API transformer sees the raw reply first, then
        // the scheduler is applied, and bindToLifecycle comes last so disposal covers the whole
        // chain.
        ServiceFactory.getUserApi()
                .getTopGame()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<GameInfoListBean>) o);
                    }

                    // There are three outcomes: a non-zero code shows the server's message, code 0
                    // with null data shows the empty state, and anything else becomes one
                    // GameBean. An error or empty reply never reaches setSingleGame.
                    public void handleModel(BaseModel<GameInfoListBean> model) {
                        if (model.getCode() != 0) {
                            EntertainmentPresenter.this.getV().showError(model.getMessage());
                        } else if (model.getData() == null) {
                            EntertainmentPresenter.this.getV().showEmpty();
                        } else {
                            GameInfoListBean top = model.getData();
                            EntertainmentPresenter.this.getV().setSingleGame(new GameBean(top.getType(), top.getList()));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Shows the NetError's own message, then lets NetErrorHandler react using
                        // the fragment's activity.
                        EntertainmentPresenter.this.getV().showError(e.getMessage());
                        NetErrorHandler.handleError(e, EntertainmentPresenter.this.getV().getActivity());
                    }
                });
    }

    /**
     * 加载游戏分类, one GameBean per category, appended after the top game.
     */
    public void loadGameList() {
        ServiceFactory.getUserApi()
                .getGameList()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<List<GameInfoListBean>>) o);
                    }

                    public void handleModel(BaseModel<List<GameInfoListBean>> model) {
                        if (model.getCode() != 0) {
                            EntertainmentPresenter.this.getV().showError(model.getMessage());
                            // A non-zero code returns before appendGames, so the view's list is
                            // left as it was.
                            return;
                        }
                        // Built even when data is null, so a code-0 reply with no data appends an
                        // empty list instead of showing the empty state, unlike loadTopGame.
                        List<GameBean> games = new ArrayList<>();
                        if (model.getData() != null) {
                            // Keeps the server's order: categories A then B become GameBeans A
                            // then B.
                            for (GameInfoListBean category : model.getData()) {
                                games.add(new GameBean(category.getType(), category.getList()));
                            }
                        }
                        EntertainmentPresenter.this.getV().appendGames(games);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        EntertainmentPresenter.this.getV().showError(e.getMessage());
                        NetErrorHandler.handleError(e, EntertainmentPresenter.this.getV().getActivity());
                    }
                });
    }

    /**
     * 摇一摇. The shake gives either a red packet (its dialog opens) or an ad to show; any other
     * reply shows the server's message.
     */
    public void requestShake() {
        ServiceFactory.getUserApi()
                .getShake()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<ShakeBean>) o);
                    }

                    public void handleModel(BaseModel<ShakeBean> model) {
                        // A bad code, missing data or missing info all end here as a toast of the
                        // server's message.
                        if (model.getCode() != 0 || model.getData() == null || model.getData().getInfo() == null) {
                            EntertainmentPresenter.this.getV().showToast(model.getMessage());
                        } else if ("RED_PACKET".equals(model.getData().getInfo().getType())) {
                            EntertainmentPresenter.this.getV().showRedPacketDialog(model.getData().getInfo().getPackage_no());
                        } else {
                            // Every type other than RED_PACKET loads an ad, not only AD.
                            loadShakeAd();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A network failure shows the fixed service_failed text rather than the
                        // error's message, unlike the game loads.
                        EntertainmentPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, EntertainmentPresenter.this.getV().getActivity());
                    }
                });
    }

    /**
     * Loads one native ad (same slot as HtmlPresenter.loadNativeAd2) and shows it in AdDialog.
     */
    private void loadShakeAd() {
        // Created on each shake from the fragment's activity. No ad object is kept here, so each
        // shake loads a fresh one.
        TTAdNative ttAdNative = AdUtils.getAdManager().createAdNative(getV().getActivity());
        // setAdCount(1) asks for a single ad, which is why only list.get(0) is used below.
        ttAdNative.loadNativeAd(
                new AdSlot.Builder().setCodeId("932429938").setSupportDeepLink(true)
                        .setAdCount(1).setExpressViewAcceptedSize(180, 180)
                        .setImageAcceptedSize(640, 320).setNativeAdType(2)
                        .build(),
                new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // Load errors are not told apart: whatever code and message arrive, the
                        // user sees service_failed.
                        getV().showToast(App.getAppContext().getString(R.string.service_failed));
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> list) {
                        // A null or empty list is treated the same as a load error.
                        if (list == null || list.isEmpty()) {
                            getV().showToast(App.getAppContext().getString(R.string.service_failed));
                            return;
                        }
                        // 上报广告事件
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("POPUP", "TOU_TIAO"));
                        // The AdEvent goes on the bus before showAd runs, so listeners hear of the
                        // ad even if showing it fails afterwards.
                        getV().showAd(list.get(0));
                    }
                });
    }

    /**
     * 领取红包, as HtmlPresenter.fetchRedPacket: the 2 s delay lets the dialog's opening animation
     * play.
     */
    public void openRedPacket(String packetId) {
        // A new map on each call; the packet number from the shake reply is sent under package_no.
        Map<String, String> map = new HashMap<>();
        map.put("package_no", packetId);
        // delay holds the reply for 2 s after the server answers, so the user waits at least that
        // long on success. By default RxJava's delay does not hold back an error, so onFail can
        // arrive sooner.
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
                        // Needs both code 0 and data. A success code with null data is reported as
                        // a failure with the server's message.
                        if (model.getCode() == 0 && model.getData() != null) {
                            EntertainmentPresenter.this.getV().onRedPacketOpened(model.getData());
                        } else {
                            EntertainmentPresenter.this.getV().onRedPacketFailed(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A network error also ends in onRedPacketFailed rather than a toast, so
                        // the view always gets either the opened or the failed callback.
                        EntertainmentPresenter.this.getV().onRedPacketFailed(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, EntertainmentPresenter.this.getV().getActivity());
                    }
                });
    }
}
