/*
 * A reward dialog that is shown as soon as it is built and pairs a native ad with ticket actions.
 * onCreate binds the views and shows the ticket location text only when the bean's have count
 * exceeds its merge count. It then loads the ad's first valid image and registers the ad views
 * with the SDK. Taps on the ad image or the go text go to the SDK, whose click callbacks dismiss
 * the dialog. The two close views dismiss directly, and the two ticket views call the
 * RewardsListener before dismissing.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lanbenor.future.R;
import com.lanbenor.future.model.YuanbaoBean;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * 奖励弹框
 */
public class RewardsDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. create shows the dialog before returning, so a listener set afterwards is still in
     * place before any click.
     */
    private RewardsListener listener;
    private Context context;
    private YuanbaoBean bean;

    private ViewGroup adContainer;
    private TextView titleText,describeText,goText,ticketNumText,ticketLocationText,closeText;
    private ImageView adImage,ticketShowView,ticketFeedView;

    private TTNativeAd nativeAd;

    /**
     * show triggers onCreate, which dereferences both the ad and the bean, so neither may be null.
     */
    public static RewardsDialog create(@NonNull Context context, TTNativeAd ad,YuanbaoBean bean){
        RewardsDialog rewardsDialog = new RewardsDialog(context,ad,bean);
        rewardsDialog.show();
        return rewardsDialog;
    }

    public RewardsDialog(@NonNull Context context, TTNativeAd ad,YuanbaoBean yuanbaoBean) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
        this.nativeAd = ad;
        this.bean = yuanbaoBean;
    }

    public void setListener(RewardsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rewards);

        initViews();

        // For example, have 5 and merge 3 shows the text; equal counts hide it.
        if(bean.getHave_num() > bean.getMerge_num()){
            ticketLocationText.setVisibility(View.VISIBLE);
        }else{
            ticketLocationText.setVisibility(View.GONE);
        }

        // Only the first image is tried. With no list, an empty list or an invalid image, adImage
        // keeps whatever the layout gives it.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty())
        {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid())
            {
               cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(adImage, image.getImageUrl(), null);
            }
        }

        // Runs after initViews, since it needs adContainer, adImage and goText.
        registerAd(nativeAd);
    }

    private void registerAd(TTNativeAd ad)
    {
        // The same two views are passed as both the click views and the creative views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adImage);
        clickViews.add(goText);

        //设置广告事件监听
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adImage);
        creativeViews.add(goText);

        ad.registerViewForInteraction(adContainer, clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, TTNativeAd ad)
            {
                XLog.d("----onAdClicked:");
                // Any click on the ad closes the dialog.
                dismiss();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad)
            {
                XLog.d("----onAdCreativeClick:");
                dismiss();
            }

            @Override
            public void onAdShow(TTNativeAd ad)
            {
                XLog.d("----onAdShow:");
            }
        });
    }

    private void initViews() {
        adContainer = findViewById(R.id.rl_ad);
        titleText = findViewById(R.id.tv_title);
        describeText = findViewById(R.id.tv_describe);
        adImage = findViewById(R.id.img_ad);
        goText = findViewById(R.id.tv_go);
        ticketNumText = findViewById(R.id.tv_ticket_num);

        ticketLocationText = findViewById(R.id.tv_ticket_loca);

        ticketShowView = findViewById(R.id.iv_ticket_show);
        ticketFeedView = findViewById(R.id.iv_ticket_feed);
        closeText = findViewById(R.id.tv_close);

        // Only these four views go through onClick; the ad views are handled by the SDK listener.
        findViewById(R.id.img_close).setOnClickListener(this);
        ticketShowView.setOnClickListener(this);
        closeText.setOnClickListener(this);
        ticketFeedView.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                dismiss();
            break;

            case R.id.tv_close:
                dismiss();
            break;

            // Ticket callbacks fire before dismiss, while the dialog is still showing.
            case R.id.iv_ticket_show:
                if(null != listener){
                    listener.onShowClicked();
                }
                dismiss();
            break;

            case R.id.iv_ticket_feed:
                if(null != listener){
                    listener.onFeedClicked();
                }
                dismiss();
            break;
        }
    }

    /**
     * Callbacks for the two ticket views; each one is followed by dismiss.
     */
    public interface RewardsListener {
        void onShowClicked();
        void onFeedClicked();
    }
}
