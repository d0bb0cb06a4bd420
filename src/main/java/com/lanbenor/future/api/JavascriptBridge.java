/*
 * Exposes methods that JavaScript in a WebView page can call, each forwarding its arguments to one
 * JavascriptListener method. Only methods marked @JavascriptInterface can be called from the page.
 * WebView runs them on a background thread rather than the UI thread, so listener code that
 * touches views must switch threads itself. Every method checks for a null listener first and
 * otherwise does nothing; getRedPacketBack is the only one that returns a value.
 */
package com.lanbenor.future.api;

import android.webkit.JavascriptInterface;

/**
 * 供H5页面调用的原生接口，调用统一转发给 {@link JavascriptListener}
 */
public class JavascriptBridge {

    /**
     * Set only by the constructor and there is no setter, so a bridge built with null ignores
     * every call for its whole lifetime.
     */
    private  JavascriptListener mJavascriptListener;
    /**
     * Keeps the listener that all page calls are routed to; it may be null.
     */
    public JavascriptBridge(JavascriptListener pJavascriptListener){
        this.mJavascriptListener=pJavascriptListener;
    }


    /**
     * H5激励广告
     */
    @JavascriptInterface
    public void showRewardVideoAd(final int state, final String rewardAmount, final String rewardName, final String unit, final String vo){
       // Logs all five arguments, then forwards them unchanged and in the same order, with state
       // first.
       cn.droidlover.xdroidmvp.log.XLog.d("====JavascriptInterface===showRewardVideoAd:--state:"+state +"--rewardName:"+rewardName+"--rewardAmount:"+rewardAmount+"--unit:"+unit+"---vo"+vo);
        if (mJavascriptListener!=null){
            mJavascriptListener.onRewardVideoAd(state , rewardAmount, rewardName,unit,vo);
        }
    }

    /**
     * 显示影响力周榜
     */
    @JavascriptInterface
    public void showPlbInfo(){
        if (mJavascriptListener!=null){
            mJavascriptListener.showPlbInfo2();
        }
    }

    /**
     * 领取红包
     */
    @JavascriptInterface
    public void getRedPacket(final int state, final String redPacketNo, final String openType){
        // Logs state and redPacketNo; openType is forwarded but not logged.
        cn.droidlover.xdroidmvp.log.XLog.d("===getRedPacket():---type:"+state +"---red_package_no:"+redPacketNo);
        if (mJavascriptListener!=null){
            mJavascriptListener.onRedPacket(state , redPacketNo, openType);
        }
    }


    /**
     * js调用原生打开H5页面
     */
    @JavascriptInterface
    public void openHtml(final int type){
        if (mJavascriptListener!=null){
            mJavascriptListener.onOpenHtml(type);
        }
    }


    /**
     * 按类型分享
     * @param type
     */
    @JavascriptInterface
    public void share(final int type){
        if (mJavascriptListener!=null){
            mJavascriptListener.onShare(type);
        }
    }


    /**
     * 分享到微信
     */
    @JavascriptInterface
    public void shareWechat(String pJson){
        // pJson is forwarded as a raw string; the bridge does no JSON parsing.
        if (mJavascriptListener!=null){
            mJavascriptListener.onShareWechat(pJson);
        }
    }


    /**
     * js调用原生-- 显示广告
     */
    @JavascriptInterface
    public void showBannerAd() {
        // Logs at error level, while hideBannerAd logs at debug level.
        cn.droidlover.xdroidmvp.log.XLog.e("==============showBannerAd()");
        if (mJavascriptListener!=null){
            mJavascriptListener.showBannerAd2();
        }
    }

    /**
     * js调用原生-- 隐藏广告
     */
    @JavascriptInterface
    public void hideBannerAd() {
        cn.droidlover.xdroidmvp.log.XLog.d("==============bideBannerAd()");
        if (mJavascriptListener!=null){
            mJavascriptListener.hideBannerAd2();
        }
    }


    /**
     * 实名认证
     */
    @JavascriptInterface
    public void openRealnameAuthentication(){
       if (mJavascriptListener!=null){
            mJavascriptListener.openRealnameAuthentication2();
       }
    }



    /**
     * 事件上报
     * @param eventId
     */
    @JavascriptInterface
    public void onEvent(String eventId){
        // eventId is passed on exactly as the page sent it; the bridge does not check it.
        cn.droidlover.xdroidmvp.log.XLog.d("=======eventId:"+eventId);
        if (mJavascriptListener!=null){
            mJavascriptListener.onEvent2(eventId);
        }
    }


    /**
     * 开启任务
     * @param taskId  任务Id
     */
    @JavascriptInterface
    public void openTask(final int taskId){
        cn.droidlover.xdroidmvp.log.XLog.d("=======eventId:"+taskId);
        if (mJavascriptListener!=null){
            mJavascriptListener.onOpenTask(taskId);
        }
    }



    /**
     * 红包回调，有监听时原样返回传入的数据，否则返回null
     * @param pJsonStr
     */
    @JavascriptInterface
    public String getRedPacketBack(String pJsonStr){
        cn.droidlover.xdroidmvp.log.XLog.d("=======eventId:"+pJsonStr);
        if (mJavascriptListener!=null){
            // The listener runs first, then the same string goes back to the page; with no
            // listener the page receives null instead.
            mJavascriptListener.onRedPacketBack(pJsonStr);
            return pJsonStr;
        }
        return null;
    }


    /**
     * 显示一次广告
     */
    @JavascriptInterface
    public void showOnceBannerAd(){

        if (mJavascriptListener!=null){
            mJavascriptListener.showOnceBannerAd2();
        }
    }





    /**
     * url完整的链接
     * @param url
     */
    @JavascriptInterface
    public void openHtmlByUrl(String url){
        // The url is passed through as a complete link; nothing here checks or rewrites it.
        if (mJavascriptListener!=null){
            mJavascriptListener.onOpenHtmlByUrl(url);
        }
    }


    /**
     * 打开团队页面
     */
    @JavascriptInterface
    public void openTeam(){

        if (mJavascriptListener!=null){
            mJavascriptListener.openTeam2();
        }

    }


    /**
     * 分享给好友
     */
    @JavascriptInterface
    public void shareFriends(){
        if (mJavascriptListener!=null){
            mJavascriptListener.shareFriends2();
        }
    }


    /**
     * 开启元宝
     * @param jbname
     */
    @JavascriptInterface
    public void startIngot(String jbname){
        if (mJavascriptListener!=null){
            mJavascriptListener.startIngot2(jbname);
        }

    }


    /**
     *  打开集碎片
     */
    @JavascriptInterface
    public void openCollectChip(String data){
        if (mJavascriptListener!=null){
            mJavascriptListener.openCollectChip2(data);
        }

    }






    /**
     * 原生回调接口
     */
    public interface JavascriptListener{
        void onRewardVideoAd(int state, String rewardAmount, String rewardName, String unit, String vo);//H5激励广告
        void showPlbInfo2();//影响力周榜
        void onRedPacket(int state, String redPacketNo, String openType);//领取红包
        void onOpenHtml(int type);//打开H5页面
        void onShare(int type);//按类型分享
        void onShareWechat(String pJson);//分享到微信
        void showBannerAd2();//显示广告
        void hideBannerAd2();//隐藏广告
        void openRealnameAuthentication2();//实名认证
        void onEvent2(String eventId);//事件上报
        void onOpenTask(int taskId); //开启任务
        void onRedPacketBack(String pJsonStr);//红包回调
        void showOnceBannerAd2();//显示一次广告
        void onOpenHtmlByUrl(String url);//url完整的链接
        void openTeam2(); //打开团队页面
        void shareFriends2();//分享给好友
        void startIngot2(String jbname);//开启元宝
        void openCollectChip2(String jbname);//打开集碎片
    }
}
