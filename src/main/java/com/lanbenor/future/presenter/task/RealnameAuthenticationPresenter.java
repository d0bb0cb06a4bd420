package com.lanbenor.future.presenter.task;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

public class RealnameAuthenticationPresenter extends f<RealnameAuthenticationActivity> {

    /**
     * Code 0 calls retryAuthentication(). A non-zero code shows the server's message. A network
     * failure shows service_failed and then passes the error to NetErrorHandler.
     */
    public void submitRealname(String realName, String IDCard) {
        Map<String, String> params = new HashMap<>();
        params.put("real_name", realName);
        // The ID card number is sent under the key "no", next to "real_name".
        params.put("no", IDCard);
        ServiceFactory.getUserApi().submitRealName(params)
                .compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2<BaseModel<Object>>() {
                    @Override
                    protected void a(NetError e) {
                        b.a("===fail:" + e.getMessage());
                        RealnameAuthenticationPresenter.this.c().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, RealnameAuthenticationPresenter.this.c());
                    }

                    @Override
                    public void onNext(BaseModel<Object> authInfoNewBaseModel) {
                        handleResponse(authInfoNewBaseModel);
                    }

                    public void handleResponse(BaseModel<Object> authInfoNewBaseModel) {
                        if (authInfoNewBaseModel.getCode() == 0) {
                            RealnameAuthenticationPresenter.this.c().retryAuthentication();
                        } else {
                            b.a("===:" + authInfoNewBaseModel.getMessage());
                            RealnameAuthenticationPresenter.this.c().showError(authInfoNewBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Code 0 saves the user before calling onAuthSuccess(). A non-zero code shows the server's
     * message.
     */
    public void fetchUserInfo() {
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2<BaseModel<UserBean>>() {
                    @Override
                    protected void a(NetError e) {
                        RealnameAuthenticationPresenter.this.c().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, RealnameAuthenticationPresenter.this.c());
                    }

                    @Override
                    public void onNext(BaseModel<UserBean> userBaseModel) {
                        handleResponse(userBaseModel);
                    }

                    public void handleResponse(BaseModel<UserBean> userBaseModel) {
                        b.a("onNext---user:" + userBaseModel);
                        // A null reply shows service_request_failed instead of dereferencing it.
                        if (userBaseModel != null) {
                            if (userBaseModel.getCode() == 0) {
                                UserManager.saveUser(userBaseModel.getData());
                                RealnameAuthenticationPresenter.this.c().onAuthSuccess();
                            } else {
                                String msg = userBaseModel.getMessage();
                                RealnameAuthenticationPresenter.this.c().showError(msg);
                            }
                        } else {
                            RealnameAuthenticationPresenter.this.c().showError(App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }
                });
    }
}
