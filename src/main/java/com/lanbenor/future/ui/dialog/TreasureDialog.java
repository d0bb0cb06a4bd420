/*
 * A dialog that shows a collect amount, the remaining video count and a native ad. It also has a
 * collect button that is enabled only when the advertisement's float remain time is zero or less.
 * Otherwise the button is disabled, and a Handler runs countdownTask every second: it decrements
 * remainSeconds and writes the formatted hours, minutes and seconds into three text views. onStop
 * removes any pending tick. Clicks on the ad image or the go text go to the SDK and dismiss the
 * dialog, while the close and collect views report to the optional listener and then dismiss.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lanbenor.future.R;
import com.lanbenor.future.model.AdvertisementBean;
import com.lanbenor.future.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * 聚宝盆
 */
public class TreasureDialog extends Dialog implements View.OnClickListener {

    private DialogActionListener listener;
    private Context context;
    private AdvertisementBean advertisement;

    LinearLayout treasureLayout;

    private TextView titleText,describeText,goText,amountText,closeText;
    private TextView hourText,minuteText,millisText,videoNumText;
    private ImageView adImage;

    private ViewGroup adContainer;
    /**
     * Starts at the countTime argument and drops by one per tick. It is independent of
     * getFloatRemainTime, which only decides whether the countdown runs.
     */
    private int remainSeconds; //秒
    private TTNativeAd nativeAd;

    /**
     * show runs onCreate at once, which dereferences advertisement and the ad, so both must be
     * non-null.
     */
    public static TreasureDialog create(@NonNull Context context, TTNativeAd ad,AdvertisementBean advertisement,int countTime){
        TreasureDialog treasureDialog = new TreasureDialog(context,ad,advertisement,countTime );
        treasureDialog.show();
        return treasureDialog;
    }

    public TreasureDialog(@NonNull Context context, TTNativeAd ad,AdvertisementBean advertisement,int countTime) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
        this.advertisement = advertisement;
        this.remainSeconds = countTime;
        this.nativeAd = ad;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_treasure);

        initViews();

        amountText.setText(advertisement.getLingqiStr());
        videoNumText.setText("每天早上6点重置视频次数（剩余"+advertisement.getAdTime()+"次）");

        // Same image logic as in the rewards dialog: only the first valid image is loaded.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty())
        {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid())
            {
                cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(adImage, image.getImageUrl(), null);
            }
        }

        // Registered after initViews so that the ad container and the click views already exist.
        registerAd(nativeAd);
    }

    private void registerAd(TTNativeAd ad)
    {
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

        amountText = findViewById(R.id.tv_collect_amount);
        hourText = findViewById(R.id.iv_collect_hour);
        minuteText = findViewById(R.id.iv_collect_min);
        millisText = findViewById(R.id.iv_collect_mill);
        videoNumText = findViewById(R.id.tv_video_num);
        closeText = findViewById(R.id.tv_close);

        treasureLayout = findViewById(R.id.line_treasure);

        findViewById(R.id.img_close).setOnClickListener(this);
        closeText.setOnClickListener(this);
        treasureLayout.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A value of zero or less enables collecting. A positive value disables the layout, so its
        // clicks never reach onClick, and schedules the first tick one second out.
        if(advertisement.getFloatRemainTime() <= 0){
            treasureLayout.setBackgroundResource(R.mipmap.collect_treasure);
            treasureLayout.setEnabled(true);
        }else{
            treasureLayout.setBackgroundResource(R.mipmap.treasure_false_bg);
            treasureLayout.setEnabled(false);
            //倒计时
            handler.postDelayed(countdownTask,1000);
        }

        XLog.e("ff=1=",remainSeconds+"");

    }

    /**
     * Created with the looper of the thread that constructs the dialog, so every tick runs on that
     * thread.
     */
    Handler handler = new Handler();
    //定义倒计时的任务
    Runnable countdownTask = new Runnable()
    {
        @Override
        public void run()
        {
            // The decrement happens before display, so with a countTime of 3600 the first tick
            // shows 3599 seconds.
            remainSeconds --;
            String times = TimeFormatUtils.formatHms(Long.valueOf(remainSeconds));
            // The formatted string is split on the full-width colon. Parts 0, 1 and 2 go to hours,
            // minutes and seconds, and any missing part leaves its view unchanged.
            String[] timeLists = times.split("：");
            for (int i = 0; i < timeLists.length;i ++){
                if(i == 0){
                    hourText.setText(timeLists[0]+"小时");
                }
                if(i == 1){
                    minuteText.setText(timeLists[1]+"分钟");
                }
                if(i == 2){
                    millisText.setText(timeLists[2]+"秒");
                }
            }

            // Rescheduling stops once the value reaches zero, so the last tick shows zero. A count
            // that starts at zero or below gets a single tick and then stops.
            if (remainSeconds > 0) {
                //在给定时间后再次执行
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Every close path ends here, and the countdown ends with it.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                dismiss();
            break;

            case R.id.tv_close:
                if(null != listener){
                    // The close text always passes the fixed string "1".
                    listener.onSecondaryAction("1");
                }
                dismiss();
            break;

            case R.id.line_treasure:
                if(null != listener){
                    // Reached only when the layout is enabled, that is, when the float remain time
                    // was zero or less at creation.
                    listener.onPrimaryAction();
                }
                dismiss();

            break;
        }
    }

}
