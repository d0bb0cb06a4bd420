/*
 * Shows one web page inside a fragment and serves as the native end of that page's JavaScript
 * bridge. initData reads the URL from the arguments, then configures and loads the WebView,
 * subscribes to profile-change events and registers a broadcast receiver. When the URL has the
 * game prefix, the bridge is exposed and the page receives user data after every load. Bridge
 * callbacks open screens, send broadcasts or ask the presenter to load ads, and the presenter's
 * results come back through the public show and render methods, which open dialogs and report
 * outcomes to the page by loading javascript: URLs. Every reward path shares one last-reward
 * timestamp in shared preferences, which enforces a 15-second gap.
 */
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

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;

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

public class HtmlFragment extends XFragment<HtmlPresenter> implements JavascriptBridge.JavascriptListener {

    /**
     * The three bound views are filled by the generated binding and cleared again on unbind, so
     * they are only usable between view creation and unbinding.
     */
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Created and registered on the hosting activity in initData; onDestroy unregisters this same
     * instance.
     */
    private HomeReceiver receiver;

    /**
     * Kept so that onDestroy can destroy the most recently rendered banner.
     */
    private TTNativeExpressAd bannerAd;

    /**
     * Set by onRedPacket and cleared by redPacketOpened or showRedPacketError once the dialog is
     * closed.
     */
    private RedPacketDialog redPacketDialog;

    /**
     * Stores the URL under the "url" key, which initData reads back. A fragment created without
     * arguments skips the WebView setup and the profile subscription, but still registers the
     * receiver.
     */
    public static HtmlFragment newInstance(String url) {
        HtmlFragment fragment = new HtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HtmlPresenter newP() {
        return new HtmlPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_html;
    }

    /**
     * Parsed from the JSON passed to onRewardVideoAd and later handed to the native and float ad
     * dialogs, so those dialogs show whatever the last non-empty call supplied.
     */
    private AdvertisementBean advertisement;

    /**
     * The page loaded at setup; its prefix, not the page currently shown, decides whether the
     * bridge is added and whether user data is injected.
     */
    String url;

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle!=null) {
            url = bundle.getString("url");
            XLog.d("---htmlFragment:" + url);

            setupWebView();

            // On every nickname or avatar change, pushes fresh user JSON into a game page through
            // updateInfo. The webView null check skips this once onDestroy has cleared the view.
            cn.droidlover.xdroidmvp.event.BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateNIcknameOrAvatarEvent>() {
                @Override
                public void onEvent(UpdateNIcknameOrAvatarEvent updateNIcknameOrAvatarEvent) {
                    if (webView != null && url.startsWith("http://game-cdn.example/")) {
                        String infoJsonString = getP().buildUserJson();
                        StringBuffer buffer = new StringBuffer();
                        // The JSON is spliced in unquoted, so the output of buildUserJson reaches
                        // the page's function as an object literal.
                        buffer.append("javascript:updateInfo(");
                        buffer.append(infoJsonString);
                        buffer.append(")");
                        XLog.d("updateInfo:" + buffer.toString());
                        webView.loadUrl(buffer.toString());
                    }
                }
            });
        }
        // This action differs from the one this fragment itself broadcasts in onOpenTask and
        // startIngot2, so those broadcasts never reach this receiver.
        IntentFilter intentFilter = new IntentFilter("com.lanbenor.future.Home");
        receiver = new HomeReceiver();
        getActivity().registerReceiver(receiver, intentFilter);
    }

    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive:", "内部的接收到" + intent.getStringExtra("temp"));
            // Only the extra value "Home" triggers a reload; any other value is only logged. A
            // reload finishes in onPageFinished, which sends startGame again for game pages.
            if (intent.getStringExtra("temp").equals("Home")) {
                webView.reload();
            }
        }
    }

    /**
     * Reads webView, so it runs only after view binding. The bridge is added before loadUrl at the
     * end so that the first page load can already see it.
     */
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
        // A second setUserAgent call follows below, so only the value from X5WebUtils takes
        // effect.
        wSet.setUserAgent("User-Agent:Android");
        wSet.setAppCacheEnabled(true);
        // LOAD_NO_CACHE together with clearCache below makes each load go to the network, even
        // though app cache is enabled above.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setUserAgent(X5WebUtils.userAgent);
        webView.clearCache(true);
        // Only the app's game pages get the native bridge; other pages (ads, notices, links) don't.
        if (url != null && url.startsWith("http://game-cdn.example/")) {
            // Must happen before webView.loadUrl so the page can call the bridge during its first
            // load.
            webView.addJavascriptInterface(new JavascriptBridge(this), "ruiqiuGameJS");
        }
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // PayUrlHandler decides routing; a true result means the URL was handled there and
                // the WebView does not load it itself.
                return PayUrlHandler.handleUrl(HtmlFragment.this.context, webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Compares the fragment's starting URL, not the finished url parameter, so
                // startGame is sent after every finished load of a game page, including in-page
                // navigations and reloads.
                if (HtmlFragment.this.url.startsWith("http://game-cdn.example/")) {
                    String infoJsonString = HtmlFragment.this.getP().buildUserJsonWithPxb();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("javascript:startGame(");
                    buffer.append(infoJsonString);
                    buffer.append(")");
                    XLog.d("loginGame:" + buffer.toString());
                    view.loadUrl(buffer.toString());
                }
                // Closes the loading dialog opened in onPageStarted, so every started load is
                // paired with a dismissal.
                HtmlFragment.this.getLoadingDialog().dismiss();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                HtmlFragment.this.getLoadingDialog().show("加载中...",true);// 加载圈圈
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("Future", "---consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        XLog.d("---loadUrl.url:" + url);
        webView.loadUrl(url);
    }

    @Override
    public void showBannerAd2() {
        XLog.d("====fragment-showBannerAd:");
        TTAdNative mTTAdNative = AdUtils.getAdManager().createAdNative(context);
        getP().loadBannerAd(mTTAdNative);
    }

    /**
     * Binds the ad to the container and close button before rendering, then posts an AdEvent on
     * the bus.
     */
    public void renderBannerAd(TTNativeExpressAd ttNativeExpressAd) {
        bannerAd = ttNativeExpressAd;
        AdUtils.bindExpressAd(bannerAd, bannerContainer, imgClose);
        bannerAd.render();
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("BANNER", "TOU_TIAO"));
    }

    @Override
    public void hideBannerAd2() {
        XLog.d("====fragment-hideBannerAd:");
        try {
            // Switches to the main thread so the view changes apply whichever thread the bridge
            // call arrives on; any exception is ignored.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.setVisibility(View.GONE);
                    imgClose.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){

        }


    }

    /**
     * An empty vo plays a reward video directly. Otherwise vo is parsed as an AdvertisementBean,
     * and types 1 and 2 go through the presenter's shakeAndLoadAd; any other type does nothing.
     */
    @Override
    public void onRewardVideoAd(final int state, final String rewardAmount, final String rewardName, final String unit, String vo) {
        XLog.d("==html==showRewardVideoAd:--state:"+state+"--rewardName:"+rewardName+"--rewardAmount:"+rewardAmount+"--unit:"+unit+"--vo:"+vo);
        if(vo.equals("")) {
            Long lastTime = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).getLong("sp_key_last_ad_times",0L);
            // Example: with the last reward stored at 100000 ms, a request at 110000 (gap 10000 <
            // 15000) shows the limit toast and returns, while one at 115000 (gap 15000) goes
            // ahead. Unset means 0, so the first request always passes.
            if(System.currentTimeMillis()-lastTime<15*1000){
                ToastUtils.show(context,App.getAppContext().getString(R.string.ad_interval_limit));
                return ;
            }

            RewardVideoLoader videoLoader = new RewardVideoLoader(context, new RewardVideoLoader.RewardCallback() {
                @Override
                public void onError2(String message) {
                    ToastUtils.show(context, message);
                }

                @Override
                public void onRewardSucceeded(boolean verified, int amount, String name) {
                    // The timestamp is written only on a successful reward, so failed or abandoned
                    // videos do not start the 15-second interval.
                    cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).putLong("sp_key_last_ad_times",System.currentTimeMillis());
                    // Example: state 2, rewardAmount "0.5", SDK name "coin" and unit "g" produce
                    // onRewardVerify(2,0.5,'coin','g','TOU_TIAO'). The amount is unquoted, so the
                    // page receives it as a number. The name comes from the ad callback, not from
                    // rewardName.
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
                    XLog.d("javascript:onRewardVerify:" + buffer.toString());
                    webView.loadUrl(buffer.toString());
                }
            });
            // Example: "12.9" parses to 12.9 and is passed as 12, and "0.8" becomes 0. Unparseable
            // text leaves 0 and prints a stack trace.
            double reward = 0;
            try{
                reward = Double.parseDouble(rewardAmount);
            }catch (Exception e){
                e.printStackTrace();
            }
            videoLoader.loadRewardVideo(AdUtils.getAppId(), state, (int) reward, rewardName, unit);
        }else{
            advertisement = new Gson().fromJson(vo, AdvertisementBean.class);
            // Types 1 and 2 make the same call and pass the type first, along with the reward
            // details and the float remain time.
            if(advertisement.getType() == 1) {
                Long lastTime = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).getLong("sp_key_last_ad_times",0L);
                if(System.currentTimeMillis()-lastTime<15*1000){
                    ToastUtils.show(context,App.getAppContext().getString(R.string.ad_interval_limit));
                    return ;
                }
                getP().shakeAndLoadAd(advertisement.getType(),state,rewardAmount,rewardName,unit,advertisement.getFloatRemainTime());
            }else if(advertisement.getType() == 2){
                Long lastTime = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).getLong("sp_key_last_ad_times",0L);
                if(System.currentTimeMillis()-lastTime<15*1000){
                    ToastUtils.show(context,App.getAppContext().getString(R.string.ad_interval_limit));
                    return ;
                }
                getP().shakeAndLoadAd(advertisement.getType(),state,rewardAmount,rewardName,unit,advertisement.getFloatRemainTime());
            }
        }
    }

    /**
     * 显示信息流广告
     */
    public void showNativeAdDialog(TTNativeAd feedAd, final int state, final String rewardAmount, final String rewardName, final String unit){
        getLoadingDialog().dismiss();
        ProfitDialog dialog = ProfitDialog.showProfit(context, feedAd,advertisement);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPrimaryAction() {
                RewardVideoLoader videoLoader = new RewardVideoLoader(context, new RewardVideoLoader.RewardCallback() {
                    @Override
                    public void onError2(String message) {
                        ToastUtils.show(context,message);
                    }

                    @Override
                    public void onRewardSucceeded(boolean verified, int amount, String name) {
                        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).putLong("sp_key_last_ad_times",System.currentTimeMillis());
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
                        XLog.d("javascript:onRewardVerify:"+buffer.toString());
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
        getLoadingDialog().dismiss();
        TreasureDialog dialog = TreasureDialog.create(context, feedAd,advertisement,showTime);
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onTextResult(String text) {
            }

            @Override
            public void onSecondaryAction(String s) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:closeAppWin()");
                XLog.d("javascript:closeAppWin:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }

            @Override
            public void onPrimaryAction() {
                RewardVideoLoader videoLoader = new RewardVideoLoader(context, new RewardVideoLoader.RewardCallback() {
                    @Override
                    public void onError2(String message) {

                        ToastUtils.show(context,message);
                    }

                    @Override
                    public void onRewardSucceeded(boolean verified, int amount, String name) {
                        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).putLong("sp_key_last_ad_times",System.currentTimeMillis());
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
                        XLog.d("javascript:onRewardVerify:"+buffer.toString());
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



    /**
     * Closes the loading dialog first so that an error message does not leave the spinner up.
     */
    public void showToast(String content){
        getLoadingDialog().dismiss();
        ToastUtils.show(context,content);
    }

    @Override
    public void openRealnameAuthentication2() {
        RealnameAuthenticationActivity.start(context);
    }

    /**
     * Clears the "poster" preference before opening the poster screen; the event argument is not
     * used.
     */
    @Override
    public void onShare(int event) {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getActivity()).putString("poster", "");
        SharePosterActivity.launchWithTitle(context, "推广二维码");
    }

    /**
     * A null value is ignored. Otherwise the poster preference is cleared, the fortune screen is
     * started, and the value is saved under "fortune".
     */
    @Override
    public void onShareWechat(String value) {
        if (value != null) {
            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getActivity()).putString("poster", "");
            ShareFortuneActivity.launch(context);
            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getActivity()).putString("fortune", value);
        }
    }

    /**
     * Maps the page's event codes to destinations. Codes 1 to 3 open fixed pages, 4 opens a native
     * screen, 5 opens the countdown URL held by App, and 6 opens a page built from the current
     * user. Analytics events are sent for 1, 2 and 6 only, and unknown codes do nothing.
     */
    @Override
    public void onOpenHtml(int event) {
        switch (event) {
            case 1:
                UmengUtils.onEvent(context, "game_home_002");
                HtmlActivity.start(context, "http://h5.example:8083/h5/#/pages/article/howToPlay", "怎么玩");
                break;
            case 2:
                UmengUtils.onEvent(context, "game_home_003");
                HtmlActivity.start(context, "http://h5.example:8083/h5/#/pages/article/activity", "活动列表");
                break;
            case 3:
                HtmlActivity.start(context, "http://h5.example:8083/h5/#/pages/article/system", "消息列表");
                break;

            case 4:
                PlatformProfitActivity.start(context);
                break;
            case 5:
                //跳转PXB倒计时
                if (App.getInstance().getPxbCountDown() == null || TextUtils.isEmpty(App.getInstance().getPxbCountDown().getUrl())) {
                    return;
                }
                HtmlActivity.start(context, App.getInstance().getPxbCountDown().getUrl(), "PXB倒计时");
                break;
            case 6:
                UmengUtils.onEvent(context, "game_home_006");
                // Example: user number A1 at level 3 gives a query ending in id=A1&level=3.
                StringBuffer buffer = new StringBuffer()
                        .append("http://api.example:8081/api?id=")
                        .append(UserManager.getUser().getNo())
                        .append("&level=")
                        .append(UserManager.getUser().getLevel());
                HtmlActivity.start(context, buffer.toString(), "运势");
                break;
            default:
                break;
        }
    }

    /**
     * Forwards an analytics event id chosen by the page.
     */
    @Override
    public void onEvent2(String id) {
        UmengUtils.onEvent(context, id);
    }

    /**
     * Only logs the id; red packet returns are handled through onRedPacket's dialog instead.
     */
    @Override
    public void onRedPacketBack(String packetId) {
        XLog.e("Game==>", packetId);
    }

    /**
     * Asks the host to open tasks by broadcasting temp "Game" on the other action; the value
     * argument is not used.
     */
    @Override
    public void onOpenTask(int value) {
        Intent intent = new Intent("com.lanbenor.future.Broad");
        intent.putExtra("temp", "Game");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Opens any URL the page supplies in a new HtmlActivity with a fixed title.
     */
    @Override
    public void onOpenHtmlByUrl(String url) {
        Log.d("aa=", url);
        HtmlActivity.start(context, url, "公告");
    }

    @Override
    public void showPlbInfo2() {
        MyPXBActivity.start(context);
    }

    @Override
    public void openTeam2() {
        MyTeamActivity.start(getActivity());
    }


    /**
     * Unlike onShare, this stores "poster" as the preference value, and writes it after the launch
     * call.
     */
    @Override
    public void shareFriends2() {
        SharePosterActivity.launchWithTitle(context, "推广二维码");
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getActivity()).putString("poster", "poster");
    }

    /**
     * Same broadcast as onOpenTask, but with the page's userType as the extra.
     */
    @Override
    public void startIngot2(String userType) {
        Intent intent = new Intent("com.lanbenor.future.Broad");
        intent.putExtra("temp", userType);
        getActivity().sendBroadcast(intent);
    }

    /**
     * An empty string is ignored; otherwise the JSON is parsed as a YuanbaoBean and handed to the
     * presenter's requestShake.
     */
    @Override
    public void openCollectChip2(String adStr) {
        XLog.e("html--2-"+adStr);
        if(!adStr.equals("")){
            YuanbaoBean yuanbaoVo = new Gson().fromJson(adStr, YuanbaoBean.class);
            getP().requestShake(yuanbaoVo);
        }
    }

    /**
     * Shows the chip bag dialog. Tapping its show action calls openChipBag in the page, and
     * clicking the feed ad calls closeAppWin.
     */
    public void showChipBagDialog(TTNativeAd feedAd,final YuanbaoBean vo){
        RewardsDialog dialog = RewardsDialog.create(context, feedAd,vo);
        dialog.setListener(new RewardsDialog.RewardsListener() {
            @Override
            public void onShowClicked() {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:openChipBag()");
                XLog.d("javascript:openChipBag:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }

            @Override
            public void onFeedClicked() {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:closeAppWin()");
                XLog.d("javascript:closeAppWin:"+buffer.toString());
                webView.loadUrl(buffer.toString());
            }
        });
        dialog.show();
    }

    /**
     * Does the same load as showBannerAd2, without the log line.
     */
    @Override
    public void showOnceBannerAd2() {
        TTAdNative mTTAdNative = AdUtils.getAdManager().createAdNative(context);
        getP().loadBannerAd(mTTAdNative);
    }

    /**
     * Order of teardown: destroy the banner, stop and empty the WebView, detach its client so no
     * page callbacks reach a dead fragment, stop cookie sync, destroy it, call super in finally so
     * it runs even if teardown throws, and unregister the receiver last.
     */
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
                // Clearing the field is what lets the null checks in onPause, onResume and the
                // profile subscription skip work after destruction.
                webView = null;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            super.onDestroy();
        }
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Forwards pause to the WebView so the page is paused while the fragment is not visible; the
     * null check covers the time after onDestroy.
     */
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

    /**
     * Closes the red packet dialog if it is still showing, then opens the result screen with the
     * amount and balance.
     */
    public void redPacketOpened(RedPacketBean bean){
        if (redPacketDialog!=null && redPacketDialog.isShowing()) {
            redPacketDialog.stopAnimation();
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        RedPacketOpendActivity.launch(context,bean.getAmount(),bean.getBalance());
    }

    /**
     * Closes the red packet dialog the same way redPacketOpened does, then shows the message.
     */
    public void showRedPacketError(String messages){
        if (redPacketDialog!=null && redPacketDialog.isShowing()) {
            redPacketDialog.stopAnimation();
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        ToastUtils.show(context,messages);
    }

    /**
     * Shows the dialog only when the amount and packet id are non-empty and the "switchType"
     * preference is "home". The default "switchType" means an unset preference shows nothing, and
     * eventId is not used.
     */
    @Override
    public void onRedPacket(int eventId, final String rewardAmount, final String packetId) {
        String flag = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getActivity()).getString("switchType", "switchType");
        if (!TextUtils.isEmpty(rewardAmount)&&flag.equals("home")
                && packetId!=null && !packetId.equals("")) {
            redPacketDialog = RedPacketDialog.create(context, rewardAmount,packetId);
            redPacketDialog.setListener(new DialogActionListener() {
                @Override
                public void onPrimaryAction() {
                }

                @Override
                public void onTextResult(String value) {
                    // Sends the dialog's text to the presenter; the dialog stays open until
                    // redPacketOpened or showRedPacketError closes it.
                    getP().fetchRedPacket(value);
                }

                @Override
                public void onSecondaryAction(String s) {
                    // Posts to the WebView so loadUrl runs on its thread. The page receives the
                    // packet id as a quoted string, as in getRedPacketBack('id').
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
                            XLog.d("javascript:getRedPacketBack:"+buffer.toString());
                            webView.loadUrl(buffer.toString());
                        }
                    });
                }
            });
            redPacketDialog.show();
            // With cancel disabled, back presses and outside touches do not close the dialog; only
            // the listener paths and the two result methods do.
            redPacketDialog.setCancelable(false);
        }
    }
}
