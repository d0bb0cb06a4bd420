/*
 * Login screen that starts a third-party authorization once the policy checkbox is ticked.
 * authListener shows a loading dialog when authorization starts and closes it on error or cancel.
 * On completion it passes the returned unionid, openid, name, iconurl and gender to the
 * presenter's loginByUnionId. goToBindingPhone and goToMain are the public ways to move on to the
 * next screen. Separately, pressing and holding the packet image starts three scale-and-fade
 * waves, staggered through waveHandler, and releasing it stops them.
 */
package com.lanbenor.future.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanbenor.future.R;
import com.lanbenor.future.presenter.account.LoginPresenter;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends XActivity<LoginPresenter> {
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.wave1) ImageView mWave1;
    @BindView(R.id.wave2) ImageView mWave2;
    @BindView(R.id.wave3) ImageView mWave3;
    @BindView(R.id.iv_new_packet) ImageView iv_new_packet;

    /**
     * One set per wave view, built once in initAnimations and reused on every press.
     */
    private AnimationSet wave1Animation;
    private AnimationSet wave2Animation;
    private AnimationSet wave3Animation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }


    public static void start(Activity activity) {
        // NEW_TASK with CLEAR_TASK empties the existing task, so login becomes the only activity
        // and Back leaves the app.
        Router.newIntent(activity).to(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).launch();
    }

    public void goToBindingPhone(String unionId, String openId, String nickname, String avatar, String sex) {
        BindingPhoneActivity.start(LoginActivity.this, unionId, openId, nickname, avatar, sex);
    }

    public void goToMain() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().loadReviewConfig();
        initAnimations();
    }

    private void initAnimations() {
        wave1Animation = createWaveAnimation();
        wave2Animation = createWaveAnimation();
        wave3Animation = createWaveAnimation();
        // Returning true for every event keeps the whole gesture on this view, so it also receives
        // the UP or CANCEL that stops the waves.
        iv_new_packet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startWaves();
                        break;

                    case MotionEvent.ACTION_UP:
                        stopWaves();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        stopWaves();
                        break;
                }
                return true;
            }
        });
    }

    private AnimationSet createWaveAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 1.0 to 2.3 times around the view's center while alpha falls from 1.0 to 0.1,
        // both over 4800 ms and repeating forever; AnimationSet(true) gives both the same
        // interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.3f, 1f, 2.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(4800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(4800);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private void startWaves() {
        mWave1.startAnimation(wave1Animation);
        // The second and third waves start later through waveHandler
        waveHandler.sendEmptyMessageDelayed(2, 600);
        // Wave 2 starts 600 ms after the press and wave 3 at 4800 ms, when wave 1 finishes its
        // first cycle; a release before 600 ms shows only wave 1.
        waveHandler.sendEmptyMessageDelayed(3, 4800);
    }

    private void stopWaves() {
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
        // Removing all pending messages keeps a delayed wave 2 or 3 from starting after the finger
        // is lifted.
        waveHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The message code picks the wave: 2 starts the second view, 3 the third, and any other code
     * is ignored.
     */
    private Handler waveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mWave2.startAnimation(wave2Animation);
                    break;
                case 3:
                    mWave3.startAnimation(wave3Animation);
                    break;
            }
        }
    };


    @OnClick({R.id.tv_login, R.id.tv_service_agreement, R.id.tv_yin_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login: {
                // Without the checkbox ticked, a toast is shown and no authorization starts.
                if (!checkbox.isChecked()) {
                    ToastUtils.show(this, getString(R.string.input_policy_first));
                    return;
                }

                // Results come back through authListener, and onActivityResult passes the activity
                // result on to UmengUtils.
                UmengUtils.umengLogin(this, authListener);
            }
            break;
            case R.id.tv_service_agreement:
                HtmlActivity.start(this, "http://portal.example:8083/h5/#/pages/article/info?key=user-protocol", "用户协议");
                break;
            case R.id.tv_yin_agreement:
                HtmlActivity.start(this, "http://portal.example:8083/h5/#/pages/article/info?key=user-protocol", "隐私协议");
                break;
        }
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            getLoadingDialog().show(null, true);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(LoginActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // A null or empty map skips the login call; the keys are read into the same five
            // values, in the order BindingPhoneActivity.start takes them.
            if (data != null && data.size() > 0) {
                XLog.d("platform:" + platform);
                XLog.d("data:" + data.keySet());
                String union_id = data.get("unionid");
                String open_id = data.get("openid");
                String nickname = data.get("name");
                String avatar = data.get("iconurl");
                String sex = data.get("gender");
                getP().loginByUnionId(union_id, open_id, nickname, avatar, sex);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // onError and onCancel both call getLoadingDialog().dismiss() to close what onStart
            // began with getLoadingDialog().show(null, true).
            getLoadingDialog().dismiss();
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            // String.valueOf turns a null message into "null" for the log call.
            Log.d("Login", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            getLoadingDialog().dismiss();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmengUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UmengUtils.umengRelease runs after the superclass teardown, once the activity is being
        // destroyed.
        UmengUtils.umengRelease(this);
    }
}
