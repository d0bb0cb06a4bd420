/*
 * Handles sign-in by third-party union id and routes on the result code. Code 0 saves the token
 * and starts loadCountDown and loadUser side by side. Code -1 sends the captured profile fields to
 * the phone-binding screen. Any other code just closes the loading dialog. loadUser saves the
 * profile and opens the main screen. loadCountDown and loadReviewConfig only write app-wide state
 * on App: the countdown bean is cleared to null, and the data-ready flag set to false, when the
 * server or network fails.
 */
package com.lanbenor.future.presenter.account;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.ConfigBean;
import com.lanbenor.future.model.PxbCountDownBean;
import com.lanbenor.future.model.TokenBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆相关接口
 */

public class LoginPresenter extends XPresent<LoginActivity> {
    public void loginByUnionId(String unionId, String openId, String nickName, String avatar, String sex) {
        // Only union_id is sent. openId, nickName, avatar and sex are kept solely for the
        // binding-screen branch.
        Map<String, String> params = new HashMap<>();
        params.put("union_id", unionId);
        ServiceFactory.getUserApi().login(params).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<TokenBean> loginBean) {
                        // This guard only protects the debug log. The branching below handles a
                        // null model separately.
                        if (loginBean != null && loginBean.getData() != null) {
                            XLog.d("loginBean:" + loginBean.getData().getToken());
                        }
                        if (loginBean != null) {
                            String message = loginBean.getMessage();
                            ToastUtils.show(LoginPresenter.this.getV(), message);
                            if (loginBean.getCode() == 0) {
                                //json解析后有数据
                                AuthorizationManager.saveAuthorization(loginBean.getData().getToken());
                                // Both requests are subscribed at once and neither waits for the
                                // other. goToMain in loadUser can run before the countdown
                                // arrives. The loading dialog stays open on this path until
                                // loadUser's response or failure closes it.
                                loadCountDown();
                                loadUser();
                            } else if (loginBean.getCode() == -1) {
                                //绑定手机
                                //跳到绑定手机界面
                                LoginPresenter.this.getV().getLoadingDialog().dismiss();
                                // The callback parameters captured from this method's arguments
                                // are passed on, so the binding screen can register the account
                                // without asking for them again.
                                LoginPresenter.this.getV().goToBindingPhone(unionId, openId, nickName, avatar, sex);
                            } else {
                                // Any other code is a refusal: its message is already shown.
                                LoginPresenter.this.getV().getLoadingDialog().dismiss();
                            }
                        } else {
                            //未解析json成功否则，未请求接口成功
                            LoginPresenter.this.getV().getLoadingDialog().dismiss();
                            ToastUtils.show(LoginPresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoginPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.e("onFail:" + e.getMessage());
                        ToastUtils.show(LoginPresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

    public void loadCountDown() {
        ServiceFactory.getUserApi().getPxbCountDown().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<PxbCountDownBean> pxb) {
                        // The countdown is stored only on code 0 with data. Any other response
                        // clears it to null.
                        if (pxb.getCode() == 0 && pxb.getData() != null) {
                            App.getInstance().setPxbCountDown(pxb.getData());
                        } else {
                            App.getInstance().setPxbCountDown(null);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A failed request also clears the value, so an earlier countdown does not
                        // linger.
                        App.getInstance().setPxbCountDown(null);
                    }
                });
    }

    /**
     * 加载用户信息
     */
    public void loadUser() {
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<UserBean> user) {
                        // Dismissed before any check, so the dialog left open by loginByUnionId
                        // always closes here.
                        LoginPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.d("onNext---user:" + user);
                        if (user != null) {
                            // Unlike the login response, the server message is toasted only when
                            // the code is not 0.
                            if (user.getCode() == 0) {
                                UserManager.saveUser(user.getData());
                                LoginPresenter.this.getV().goToMain();
                            } else {
                                String message = user.getMessage();
                                ToastUtils.show(LoginPresenter.this.getV(), message);
                            }
                        } else {
                            //未解析json成功否则，未请求接口成功
                            ToastUtils.show(LoginPresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoginPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.e("onFail:" + error.getMessage());
                        ToastUtils.show(LoginPresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

    public void loadReviewConfig() {
        ServiceFactory.getUserApi().getConfig().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<ConfigBean> model) {
                        // The flag becomes true only when all four checks pass: code 0, data
                        // present, info present, and the review flag set. Every other response,
                        // and onFail, sets it to false.
                        if (model.getCode() == 0 && model.getData() != null && model.getData().getInfo() != null
                                && model.getData().getInfo().isIn_review()) {
                            App.getInstance().setDataReady(true);
                        } else {
                            App.getInstance().setDataReady(false);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        App.getInstance().setDataReady(false);
                    }
                });
    }
}
