/*
 * Sends a real name and ID card number to the user API, and separately reloads the user profile,
 * reporting each result to the bound activity. A successful submit calls retryAuthentication() on
 * the activity. fetchUserInfo is the step that stores the refreshed user through UserManager and
 * then calls onAuthSuccess(). Both requests use the same transformer, scheduler and lifecycle
 * binding. Both treat a network failure the same way: showError with service_failed, then
 * NetErrorHandler.
 */
package com.lanbenor.future.presenter.task;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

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

public class RealnameAuthenticationPresenter extends XPresent<RealnameAuthenticationActivity> {

    /**
     * Code 0 calls retryAuthentication(). A non-zero code shows the server's message. A network
     * failure shows service_failed and then passes the error to NetErrorHandler.
     */
    public void submitRealname(String realName, String IDCard) {
        // Both values are put into the map exactly as passed. Nothing here trims them or checks
        // for empty or null before the request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("real_name", realName);
        // The ID card number is sent under the key "no", next to "real_name".
        params.put("no", IDCard);
        ServiceFactory.getUserApi().submitRealName(params)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // This message goes only to the log. The user still sees the generic
                        // service_failed text.
                        XLog.d("===fail:" + e.getMessage());
                        RealnameAuthenticationPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, RealnameAuthenticationPresenter.this.getV());
                    }

                    @Override
                    public void onNext(BaseModel<Object> authInfoNewBaseModel) {
                        handleResponse(authInfoNewBaseModel);
                    }

                    public void handleResponse(BaseModel<Object> authInfoNewBaseModel) {
                        // Only code 0 counts as success. The reply body, typed as Object, is never
                        // read.
                        if (authInfoNewBaseModel.getCode() == 0) {
                            RealnameAuthenticationPresenter.this.getV().retryAuthentication();
                        } else {
                            XLog.d("===:" + authInfoNewBaseModel.getMessage());
                            RealnameAuthenticationPresenter.this.getV().showError(authInfoNewBaseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Code 0 saves the user before calling onAuthSuccess(). A non-zero code shows the server's
     * message.
     */
    public void fetchUserInfo() {
        // This uses the same chain as submitRealname: API transformer, then scheduler, then
        // lifecycle binding. The request itself takes no parameters.
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Unlike submitRealname's failure path, nothing is logged here. The user
                        // sees service_failed, and NetErrorHandler receives the raw error.
                        RealnameAuthenticationPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, RealnameAuthenticationPresenter.this.getV());
                    }

                    @Override
                    public void onNext(BaseModel<UserBean> userBaseModel) {
                        handleResponse(userBaseModel);
                    }

                    public void handleResponse(BaseModel<UserBean> userBaseModel) {
                        XLog.d("onNext---user:" + userBaseModel);
                        // A null reply shows service_request_failed instead of dereferencing it.
                        if (userBaseModel != null) {
                            if (userBaseModel.getCode() == 0) {
                                // The user is saved before onAuthSuccess(), so anything that reads
                                // UserManager from that callback already gets the new user.
                                // getData() is saved as returned, with no null check.
                                UserManager.saveUser(userBaseModel.getData());
                                RealnameAuthenticationPresenter.this.getV().onAuthSuccess();
                            } else {
                                // A non-zero code shows the server's message unchanged. For
                                // example, code 1 displays whatever getMessage() holds.
                                String msg = userBaseModel.getMessage();
                                RealnameAuthenticationPresenter.this.getV().showError(msg);
                            }
                        } else {
                            RealnameAuthenticationPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }
                });
    }
}
