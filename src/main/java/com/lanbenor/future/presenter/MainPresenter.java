/*
 * Runs three independent tasks for the main screen: reporting an ad event to the user API, logging
 * the saved user in through HuanXinUtils, and checking for a newer app build. The ad report
 * ignores its outcome. The login falls back to registration on one error code. The update check
 * opens the view's dialog only when the server version is newer than the installed versionName.
 */
package com.lanbenor.future.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.hyphenate.helpdesk.callback.Callback;
import com.lanbenor.future.App;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UpdateApkBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.utils.VersionUtils;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends XPresent<MainActivity> {


    /**
     * 上报广告事件
     */
    public void reportAdEvent(String type, String partner) {
        // The server receives a map with the keys type and partner, for example {type=POPUP,
        // partner=TOU_TIAO} for the values an AdEvent carries.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("partner", partner);
        ServiceFactory.getUserApi()
                .reportAdEvent(map)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<Object>) o);
                    }

                    // The response is not inspected, and onFail below is empty as well, so success
                    // and failure look the same to the caller.
                    public void handleModel(BaseModel<Object> model) {

                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    public void loginHuanxin() {
        XLog.d("----huanxinLogin");
        // With no saved user, nothing happens and no callback fires.
        if (UserManager.getUser() != null) {
            XLog.d("----huanxin---getUser");
            // getNo() is passed twice, as both of the first two arguments, and register2 below
            // receives the same pair.
            HuanXinUtils.login2(UserManager.getUser().getNo(), UserManager.getUser().getNo(), new Callback() {
                @Override
                public void onSuccess() {
                    XLog.d("----huanxin--login--onSuccess");
                }

                @Override
                public void onError(int code, String error) {
                    XLog.d("---huanxin--login--onError:" + code + "---error:" + error);
                    // Only error code 204 leads to register2; any other code is only logged.
                    // getUser() is read again inside the callback rather than captured before the
                    // login call.
                    if (204 == code) {
                        // The registration outcome is only logged, and login2 is not called again
                        // within this method.
                        HuanXinUtils.register2(UserManager.getUser().getNo(), UserManager.getUser().getNo(), new Callback() {
                            @Override
                            public void onSuccess() {
                                XLog.d("---huanxin--register--onSuccess:");

                            }

                            @Override
                            public void onError(int code, String error) {
                                XLog.d("---huanxin--register--onError:" + code + "---error:" + error);

                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                XLog.d("---huanxin--register--onProgress:" + progress + "---status:" + status);

                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    XLog.d("----huanxin--login- -onProgress:" + progress + "---status:" + status);
                }
            });
        }
    }

    /**
     * 判断App是不是更新
     */

    public void checkAppUpdate() {
        ServiceFactory.getUserApi().getUpdateApk().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleModel((BaseModel<UpdateApkBean>) o);
            }

            // The dialog needs every guard to hold: code 0, non-null data, non-null info and a
            // non-empty android_apk_url. If any fails, the method returns silently.
            public void handleModel(BaseModel<UpdateApkBean> model) {
                // 判断app是否有更新

                if (model.getCode() == 0 && model.getData() != null && model.getData().getInfo() != null && !TextUtils.isEmpty(model.getData().getInfo().getAndroid_apk_url())) {
                    UpdateApkBean.InfoBean infoBean = model.getData().getInfo();
                    String android_version = infoBean.getAndroid_version();
                    // The installed versionName from the package is the local side of the
                    // comparison, and android_version from the server is the remote side.
                    String localVersion = cn.droidlover.xdroidmvp.kit.Kits.Package.getVersionName(App.getAppContext());
                    XLog.e("Main==1=", android_version + "----" + localVersion +"-----"+android_version.replace(".", "")+"---"+ localVersion.replace(".", ""));
                    // Versions are compared part by part as numbers. For example, remote "1.2.3"
                    // against local "1.2.2", or "1.10" against "1.9.5", shows the dialog. Only a
                    // strictly later remote version shows it.
                    if (VersionUtils.isNewer(android_version, localVersion)) {

                        // The whole infoBean, already known to carry a non-empty android_apk_url,
                        // is passed to the view.
                        MainPresenter.this.getV().showUpdateDialog(infoBean);
                    }
                }
            }

            // Failures are only routed through NetErrorHandler. No message shows unless the
            // failure is an AuthError, which clears the session and opens login.
            @Override
            protected void onFail(NetError e) {
                XLog.e("onFail:" + e.getMessage());
                NetErrorHandler.handleError(e, MainPresenter.this.getV());
            }
        });

    }
}
