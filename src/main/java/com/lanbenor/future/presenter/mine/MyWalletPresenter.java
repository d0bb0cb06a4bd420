/*
 * Backs MyWalletActivity with three requests, each bound to the activity's lifecycle. cashOut
 * submits a withdrawal amount. loadCashOutAmounts fetches the selectable amounts. loadUserInfo
 * refreshes the stored user so the balance can be redrawn. loadUserInfo dismisses the view's
 * loading dialog on both its success and failure paths, so the caller is expected to have that
 * dialog in place.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.WithdrawAmountBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.MyWalletActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyWalletPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<MyWalletActivity> {
    //提现
    public void cashOut(double value) {
        // The amount is sent as a double, for example 50 becomes 50.0.
        Map<String, Object> map = new HashMap<>();
        map.put("amount", value);
        ServiceFactory.getUserApi().withdraw(map).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<Object> model) {
                // A code of 0 passes the server message to onRequestError. Any other code logs the
                // code and message and passes the message to showMessage. Either way the server's
                // text reaches the view.
                if (model.getCode() == 0) {
                    MyWalletPresenter.this.getV().onRequestError(model.getMessage());
                } else {
                    cn.droidlover.xdroidmvp.log.XLog.d("===code:" + model.getCode() + "---message:" + model.getMessage());
                    MyWalletPresenter.this.getV().showMessage(model.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError error) {
                cn.droidlover.xdroidmvp.log.XLog.d("===onFail:" + error.getMessage());
                // The generic service_failed text is shown before the shared handler runs.
                MyWalletPresenter.this.getV().showMessage(App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(error, MyWalletPresenter.this.getV());
            }
        });
    }

    public void loadCashOutAmounts() {
        ServiceFactory.getUserApi().getWithdrawAmounts().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<WithdrawAmountBean> model) {
                        // Prices are shown only for a non-empty list. Null data, a null list and
                        // an empty list all fall to the else branch, which shows the server
                        // message.
                        if (model != null && model.getData() != null && model.getData().getList() != null && model.getData().getList().size() > 0) {
                            MyWalletPresenter.this.getV().showPrices(model.getData().getList());
                        } else {
                            MyWalletPresenter.this.getV().onWithdrawMessage(model.getMessage());
                        }
                    }

                    // 请求失败
                    @Override
                    protected void onFail(NetError error) {
                        // Failure only logs and sends service_failed to onWithdrawMessage. This is
                        // the one method in the file that does not call the shared handler.
                        cn.droidlover.xdroidmvp.log.XLog.d("error:" + error.getMessage());
                        MyWalletPresenter.this.getV().onWithdrawMessage(App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

    public void loadUserInfo() {
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(
                getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<UserBean> model) {
                // Dismissed before the code check, and again in onFail, so the dialog closes
                // whether the reply succeeds, carries an error code or the request fails.
                MyWalletPresenter.this.getV().getLoadingDialog().dismiss();
                cn.droidlover.xdroidmvp.log.XLog.d("onNext---user:" + model);
                // Only the code is checked. getData is saved as returned, and refreshBalance runs
                // after the save so it reads the stored user.
                if (model.getCode() == 0) {
                    UserManager.saveUser(model.getData());
                    MyWalletPresenter.this.getV().refreshBalance();
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError error) {
                MyWalletPresenter.this.getV().getLoadingDialog().dismiss();
                // Shows the toast through ToastUtils, using the activity as the context, then
                // hands the error to the shared handler.
                ToastUtils.showToast(MyWalletPresenter.this.getV(), App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(error, MyWalletPresenter.this.getV());
            }
        });
    }
}
