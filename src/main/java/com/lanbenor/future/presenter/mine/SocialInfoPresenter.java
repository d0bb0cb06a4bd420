/*
 * Saves one or two profile fields to the server for the social info screen and then reloads the
 * user so the stored copy matches. updateInfo sends the fields and, on a zero code, calls
 * refreshUser, which saves the returned user through UserManager before calling onUpdateSuccess;
 * non-zero codes and failures stop the chain with a toast. Both requests are bound to the
 * activity's lifecycle.
 */
package com.lanbenor.future.presenter.mine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.SocialInfoActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SocialInfoPresenter extends XPresent<SocialInfoActivity> {


    public void updateInfo(@NonNull String key, @NonNull Object value, @Nullable String key2, @Nullable Object value2) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        // The second pair is added only when key2 is neither null nor empty; value2 itself may be
        // null and is then sent as null. If key2 equals key, the second value replaces the first
        // in the map.
        if (!TextUtils.isEmpty(key2)) {
            params.put(key2, value2);
        }

        ServiceFactory.getUserApi()
                .updateUserInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<Object> baseModel = (BaseModel<Object>) obj;

                        XLog.d("-------onNext:" + baseModel.getCode());
                        if (baseModel.getCode() == 0) {
                            refreshUser();
                        } else {
                            // Server errors from this step go to the view's showToast, while
                            // refreshUser's go through ToastUtils directly.
                            getV().showToast(baseModel.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showToast(App.getInstance().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, getV());
                    }
                });


    }

    /**
     * Fetches the full user after a successful update; the loading dialog is dismissed as soon as
     * a response arrives, before the code is checked.
     */
    public void refreshUser() {
        ServiceFactory.getUserApi()
                .getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<UserBean> baseModel = (BaseModel<UserBean>) obj;
                        getV().getLoadingDialog().dismiss();
                        XLog.d("onNext---user:" + baseModel);

                        if (baseModel != null) {
                            if (baseModel.getCode() == 0) {
                                // Saving comes first so the stored user is already current when
                                // onUpdateSuccess runs.
                                UserManager.saveUser(baseModel.getData());
                                getV().onUpdateSuccess();
                            } else {
                                String msg = baseModel.getMessage();
                                ToastUtils.show(getV(), msg);
                            }

                        } else {
                            ToastUtils.show(getV(), App.getInstance().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("onFail:" + e.getMessage());
                        // Failure shows the generic text through showToast and then hands the
                        // error to NetErrorHandler with the activity.
                        getV().showToast(App.getInstance().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, getV());

                    }
                });
    }

}
