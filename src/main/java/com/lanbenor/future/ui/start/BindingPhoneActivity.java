/*
 * Binds a phone number to an identity returned by a third-party login. start() packs union id,
 * open id, nickname, avatar and sex into the Intent, and initData reads them back. Getting an SMS
 * code takes two steps: the get-code tap validates the phone and asks the presenter for an image
 * captcha, then showImageCodeDialog displays it. Confirming the captcha sends it with a fresh
 * nonce through bindPhone, and startCountDown closes the dialog and locks the get-code view for a
 * minute. The bind tap sends the stored identity, phone, typed code, the last nonce and an invite
 * code to registerThirdParty.
 */
package com.lanbenor.future.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.presenter.account.BindingPhonePresenter;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.dialog.CaptchaConfirmListener;
import com.lanbenor.future.ui.dialog.CaptureDialog;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;
import com.lanbenor.umenglibrary.UmengUtils;

public class BindingPhoneActivity extends XActivity<BindingPhonePresenter> implements OnTitleBarListener {
    @BindView(R.id.edit_phone) EditText editPhone;
    @BindView(R.id.edit_verify_code) EditText editVerifyCode;
    @BindView(R.id.titlebar) TitleBar titleBar;
    @BindView(R.id.tv_get_code) TextView tvGetCode;

    /**
     * Kept so onDestroy can cancel it; each startCountDown replaces it with a new timer.
     */
    private ResendTimer resendTimer;
    /**
     * Overwritten by every showImageCodeDialog call; startCountDown dismisses whichever dialog it
     * holds last.
     */
    CaptureDialog imageCodeDialog;

    /**
     * Re-read from the phone field on each tap of either button, so sendSmsCode uses the number
     * that passed validation at the last get-code tap.
     */
    private String phone = null;
    /**
     * Null until a captcha is confirmed, then regenerated on every SMS request; registerThirdParty
     * sends whatever value was set last, or null if no code was requested.
     */
    private String nonce = null;
    private String unionId = null;
    private String openId = null;
    private String nickname = null;
    private String avatar = null;
    private String sex = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindingphone;
    }

    @Override
    public BindingPhonePresenter newP() {
        return new BindingPhonePresenter();
    }

    public static void start(Activity activity, String unionId, String openId, String nickname, String avatar, String sex) {
        // The extra keys here must match the ones read in initData; a mismatched key leaves that
        // field null.
        Router.newIntent(activity).to(BindingPhoneActivity.class).putString("union_id", unionId).putString("open_id", openId).putString("nickname", nickname).putString("avatar", avatar).putString("sex", sex).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UmengUtils.onEvent(this, "app_start_001");
        Intent data = getIntent();
        // With no Intent, all five identity fields stay null and reach registerThirdParty as null.
        if (data != null) {
            unionId = data.getStringExtra("union_id");
            openId = data.getStringExtra("open_id");
            nickname = data.getStringExtra("nickname");
            avatar = data.getStringExtra("avatar");
            sex = data.getStringExtra("sex");
        }
        titleBar.setTitle(getString(R.string.bingding_phone));
        // The right view is hidden, which fits the empty onRightClick and onTitleClick below.
        titleBar.getRightView().setVisibility(View.GONE);
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        UmengUtils.onEvent(this, "app_start_002");
        finish();
    }

    public void showImageCodeDialog(String captchaUrl, String captchaKey) {
        imageCodeDialog = CaptureDialog.showCapture(BindingPhoneActivity.this, getString(R.string.verify_img_code), getString(R.string.iput_value), captchaUrl, captchaKey);
        // The listener forwards the typed captcha and the key the dialog was created with, so each
        // confirm triggers one SMS request.
        imageCodeDialog.setListener(new CaptchaConfirmListener() {
            @Override
            public void onCaptchaConfirm(String captcha, String captchaKey) {
                sendSmsCode(captcha, captchaKey);
            }
        });
    }

    private void sendSmsCode(String captcha, String captchaKey) {
        // Six-character random nonce sent with the request
        nonce = cn.droidlover.xdroidmvp.kit.Kits.Random.getRandomNumbersAndLetters(6);
        // The nonce passed here is the same value later sent to registerThirdParty, which ties the
        // bind request to this SMS request.
        getP().bindPhone(captcha, captchaKey, phone, nonce);
    }

    public void startCountDown() {
        if (imageCodeDialog != null)
            imageCodeDialog.dismiss();
        // 1 * 60 * 1000 = 60000 ms total with 1000 ms ticks, so the label counts down by one
        // second at a time for about a minute.
        resendTimer = new ResendTimer(1 * 60 * 1000, 1000);
        resendTimer.start();
    }

    public void requestVerifyCode() {
        getP().loadUserInfo();
    }

    public void goToMain() {
        MainActivity.start(this);
        this.finish();
    }

    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45500 ms left shows as "45s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
            // The view stays unclickable for the whole countdown, and onFinish re-enables it and
            // restores its orange background and resend text.
            tvGetCode.setClickable(false);
            tvGetCode.setBackgroundColor(ContextCompat.getColor(BindingPhoneActivity.this, R.color.gray_999999));
        }

        @Override
        public void onFinish() {
            tvGetCode.setBackgroundResource(R.drawable.shape_slide_round_orange_6);
            tvGetCode.setClickable(true);
            tvGetCode.setText(getString(R.string.resend));
        }
    }

    @OnClick({R.id.tv_binding_phone, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Empty input or any length other than 11 (for example a 10-digit entry) shows a
                // toast and stops before a captcha is requested.
                phone = ViewUtils.getTrimmedText(editPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, getString(R.string.input_phone_first));
                    return;
                } else if (phone.length() != 11) {
                    ToastUtils.show(this, getString(R.string.phone_length_error));
                    return;
                }
                getP().fetchCaptcha();
                // 获取图片验证码
                break;
            case R.id.tv_binding_phone:
                // The invite code is read before validation, so it is fetched even when the checks
                // below reject the input.
                String inviteCode = getP().getAutoInviteCode();
                XLog.e("invite_code:" + inviteCode);
                phone = ViewUtils.getTrimmedText(editPhone);
                // This path checks only that the phone and code are non-empty, not the
                // 11-character length.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, getString(R.string.input_phone_first));
                    return;
                }
                String verify_code = ViewUtils.getTrimmedText(editVerifyCode);
                if (TextUtils.isEmpty(verify_code)) {
                    ToastUtils.show(this, getString(R.string.input_verifycode_first));
                    return;
                }
                XLog.e("nickname:"+ nickname);
                XLog.e("avatar:" + avatar);
                XLog.e("sex:" + sex);
                // The argument order must match the presenter's signature: nonce, phone, the four
                // identity fields from the Intent (nickname, avatar, sex after the two ids), the
                // typed code, and the invite code.
                getP().registerThirdParty(nonce, phone, unionId, openId, nickname, avatar, sex, verify_code, inviteCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
        if (resendTimer != null)
            resendTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause pass each lifecycle change to UmengUtils after the superclass call.
        UmengUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPause(this);
    }
}
