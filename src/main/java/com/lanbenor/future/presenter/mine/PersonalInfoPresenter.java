/*
 * Uploads a picked image file as the user's avatar and then keeps the locally stored user in step
 * with the server. The calls form a chain: uploadAvatar posts the file and, on success, passes the
 * returned image URL to updateInfo under the "avatar" key; updateInfo posts that single field and,
 * on success, calls refreshUser; refreshUser fetches the full user, saves it through UserManager
 * and only then calls onUpdateSuccess on the view. Each request is bound to the activity's
 * lifecycle, and a failure at any step stops the chain with a message to the view.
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
import com.lanbenor.future.model.ImageUploadBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.PersonalInfoActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoPresenter extends XPresent<PersonalInfoActivity> {

    /**
     * Builds a multipart part from the file at path, sent under the form field "image" with the
     * file's own name, e.g. "/sdcard/a.jpg" goes up as image=a.jpg.
     */
    public void uploadAvatar(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        ServiceFactory.getUserApi()
                .uploadImage(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<ImageUploadBean> baseModel = (BaseModel<ImageUploadBean>) obj;

                        // Both a zero code and a data body are needed to move on; a zero code with
                        // no data falls to the else branch and shows whatever message the server
                        // sent.
                        if (baseModel.getCode() == 0 && baseModel.getData() != null) {
                            //update user info
                            updateInfo("avatar", baseModel.getData().getImage_url());
                        } else {
                            getV().showMessage(baseModel.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("-------onFail:" + e.getMessage());
                        getV().showMessage(App.getInstance().getString(R.string.service_failed));
                        // The generic failure text is shown first, then the error itself goes to
                        // NetErrorHandler together with the view.
                        NetErrorHandler.handleError(e, getV());

                    }
                });
    }

    /**
     * Sends one field change as a one-entry map, e.g. updateInfo("avatar", url) posts {avatar:
     * url}; the view hears of success only after refreshUser has reloaded the user, not from this
     * call.
     */
    public void updateInfo(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);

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
                            getV().showMessage(baseModel.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showMessage(App.getInstance().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, getV());
                    }
                });

    }

    /**
     * Reloads the user from the server after an update; the loading dialog is dismissed as soon as
     * any response arrives, before the code is checked.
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
                        XLog.d("onNext---user:" + baseModel.getData());

                        if (baseModel != null) {
                            if (baseModel.getCode() == 0) {
                                // The user is saved before onUpdateSuccess is called, so the
                                // stored copy is already current when the view is told.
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
                        getV().showMessage(App.getInstance().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, getV());

                    }
                });
    }

}
