/*
 * A wrap-content red-packet dialog whose label is chosen from the type string given at
 * construction. Tapping the packet area builds a frame animator over packetIcons. It then hands
 * packetId to the listener, first through onTextResult and then through onSecondaryAction. The
 * close image only dismisses. The frameAnimation field is shared state: while it is non-null,
 * further taps on the packet are ignored, and stopAnimation stops it and clears it so a later tap
 * works again.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.widget.animation.FrameAnimator;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    private LinearLayout rootLayout;
    private ImageView packetImage;
    private TextView typeText,packetText;

    /**
     * packetId is only forwarded to the listener; type only selects the label in showPacketType.
     */
    private String packetId ,type;
    private DialogActionListener listener;

    /**
     * Only constructs the dialog; the caller still has to call show.
     */
    public static RedPacketDialog create(@NonNull Activity activity, String packetId,String type){
        return new RedPacketDialog(activity,packetId,type);
    }

    public RedPacketDialog(@NonNull Activity context, String packetId,String type) {
        super(context, R.style.CommonParentDialog);
        this.packetId = packetId;
        this.type = type;
        this.activity = context;
    }

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);

        findViewById(R.id.rl_red_packet).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);

        rootLayout = findViewById(R.id.ll_root);
        packetImage = findViewById(R.id.img_get_packet);
        typeText = findViewById(R.id.tv_packet_type);
        packetText = findViewById(R.id.tv_packet_text);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Must run after the findViewById calls above, since it writes to typeText and packetText.
        showPacketType();
    }

    private void showPacketType(){
        // A null type throws here. Of the seven known types, only "REGISTER" shows packetText. Any
        // other string leaves both views as the layout defines them.
        if(type.equals("NORMAL")){
            packetText.setVisibility(View.GONE);
            typeText.setText("随机红包");
        }else if(type.equals("REGISTER")){
            packetText.setVisibility(View.VISIBLE);
            typeText.setText("新人红包");
        }else if(type.equals("LEVEL_UP")){
            packetText.setVisibility(View.GONE);
            typeText.setText("升级红包");
        }else if(type.equals("SHAKE")){
            packetText.setVisibility(View.GONE);
            typeText.setText("摇一摇红包");
        }else if(type.equals("ZHU")){
            packetText.setVisibility(View.GONE);
            typeText.setText("红包珠红包");
        }else if(type.equals("TASK")){
            packetText.setVisibility(View.GONE);
            typeText.setText("任务红包");
        }else if(type.equals("NEW_YEAR")){
            packetText.setVisibility(View.GONE);
            typeText.setText("获得新年红包");
        }
    }

    /**
     * 拆红包动画
     */
    private FrameAnimator frameAnimation;
    public void startAnimation(){
        // Passes the frames in packetIcons, 125 and true to the animator. The listener below logs
        // start, finish and repeat, and acts only on stop.
        frameAnimation = new FrameAnimator(packetImage, packetIcons, 125, true);
        frameAnimation.setListener(new FrameAnimator.AnimationListener() {
            @Override
            public void onStart() {
                Log.i("","start");
            }

            @Override
            public void onFinish() {
                Log.i("","end");
            }

            @Override
            public void onRepeat() {
                Log.i("","repeat");
            }

            @Override
            public void onStop() {
                // On stop, the image falls back to the drawable of the first frame.
                packetImage.setBackgroundResource(R.mipmap.icon_open_red_packet1);
            }
        });
    }
    public void stopAnimation(){
        if (frameAnimation != null){
            frameAnimation.stop();
            // Clearing the field re-arms the packet-tap guard in onClick.
            frameAnimation = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                dismiss();
            break;

            case R.id.rl_red_packet:
                // Guards against repeat taps: the listener is notified once per animator until
                // stopAnimation clears it.
                if (null != frameAnimation){
                    return;
                }
                startAnimation();
                if (null != listener) {
                    listener.onTextResult(packetId);
                    listener.onSecondaryAction(packetId);
                }
                break;
        }
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }


    /**
     * Frames in play order: 13 entries, with icon 7 repeated back to back and icon 4 appearing
     * again just before icon 10.
     */
    private static final int packetIcons[] = {
            R.mipmap.icon_open_red_packet1,
            R.mipmap.icon_open_red_packet2,
            R.mipmap.icon_open_red_packet3,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet5,
            R.mipmap.icon_open_red_packet6,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet8,
            R.mipmap.icon_open_red_packet9,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet10,
            R.mipmap.icon_open_red_packet11,
    };
}
