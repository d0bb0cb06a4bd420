/*
 * Shows the app version and opens the social info screen and in-app web pages from the settings
 * rows. It also starts an update check through SettingPresenter and logs the user out. downloadApk
 * follows an update check: it asks for storage permission and only then shows the update dialog.
 * Logout goes through a confirm dialog, then chat logout, then removal of third-party
 * authorization. It ends by clearing the local user, opening the login screen and finishing this
 * activity.
 */
package com.lanbenor.future.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UpdateApkBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.SettingPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.dialog.UpdateApkDialog;
import com.lanbenor.future.ui.start.LoginActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends XActivity<SettingPresenter> implements OnTitleBarListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    public static void start(Activity context) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(SettingActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.setting));
        titlebar.setOnTitleBarListener(this);
        // INVISIBLE, unlike GONE, still reserves the button's space in the bar.
        titlebar.getRightView().setVisibility(View.INVISIBLE);//隐藏右上角的按钮


        // The version name of the installed package, read when the screen starts.
        tvVersionName.setText(cn.droidlover.xdroidmvp.kit.Kits.Package.getVersionName(this));
    }

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    /**
     * One handler serves six views. Each branch starts another screen, a presenter call or a
     * dialog, and an id not in the switch does nothing.
     */
    @OnClick({R.id.rl_setting, R.id.rl_about_pxb, R.id.rl_check_upate, R.id.tv_login_out, R.id.rl_ageement_person, R.id.rl_ageement_y})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting:
                SocialInfoActivity.start(this);
                break;
            case R.id.rl_check_upate:
                //检查更新
                getP().checkUpdate();
                break;
            case R.id.tv_login_out:
                //退出登陆
                showLogoutDialog();
                break;
            case R.id.rl_ageement_person:
                //用户协议
                HtmlActivity.start(this, "http://portal.example:8083/h5/#/pages/article/info?key=user-protocol", "用户协议");
                break;
            case R.id.rl_ageement_y:
                //隐私协议
                HtmlActivity.start(this, "http://portal.example:8083/h5/#/pages/article/info?key=user-protocol", "隐私协议");
                break;
            case R.id.rl_about_pxb:
                //关于
                HtmlActivity.start(this, "http://portal.example:8083/h5/#/pages/article/info?key=about_pxb", getString(R.string.about_pxb));
                break;
        }
    }

    /**
     * Permission comes first, so the update dialog never shows without storage write access; on
     * denial only a toast appears. The dialog is given info's Android apk url.
     */
    public void downloadApk(final UpdateApkBean.InfoBean info) {

        XLog.d("===info:"+info);

        //授权成功，才弹出更新提示
        getRxPermissions().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean granted) throws Exception {
                        if (granted) {
                            // The tip text comes from the application context rather than from
                            // this activity.
                            UpdateApkDialog.show(SettingActivity.this, App.getAppContext().getString(R.string.update_app_tips), info.getAndroid_apk_url());
                        } else {
                            ToastUtils.show(SettingActivity.this, "必须授权才能下载App，请设置允许安装");
                        }
                    }
                });
    }


    /**
     * 退出登录提示框
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否退出用户登陆？");
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            // On confirm, the chat logout runs first, then third-party authorization is revoked.
            // The local session is cleared once revocation ends, whether it completes or not.
            public void onClick(DialogInterface dialog, int which) {
                //退出环信
                HuanXinUtils.logout2();
                //取消第三方授权
                UmengUtils.umengDeleteOauth(context, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The loading dialog shows while authorization removal runs and is
                        // dismissed in onComplete.
                        getLoadingDialog().show("退出登陆....", true);
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        XLog.d("logout---data:" + map);
                        getLoadingDialog().dismiss();
                        // Local logout happens here; onError and onCancel end here too, since
                        // the user confirmed and the chat is already logged out.
                        UserManager.logout();
                        //跳转到登录界面
                        LoginActivity.start(context);
                        finish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Passes a null map; onComplete uses the map only for its log line.
                        onComplete(share_media, i, null);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        onComplete(share_media, i, null);
                    }
                });

            }
        });
        // Nothing else runs until the user presses a button, so the dialog's positive button
        // drives the whole logout.
        builder.show();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
