/*
 * Runs the launch screen. On data init it creates an ad loader, has the presenter fetch the review
 * config, show a splash ad and report the start, stores "home" under switchType, and shows the
 * agreement dialog on the first run only. The public methods place an ad view, route either to
 * login or to further presenter fetches, and open the main screen. The login and main routes
 * finish this activity. onDestroy asks the presenter to cancel pending splash work.
 */
package com.lanbenor.future.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lanbenor.future.R;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.presenter.account.SplashPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.dialog.AgreementDialog;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.start.LoginActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.thirdpart.AdUtils;

public class StartActivity extends XActivity {
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    @Override
    public Object newP() {
        // Every getP() in this class is cast to SplashPresenter, which holds only while this
        // method returns one.
        return newPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // The ad loader is created for this activity and handed to showSplashAd. The three
        // presenter calls run in this order, before the first-run check.
        TTAdNative ttan = AdUtils.getAdManager().createAdNative(this);
        ((SplashPresenter) getP()).fetchReviewConfig();
        ((SplashPresenter) getP()).showSplashAd(ttan);
        ((SplashPresenter) getP()).reportStart();
        // Written on every launch, not only the first.
        SharedPref.getInstance(this).putString("switchType", "home");
        showPrivacyDialogIfFirstRun();
    }

    private void showPrivacyDialogIfFirstRun() {
        SharedPreferences preferences = getSharedPreferences("share", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh preferences file counts as a first run.
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstRun) {
            // The flag is cleared and committed synchronously before the dialog is shown. If the
            // user taps close, the activity toasts and finishes, and the next launch skips the
            // dialog.
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            AgreementDialog showAgreement = AgreementDialog.showAgreement(context);
            showAgreement.setListener(new DialogActionListener() {
                @Override
                public void onTextResult(String result) {
                    // Only the exact result "close" ends the activity; any other text is ignored.
                    if ("close".equals(result)) {
                        ToastUtils.showToast(StartActivity.this.context, StartActivity.this.getString(R.string.agree_first));
                        StartActivity.this.finish();
                    }
                }

                @Override
                public void onSecondaryAction(String text) {
                    String url = "http://h5.example:8083/h5/#/pages/article/info?key=user-protocol";
                    HtmlActivity.start(StartActivity.this, url, "隐私协议");
                }

                @Override
                public void onPrimaryAction() {
                    String url = "http://h5.example:8083/h5/#/pages/article/info?key=user-protocol";
                    HtmlActivity.start(StartActivity.this, url, "用户协议");
                }
            });
            showAgreement.show();
            showAgreement.setCancelable(true);
        }

    }

    public void showAdView(View adView) {
        // Clearing the container first means a second ad view replaces the first instead of
        // stacking on top of it.
        splashContainer.removeAllViews();
        splashContainer.addView(adView);
    }

    public void checkLoginAndNavigate() {
        // TextUtils.isEmpty treats null and "" the same, so both send the user to login and close
        // this screen. A non-empty value leaves the activity open while the presenter fetches.
        if (TextUtils.isEmpty(AuthorizationManager.getAuthorization())) {
            LoginActivity.start(this);
            finish();
        } else {
            ((SplashPresenter) getP()).fetchPxbCountDown();
            ((SplashPresenter) getP()).fetchUserInfo();
        }
    }

    public void goToMain() {
        MainActivity.start(this);
        finish();
    }

    public SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getP() is null-checked before pending splash work is cancelled.
        if (getP() != null) {
            ((SplashPresenter) getP()).cancelPendingSplash();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }
}
