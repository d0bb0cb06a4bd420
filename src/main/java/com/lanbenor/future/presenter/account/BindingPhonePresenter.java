/*
 * Runs the phone-binding flow for a third-party login. The flow fetches an image captcha, requests
 * an SMS code with the typed captcha and phone number, registers the third-party account with that
 * code, and loads the user profile. Each request goes through XApi's API and scheduler
 * transformers and is tied to the view's lifecycle. An ApiSubscriber then casts the raw result to
 * BaseModel, treats code 0 as success and otherwise toasts the server message; onFail toasts a
 * generic failure. registerThirdParty stores the returned token in AuthorizationManager, and
 * loadUserInfo stores the profile in UserManager before moving to the main screen.
 */
package com.lanbenor.future.presenter.account;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.CaptureBean;
import com.lanbenor.future.model.TokenBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.BindingPhoneActivity;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindingPhonePresenter extends XPresent<BindingPhoneActivity> {
//    验证码
    public void fetchCaptcha() {
       // The map stays empty, so the captcha request carries no fields.
       Map<String, String> params = new HashMap<>();
        // The chain order is API transformer, then scheduler, then lifecycle binding, so a
        // response that arrives after the activity ends is not delivered.
        ServiceFactory.getUserApi().getCaptcha(params).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext gets an untyped Object. It is cast to a raw BaseModel, so the
                        // generic type in handleModel is unchecked until getData() is read.
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<CaptureBean> captureBean) {
                        XLog.d("captureBean:" + captureBean);
                        if (captureBean != null) {
                            String message = captureBean.getMessage();
                            if (captureBean.getCode() == 0) {
                                // On code 0 the captcha image data and its key go to the dialog.
                                // The key identifies this captcha; bindPhone sends a captcha_key
                                // alongside the typed code.
                                BindingPhonePresenter.this.getV().showImageCodeDialog(captureBean.getData().getCaptcha(), captureBean.getData().getKey());
                            } else {
                                // A non-zero code shows the server's own message and opens no
                                // dialog.
                                ToastUtils.show(BindingPhonePresenter.this.getV(), message);
                            }
                        } else {
                            // A null model gets the generic request-failed text, because there is
                            // no server message to show.
                            ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail:" + error.getMessage());
                        // Network or parse failures end here. The log keeps the error detail and
                        // the user sees only the generic service-failed text.
                        ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
//    绑定手机
    public void bindPhone(String captchaCode, String captchaKey, String mobile, String access_token) {
        // Despite the method name, this sends the captcha answer, key, phone and token to request
        // an SMS code. The code itself comes back later through registerThirdParty's verifyCode.
        Map<String, String> params = new HashMap<>();
        params.put("captcha_code", captchaCode);
        params.put("captcha_key", captchaKey);
        params.put("mobile", mobile);
        params.put("access_token", access_token);
        ServiceFactory.getUserApi().sendSmsCode(params).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel baseModel) {
                        XLog.d("baseModel:" + baseModel);
                        if (baseModel != null) {
                            String message = baseModel.getMessage();
                            // The server message is toasted on success and on failure alike.
                            ToastUtils.show(BindingPhonePresenter.this.getV(), message);
                            if (baseModel.getCode() == 0) {
                                // The resend countdown starts only on code 0, so a rejected
                                // captcha lets the user retry at once.
                                BindingPhonePresenter.this.getV().startCountDown();
                            }
                        } else {
                            ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail:" + error.getMessage());
                        ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
//    第三方账号注册
    public void registerThirdParty(String accessToken, String mobile, String unionId,
                                   String openId, String nickName, String avatar, String sex, String verifyCode, String mInviteCode) {
        // Only the exact string "男" maps to 1. Any other value, including null or an empty string,
        // maps to 2, so sex is always sent as "1" or "2".
        int male = "男".equals(sex) ? 1 : 2;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("mobile", mobile);
        params.put("union_id", unionId);
        params.put("open_id", openId);
        params.put("nickname", nickName);
        // Null or empty avatar and invite code are sent as "". The other values go into the map
        // exactly as passed.
        params.put("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
        params.put("sex", male + "");
        params.put("verify_code", verifyCode);
        params.put("invite_code", TextUtils.isEmpty(mInviteCode) ? "" : mInviteCode);
        ServiceFactory.getUserApi().registerThirdParty(params).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<TokenBean> model) {
                        XLog.d("model:" + model);
                        if (model != null) {
                            String message = model.getMessage();
                            ToastUtils.show(BindingPhonePresenter.this.getV(), message);
                            if (model.getCode() == 0) {
                                // The token is saved before the view is called back, so it is
                                // already stored when requestVerifyCode runs.
                                AuthorizationManager.saveAuthorization(model.getData().getToken());
                                BindingPhonePresenter.this.getV().requestVerifyCode();
                            }
                        } else {
                            ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail:" + error.getMessage());
                        ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
//    加载用户信息
    public void loadUserInfo() {
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<UserBean> user) {
                        // The loading dialog is dismissed first on every response, and in onFail
                        // as well, so no path leaves it showing.
                        BindingPhonePresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.d("model:" + user);
                        if (user != null) {
                            String message = user.getMessage();
                            ToastUtils.show(BindingPhonePresenter.this.getV(), message);
                            if (user.getCode() == 0) {
                                // The profile is saved before goToMain, so the main screen can
                                // read it from UserManager.
                                UserManager.saveUser(user.getData());
                                BindingPhonePresenter.this.getV().goToMain();
                            }
                        } else {
                            ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_request_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        BindingPhonePresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.e("onFail:" + error.getMessage());
                        ToastUtils.show(BindingPhonePresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

//    获取邀请码
    public String getAutoInviteCode() {
        // The invite code comes from clipboard text wrapped in "@@" on both ends, so "@@AB12@@"
        // gives "AB12". Empty text, a missing marker or text shorter than two markers ("@@@")
        // gives "".
        String autoAddInviteCode = ClipboardUtils.getClipboardText(getV());
        XLog.d("autoAddInviteCode:" + autoAddInviteCode);
        if (TextUtils.isEmpty(autoAddInviteCode) || autoAddInviteCode.length() < 4) {
            return "";
        }
        if (!autoAddInviteCode.startsWith("@@")) {
            return "";
        }
        if (!autoAddInviteCode.endsWith("@@")) {
            return "";
        }
        // startsWith already ensured indexOf returns 0, so the start index is always 2. For
        // example, "@@@@" gives substring(2, 2), which is "".
        String inviteCode = autoAddInviteCode.substring(
                autoAddInviteCode.indexOf("@@") + 2, autoAddInviteCode.length() - 2
        );
        return inviteCode;
    }
}
