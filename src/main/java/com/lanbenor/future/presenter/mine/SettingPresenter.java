/*
 * Checks the server for a newer Android build and either starts its download or tells the user no
 * update is needed. checkUpdate shows the loading dialog first, and both the success and failure
 * callbacks dismiss it, so the dialog closes whatever the outcome; the request is bound to the
 * activity's lifecycle.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UpdateApkBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.SettingActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.VersionUtils;

public class SettingPresenter extends XPresent<SettingActivity> {

    public void checkUpdate() {
        getV().getLoadingDialog().show(App.getInstance().getString(R.string.check_upate), false);
        ServiceFactory.getUserApi()
                .checkUpdate()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<UpdateApkBean> baseModel = (BaseModel<UpdateApkBean>) obj;
                        getV().getLoadingDialog().dismiss();
                        // A non-zero code, missing data or missing info all lead to the same
                        // no-update toast as an up-to-date app, so the user sees no difference
                        // between these cases.
                        if (baseModel.getCode() == 0 && baseModel.getData() != null && baseModel.getData().getInfo() != null) {
                            UpdateApkBean.InfoBean infoBean = baseModel.getData().getInfo();
                            String android_version = infoBean.getAndroid_version();
                            // The installed version name is read from the app's own package
                            // through Kits and compared with the server's android_version string.
                            String version = cn.droidlover.xdroidmvp.kit.Kits.Package.getVersionName(App.getInstance());

                            // versions are compared part by part as numbers
                            // For example, server "2.1.0" against installed "2.0.9", or "1.10"
                            // against "1.9.5", starts the download. Equal versions get the
                            // no-update toast.
                            if (VersionUtils.isNewer(android_version, version)) {
                                // The whole info bean is handed to the view's downloadApk; this
                                // presenter does nothing more with it.
                                getV().downloadApk(infoBean);
                            } else {
                                ToastUtils.show(getV(), App.getInstance().getString(R.string.not_need_update));
                            }
                        } else {
                            ToastUtils.show(getV(), App.getInstance().getString(R.string.not_need_update));
                        }

                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("onFail:" + e.getMessage());
                        getV().getLoadingDialog().dismiss();
                        ToastUtils.show(getV(), App.getInstance().getString(R.string.service_failed));
                        // Failure closes the dialog, toasts the generic failure text and then
                        // passes the error to NetErrorHandler with the activity.
                        NetErrorHandler.handleError(e, getV());

                    }
                });
    }
}
