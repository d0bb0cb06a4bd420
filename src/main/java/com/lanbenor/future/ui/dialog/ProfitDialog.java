/*
 * Shows a reward-collection dialog that combines a TTNativeAd with the reward amount and the
 * remaining video count from an AdvertisementBean. showProfit builds, shows and returns the dialog
 * so a DialogActionListener can be attached. onCreate binds the views, fills in the ad text, the
 * reward text and the first valid ad image, then registers imgAd and tvGo with the SDK, whose
 * click callbacks close the dialog. Of its own buttons, the close icon and the collect-now image
 * just dismiss. The double-collect image calls onPrimaryAction and tv_close calls
 * onSecondaryAction("1"), each before dismissing.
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
import com.lanbenor.future.model.AdvertisementBean;

import java.util.ArrayList;
import java.util.List;

public class ProfitDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private DialogActionListener listener;


    public static ProfitDialog showProfit(@NonNull Context context, TTNativeAd ad, AdvertisementBean bean) {
        ProfitDialog profitDialog = new ProfitDialog(context, ad, bean);
        profitDialog.show();
        return profitDialog;
    }


    private ViewGroup rlAd;

    private TextView tvTitle;
    private TextView tvDescribe;
    private ImageView imgAd;
    private TextView tvGo;

    /**
     * onCreate reads both ad and bean without null checks, so each must be non-null before show.
     */
    private TTNativeAd ad;

    private TextView tvCollectAmount;
    private ImageView ivCollectImmediately;
    private ImageView ivCollectDouble;
    private TextView tvVideoNum;
    private TextView tvClose;
    private AdvertisementBean bean;

    public ProfitDialog(@NonNull Context context, TTNativeAd ad, AdvertisementBean bean) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
        this.ad = ad;
        this.bean = bean;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profit);
        initViews();
        tvTitle.setText(ad.getTitle());
        tvDescribe.setText(ad.getDescription());
        tvCollectAmount.setText(bean.getLingqiStr());
        // The remaining count comes from bean.getAdTime() and is inserted into fixed text by
        // string concatenation.
        tvVideoNum.setText("每天早上6点重置视频次数（剩余" + bean.getAdTime() +"次）");
        // Only the first image is used, and only if it is present and valid; otherwise imgAd keeps
        // what the layout gives it.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imgAd, image.getImageUrl(), null);
            }
        }
        registerAd(ad);
    }

    /**
     * Registers imgAd and tvGo as both watched and clickable views inside rlAd. Either SDK click
     * callback dismisses the dialog and onAdShow only logs; the DialogActionListener is never told
     * about ad clicks.
     */
    private void registerAd(TTNativeAd ad) {
        List<View> viewList = new ArrayList<>();
        viewList.add(imgAd);
        viewList.add(tvGo);
        List<View> viewClickList = new ArrayList<>();
        viewClickList.add(imgAd);
        viewClickList.add(tvGo);
        ad.registerViewForInteraction(rlAd, viewList, viewClickList, null, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                cn.droidlover.xdroidmvp.log.XLog.d("----onAdClicked:");
                dismiss();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                cn.droidlover.xdroidmvp.log.XLog.d("----onAdCreativeClick:");
                dismiss();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                cn.droidlover.xdroidmvp.log.XLog.d("----onAdShow:");
            }
        });
    }

    private void initViews() {
        rlAd = (ViewGroup) findViewById(R.id.rl_ad);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        imgAd = (ImageView) findViewById(R.id.img_ad);
        tvGo = (TextView) findViewById(R.id.tv_go);

        tvCollectAmount = (TextView) findViewById(R.id.tv_collect_amount);
        ivCollectImmediately = (ImageView) findViewById(R.id.iv_collect_immediately);
        ivCollectDouble = (ImageView) findViewById(R.id.iv_collect_double);
        tvVideoNum = (TextView) findViewById(R.id.tv_video_num);
        tvClose = (TextView) findViewById(R.id.tv_close);

        findViewById(R.id.img_close).setOnClickListener(this);
        ivCollectImmediately.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        ivCollectDouble.setOnClickListener(this);
        // The window is set to wrap content after the views are found, so dialog_profit decides
        // the dialog's size.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // img_close and iv_collect_immediately share one branch, so both close the dialog
            // without telling the listener.
            case R.id.img_close:
            case R.id.iv_collect_immediately: {
                dismiss();
                break;
            }
            case R.id.iv_collect_double: {
                // The callback runs before dismiss, so the listener acts while the dialog is still
                // showing. With no listener, these buttons still close it.
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                dismiss();
                break;
            }
            case R.id.tv_close: {
                if (listener != null) {
                    listener.onSecondaryAction("1");
                }
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }

}
