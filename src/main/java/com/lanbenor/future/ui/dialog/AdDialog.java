/*
 * Shows one TTNativeAd in a centered dialog that takes its size from its content. showAd builds
 * the dialog and shows it. onCreate inflates the layout, binds the views in initViews, and fills
 * in the title, the description and the first valid image. Only after that does it call
 * registerAd, so the SDK gets view references that already exist. A click on the image or the go
 * button reaches the SDK listener, which closes the dialog; the close icon closes it through
 * onClick.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 模式对话框
 */
public class AdDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * The ad given at construction. onCreate reads its title, description and image list and
     * passes it to registerAd without null checks, so it must be non-null before the dialog is
     * shown.
     */
    private TTNativeAd ad;

    /**
     * Creates the dialog and shows it at once. Nothing is returned, so the caller cannot dismiss
     * it or attach anything to it.
     */
    public static void showAd(@NonNull Context context, TTNativeAd ad) {
        new AdDialog(context, ad).show();
    }

    /**
     * Container handed to the SDK as the ad's root view in registerAd; it stays null until
     * initViews runs.
     */
    private ViewGroup rlAd;

    private TextView tvTitle;
    private TextView tvDescription;
    private ImageView imgAd;
    private TextView tvGo;


    public AdDialog(@NonNull Context context, TTNativeAd ad) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
        this.ad = ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ads);
        initViews();
        tvTitle.setText(ad.getTitle());
        tvDescription.setText(ad.getDescription());
        // Only the first entry of the image list is used. A null or empty list, a null first entry
        // or an invalid image skips loading, and imgAd keeps what the layout gives it.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imgAd, image.getImageUrl(), null);
            }
        }
        registerAd(ad);
    }

    /**
     * Registers imgAd and tvGo as both the watched views and the clickable views inside rlAd.
     * onAdClicked and onAdCreativeClick each log and then dismiss the dialog, while onAdShow only
     * logs.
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
        tvDescription = (TextView) findViewById(R.id.tv_describe);
        imgAd = (ImageView) findViewById(R.id.img_ad);
        tvGo = (TextView) findViewById(R.id.tv_go);

        // The close icon is wired without being kept in a field; onClick recognises it by its id.
        findViewById(R.id.img_close).setOnClickListener(this);
        // The window is set up after setContentView. Wrap content in both dimensions lets
        // dialog_ads decide how big the dialog is.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this class as its click listener, so any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.img_close: {
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }
}
