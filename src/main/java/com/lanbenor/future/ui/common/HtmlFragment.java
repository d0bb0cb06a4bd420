package com.lanbenor.future.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.e;

import com.blankj.rxbus.RxBus;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.JavascriptBridge;
import com.lanbenor.future.model.AdvertisementBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.YuanbaoBean;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.model.event.UpdateNIcknameOrAvatarEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.share.HtmlPresenter;
import com.lanbenor.future.presenter.share.RewardVideoLoader;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.ProfitDialog;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.dialog.RewardsDialog;
import com.lanbenor.future.ui.dialog.TreasureDialog;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.mine.MyTeamActivity;
import com.lanbenor.future.ui.profit.PlatformProfitActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.thirdpart.AdUtils;
import com.lanbenor.future.utils.thirdpart.PayUrlHandler;
import com.lanbenor.future.utils.thirdpart.X5WebUtils;
import com.lanbenor.umenglibrary.UmengUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HtmlFragment extends e<HtmlPresenter> implements JavascriptBridge.JavascriptListener {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    @BindView(R.id.img_close)
    ImageView imgClose;

    private HomeReceiver receiver;

    private TTNativeExpressAd bannerAd;

    private RedPacketDialog redPacketDialog;

    public static HtmlFragment newInstance(String url) {
        HtmlFragment fragment = new HtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HtmlPresenter b() {
        return new HtmlPresenter();
    }

    @Override
    public int a() {
        return R.layout.fragment_html;
    }

    private AdvertisementBean advertisement;

    String url;

    @Override
    public void a(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle!=null) {
            url = bundle.getString("url");
            b.a("---htmlFragment:" + url);

            setupWebView();

            cn.droidlover.xdroidmvp.d.a_2.a().a(this, new RxBus.Callback<UpdateNIcknameOrAvatarEvent>() {
                @Override
                public void onEvent(UpdateNIcknameOrAvatarEvent updateNIcknameOrAvatarEvent) {
                    if (webView != null && url.startsWith("http://game-cdn.example/")) {
                        String infoJsonString = d().buildUserJson();
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("javascript:updateInfo(");
                        buffer.append(infoJsonString);
                        buffer.append(")");
                        b.a("updateInfo:" + buffer.toString());
                        webView.loadUrl(buffer.toString());
                    }
                }
            });
        }
        IntentFilter intentFilter = new IntentFilter("com.lanbenor.future.Home");
        receiver = new HomeReceiver();
        getActivity().registerReceiver(receiver, intentFilter);
    }

    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive:", "内部的接收到" + intent.getStringExtra("temp"));
            if (intent.getStringExtra("temp").equals("Home")) {
                webView.reload();
            }
        }
    }

    private void setupWebView() {
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setAllowFileAccess(false); // 不允许访问文件：页面都来自网络
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wSet.setSupportZoom(true);//设置是否支持缩放
        wSet.setBuiltInZoomControls(true);//设置是否显示缩放的工具控件
        wSet.setUseWideViewPort(true);
        wSet.setSupportMultipleWindows(true);
        //　适当的缓存设置使用
        wSet.setAppCacheEnabled(true);//是否使用缓存
        wSet.setDomStorageEnabled(true);//DOM Storage
        wSet.setGeolocationEnabled(true);//启用地理定位
        wSet.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲的大小
        // Flash
        wSet.setPluginState(WebSettings.PluginState.ON_DEMAND);
        wSet.setUserAgent("User-Agent:Android");
        wSet.setAppCacheEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setUserAgent(X5WebUtils.userAgent);
        webView.clearCache(true);
        // Only the app's game pages get the native bridge; other pages (ads, notices, links) don't.
        if (url != null && url.startsWith("http://game-cdn.example/")) {
            webView.addJavascriptInterface(new JavascriptBridge(this), "ruiqiuGameJS");
        }
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return PayUrlHandler.handleUrl(HtmlFragment.this.a, webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (HtmlFragment.this.url.startsWith("http://game-cdn.example/")) {
                    String infoJsonString = HtmlFragment.this.d().buildUserJsonWithPxb();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("javascript:startGame(");
                    buffer.append(infoJsonString);
                    buffer.append(")");
                    b.a("loginGame:" + buffer.toString());
                    view.loadUrl(buffer.toString());
                }
                HtmlFragment.this.c().d();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                HtmlFragment.this.c().a("加载中...",true);// 加载圈圈
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("Future", "---consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        b.a("---loadUrl.url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public void showBannerAd2() {
        b.a("====fragment-showBannerAd:");
        TTAdNative mTTAdNative = AdUtils.getAdManager().createAdNative(a);
        d().loadBannerAd(mTTAdNative);
    }

    public void renderBannerAd(TTNativeExpressAd ttNativeExpressAd) {
        bannerAd = ttNativeExpressAd;
        AdUtils.bindExpressAd(bannerAd, bannerContainer, imgClose);
        bannerAd.render();
        cn.droidlover.xdroidmvp.d.a_2.a().a(new AdEvent("BANNER", "TOU_TIAO"));
    }

    @Override
    public void hideBannerAd2() {
        b.a("====fragment-hideBannerAd:");
        try {
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.setVisibility(View.GONE);
                    imgClose.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){

        }


    }

    @Override
    public void onRewardVideoAd(final int state, final String rewardAmount, final String rewardName, final String unit, String vo) {
        b.a("==html==showRewardVideoAd:--state:"+state+"--rewardName:"+rewardName+"--rewardAmount:"+rewardAmount+"--unit:"+unit+"--vo:"+vo);
        if(vo.equals("")) {
            Long lastTime = cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",0L);
            if(System.currentTimeMillis()-lastTime<15*1000){
                ToastUtils.show(a,App.getAppContext().getString(R.string.ad_interval_limit));
                return ;
            }

            RewardVideoLoader videoLoader = new RewardVideoLoader(a, new RewardVideoLoader.RewardCallback() {
                @Override
                public void onError2(String message) {
                    ToastUtils.show(a, message);
                }

                @Override
                public void onRewardSucceeded(boolean verified, int amount, String name) {
                    cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",Long.valueOf(System.currentTimeMillis()));
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("javascript:onRewardVerify(");
                    buffer.append(state);
                    buffer.append(",");
                    buffer.append(rewardAmount);
                    buffer.append(",");
                    buffer.append("'");
                    buffer.append(name);
                    buffer.append("'");
                    buffer.append(",");
                    buffer.append("'");
                    buffer.append(unit);
                    buffer.append("'");
                    buffer.append(",");
                    buffer.append("'");
                    buffer.append("TOU_TIAO");
                    buffer.append("'");
                    buffer.append(")");
                    b.a("javascript:onRewardVerify:" + buffer.toString());
                    webView.loadUrl(buffer.toString());
                }
            });
            double reward = 0;
            try{
                reward = Double.parseDouble(rewardAmount);
            }catch (Exception e){
                e.printStackTrace();
            }
            videoLoader.loadRewardVideo(AdUtils.getAppId(), state, (int) reward, rewardName, unit);
        }else{
            advertisement = new Gson().fromJson(vo, AdvertisementBean.class);
            if(advertisement.getType() == 1) {
                Long lastTime = cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",0L);
                if(System.currentTimeMillis()-lastTime<15*1000){
                    ToastUtils.show(a,App.getAppContext().getString(R.string.ad_interval_limit));
                    return ;
                }
                d().shakeAndLoadAd(advertisement.getType(),state,rewardAmount,rewardName,unit,advertisement.getFloatRemainTime());
            }else if(advertisement.getType() == 2){
                Long lastTime = cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",0L);
                if(System.currentTimeMillis()-lastTime<15*1000){
                    ToastUtils.show(a,App.getAppContext().getString(R.string.ad_interval_limit));
                    return ;
                }
                d().shakeAndLoadAd(advertisement.getType(),state,rewardAmount,rewardName,unit,advertisement.getFloatRemainTime());
            }
        }
    }

    /**
     * 显示信息流广告
     */
    public void showNativeAdDialog(TTNativeAd feedAd, final int state, final String rewardAmount, final String rewardName, final String unit){
        c().d();
        ProfitDialog dialog = ProfitDialog.showProfit(a, feedAd,advertisement);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPrimaryAction() {
                RewardVideoLoader videoLoader = new RewardVideoLoader(a, new RewardVideoLoader.RewardCallback() {
                    @Override
                    public void onError2(String message) {
                        ToastUtils.show(a,message);
                    }

                    @Override
                    public void onRewardSucceeded(boolean verified, int amount, String name) {
                        cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",Long.valueOf(System.currentTimeMillis()));
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("javascript:onRewardVerify(");
                        buffer.append(state);
                        buffer.append(",");
                        buffer.append(rewardAmount);
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append(name);
                        buffer.append("'");
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append(unit);
                        buffer.append("'");
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append("TOU_TIAO");
                        buffer.append("'");
                        buffer.append(")");
                        b.a("javascript:onRewardVerify:"+buffer.toString());
                        webView.loadUrl(buffer.toString());
                    }
                });
                double reward=0;
                try{
                    reward = Double.parseDouble(rewardAmount);
                }catch (Exception e){
                    e.printStackTrace();
                }
                videoLoader.loadRewardVideo(AdUtils.getAppId(),state,(int)reward,rewardName,unit);
            }

            @Override
            public void onTextResult(String text) {

            }

            @Override
            public void onSecondaryAction(String s) {

            }
        });
        dialog.show();
    }

    /**
     * 显示浮层广告
     */
    public void showFloatAdDialog(TTNativeAd feedAd, final int state, final String rewardAmount, final String rewardName, final String unit,int showTime){
        c().d();
        TreasureDialog dialog = TreasureDialog.create(a, feedAd,advertisement,showTime);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onTextResult(String text) {
            }

            @Override
            public void onSecondaryAction(String s) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:closeAppWin()");
                b.a("javascript:closeAppWin:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }

            @Override
            public void onPrimaryAction() {
                RewardVideoLoader videoLoader = new RewardVideoLoader(a, new RewardVideoLoader.RewardCallback() {
                    @Override
                    public void onError2(String message) {

                        ToastUtils.show(a,message);
                    }

                    @Override
                    public void onRewardSucceeded(boolean verified, int amount, String name) {
                        cn.droidlover.xdroidmvp.b.a_2.a(App.getAppContext()).a("sp_key_last_ad_times",Long.valueOf(System.currentTimeMillis()));
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("javascript:onRewardVerify(");
                        buffer.append(state);
                        buffer.append(",");
                        buffer.append(rewardAmount);
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append(name);
                        buffer.append("'");
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append(unit);
                        buffer.append("'");
                        buffer.append(",");
                        buffer.append("'");
                        buffer.append("TOU_TIAO");
                        buffer.append("'");
                        buffer.append(")");
                        b.a("javascript:onRewardVerify:"+buffer.toString());
                        webView.loadUrl(buffer.toString());
                    }
                });
                double reward=0;
                try{
                    reward = Double.parseDouble(rewardAmount);
                }catch (Exception e){
                    e.printStackTrace();
                }
                videoLoader.loadRewardVideo(AdUtils.getAppId(),state,(int)reward,rewardName,unit);
            }
        });
        dialog.show();
    }



    public void showToast(String content){
        c().d();
        ToastUtils.show(a,content);
    }

    @Override
    public void openRealnameAuthentication2() {
        RealnameAuthenticationActivity.start(a);
    }

    @Override
    public void onShare(int event) {
        cn.droidlover.xdroidmvp.b.a_2.a(getActivity()).a("poster", "");
        SharePosterActivity.launchWithTitle(a, "推广二维码");
    }

    @Override
    public void onShareWechat(String value) {
        if (value != null) {
            cn.droidlover.xdroidmvp.b.a_2.a(getActivity()).a("poster", "");
            ShareFortuneActivity.launch(a);
            cn.droidlover.xdroidmvp.b.a_2.a(getActivity()).a("fortune", value);
        }
    }

    @Override
    public void onOpenHtml(int event) {
        switch (event) {
            case 1:
                UmengUtils.onEvent(a, "game_home_002");
                HtmlActivity.start(a, "http://h5.example:8083/h5/#/pages/article/howToPlay", "怎么玩");
                break;
            case 2:
                UmengUtils.onEvent(a, "game_home_003");
                HtmlActivity.start(a, "http://h5.example:8083/h5/#/pages/article/activity", "活动列表");
                break;
            case 3:
                HtmlActivity.start(a, "http://h5.example:8083/h5/#/pages/article/system", "消息列表");
                break;

            case 4:
                PlatformProfitActivity.start(a);
                break;
            case 5:
                //跳转PXB倒计时
                if (App.getInstance().getPxbCountDown() == null || TextUtils.isEmpty(App.getInstance().getPxbCountDown().getUrl())) {
                    return;
                }
                HtmlActivity.start(a, App.getInstance().getPxbCountDown().getUrl(), "PXB倒计时");
                break;
            case 6:
                UmengUtils.onEvent(a, "game_home_006");
                StringBuffer buffer = new StringBuffer()
                        .append("http://api.example:8081/api?id=")
                        .append(UserManager.getUser().getNo())
                        .append("&level=")
                        .append(UserManager.getUser().getLevel());
                HtmlActivity.start(a, buffer.toString(), "运势");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent2(String id) {
        UmengUtils.onEvent(a, id);
    }

    @Override
    public void onRedPacketBack(String packetId) {
        b.b("Game==>", packetId);
    }

    @Override
    public void onOpenTask(int value) {
        Intent intent = new Intent("com.lanbenor.future.Broad");
        intent.putExtra("temp", "Game");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onOpenHtmlByUrl(String url) {
        Log.d("aa=", url);
        HtmlActivity.start(a, url, "公告");
    }

    @Override
    public void showPlbInfo2() {
        MyPXBActivity.start(a);
    }

    @Override
    public void openTeam2() {
        MyTeamActivity.start(getActivity());
    }


    @Override
    public void shareFriends2() {
        SharePosterActivity.launchWithTitle(a, "推广二维码");
        cn.droidlover.xdroidmvp.b.a_2.a(getActivity()).a("poster", "poster");
    }

    @Override
    public void startIngot2(String userType) {
        Intent intent = new Intent("com.lanbenor.future.Broad");
        intent.putExtra("temp", userType);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void openCollectChip2(String adStr) {
        b.b("html--2-"+adStr);
        if(!adStr.equals("")){
            YuanbaoBean yuanbaoVo = new Gson().fromJson(adStr, YuanbaoBean.class);
            d().requestShake(yuanbaoVo);
        }
    }

    public void showChipBagDialog(TTNativeAd feedAd,final YuanbaoBean vo){
        RewardsDialog dialog = RewardsDialog.create(a, feedAd,vo);
        dialog.setListener(new RewardsDialog.RewardsListener() {
            @Override
            public void onShowClicked() {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:openChipBag()");
                b.a("javascript:openChipBag:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }

            @Override
            public void onFeedClicked() {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:closeAppWin()");
                b.a("javascript:closeAppWin:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }
        });
        dialog.show();
    }

    @Override
    public void showOnceBannerAd2() {
        TTAdNative mTTAdNative = AdUtils.getAdManager().createAdNative(a);
        d().loadBannerAd(mTTAdNative);
    }

    @Override
    public void onDestroy() {
        if(bannerAd!=null){
            bannerAd.destroy();
        }
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            super.onDestroy();
        }
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView!=null){
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null){
            webView.onResume();
        }
    }

    public void redPacketOpened(RedPacketBean bean){
        if (redPacketDialog!=null && redPacketDialog.isShowing()) {
            redPacketDialog.stopAnimation();
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        RedPacketOpendActivity.launch(a,bean.getAmount(),bean.getBalance());
    }

    public void showRedPacketError(String messages){
        if (redPacketDialog!=null && redPacketDialog.isShowing()) {
            redPacketDialog.stopAnimation();
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        ToastUtils.show(a,messages);
    }

    @Override
    public void onRedPacket(int eventId, final String rewardAmount, final String packetId) {
        String flag = cn.droidlover.xdroidmvp.b.a_2.a(getActivity()).b("switchType", "switchType");
        if (!TextUtils.isEmpty(rewardAmount)&&flag.equals("home")
                && packetId!=null && !packetId.equals("")) {
            redPacketDialog = RedPacketDialog.create(a, rewardAmount,packetId);
            redPacketDialog.setListener(new DialogActionListener() {
                @Override
                public void onPrimaryAction() {
                }

                @Override
                public void onTextResult(String value) {
                    d().fetchRedPacket(value);
                }

                @Override
                public void onSecondaryAction(String s) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("javascript:getRedPacketBack");
                            buffer.append("(");
                            buffer.append("'");
                            buffer.append(packetId);
                            buffer.append("'");
                            buffer.append(")");
                            b.a("javascript:getRedPacketBack:"+buffer.toString());
                            webView.loadUrl(buffer.toString());
                        }
                    });
                }
            });
            redPacketDialog.show();
            redPacketDialog.setCancelable(false);
        }
    }
}
