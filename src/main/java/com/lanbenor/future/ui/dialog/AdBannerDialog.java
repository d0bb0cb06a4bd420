/*
 * A full-screen dialog that asks the ad SDK for one express banner as soon as it is created, and
 * shows the first banner returned. Control runs onCreate, then bindCloseButton, then loadBannerAd.
 * The SDK callback then calls showBannerAd, which binds the ad into the banner container, renders
 * it and posts an AdEvent on the bus. The close text reports "TODAY_SIGN" to the optional listener
 * and then dismisses the dialog.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lanbenor.future.R;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.utils.thirdpart.AdUtils;

import java.util.List;

import cn.droidlover.xdroidmvp.log.XLog;

public class AdBannerDialog extends Dialog {

    private DialogActionListener listener;
    /**
     * Set only by showBannerAd; it stays null if loading fails or returns no ads.
     */
    private TTNativeExpressAd bannerAd;

    public static AdBannerDialog create(Context context) {
        return new AdBannerDialog(context);
    }

    public AdBannerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT on both axes makes the dialog window cover the whole screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindCloseButton();
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(getContext());
        // Loading starts on each onCreate, after the close button is bound, so the dialog can be
        // closed while the request is still pending.
        loadBannerAd(adNative);
    }

    private void bindCloseButton() {
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The listener gets the fixed tag before dismiss runs, so every close through
                    // this button reports it.
                    listener.onTextResult("TODAY_SIGN");
                }
                dismiss();
            }
        });
    }


    /**
     * 显示广告view
     *
     * @param ad
     */
    public void showBannerAd(TTNativeExpressAd ad) {
        bannerAd = ad;
        // The casts require banner_container to be a FrameLayout and img_close to be an ImageView
        // in the layout.
        AdUtils.bindExpressAd(bannerAd, (FrameLayout) findViewById(R.id.banner_container), (ImageView) findViewById(R.id.img_close));
        bannerAd.render();
        // One event is posted for each bound ad, right after render is requested.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new AdEvent("BANNER", "TOU_TIAO"));
    }

    /**
     * 加载广告
     */
    public void loadBannerAd(TTAdNative adNative) {
        // Requests a single ad with an express size of 350 by 70 and an image size of 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350.0F, 70.0F)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String msg) {
                // A failure is only logged, and the dialog stays open without a banner.
                XLog.d("banner load error : " + errCode + ", " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the dialog without a banner; otherwise only the
                // first ad is used.
                if (null == ads || ads.size() == 0) {
                    return;
                }
                showBannerAd(ads.get(0));
            }
        });

    }
}
