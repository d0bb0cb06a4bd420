/*
 * Serves MyPXBActivity with three independent requests, each bound to the activity's lifecycle.
 * loadAccountList fetches one page of records for the list. loadUserInfo refreshes the current
 * user, stores it through UserManager and then has the view update its sum. loadCountdownUrl asks
 * for a URL and opens the countdown page with it. Failures of the last two are only logged and
 * passed to the shared handler.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.PxbUrlBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.MyPXBActivity;

import java.util.HashMap;
import java.util.Map;

public class MyPxbPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<MyPXBActivity> {

    public void loadAccountList(final int page) {

        Map<String, String> map = new HashMap<>();
        // The page is sent as a string, for example 4 becomes "4".
        map.put("page", page + "");
        ServiceFactory.getUserApi().getPxbRecords(map).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(
                getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<AcountBean> model) {
                cn.droidlover.xdroidmvp.log.XLog.d("onNext:" + model);
                if (model.getCode() == 0 && model.getData() != null) {
                    // The page shown comes from the response's getPage, not from the page argument
                    // sent in the request.
                    MyPxbPresenter.this.getV().showAccountList(model.getData().getPage(), model.getData().getCount(), model.getData().getList());
                } else {
                    // A non-zero code or null data shows the server's message through onLoadError.
                    MyPxbPresenter.this.getV().onLoadError(model.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                // The view's error text is set before the shared handler runs.
                MyPxbPresenter.this.getV().onLoadError(App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(e, MyPxbPresenter.this.getV());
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
                cn.droidlover.xdroidmvp.log.XLog.d("onNext---user:" + model);
                // Only the code is checked. getData is stored as returned, and updatePxbSum runs
                // after the save so it reads the stored user.
                if (model != null && model.getCode() == 0) {
                    UserManager.saveUser(model.getData());
                    MyPxbPresenter.this.getV().updatePxbSum();
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                // No message reaches the view on failure, only the log and the shared handler.
                cn.droidlover.xdroidmvp.log.XLog.e("onFail:" + e.getMessage());
                NetErrorHandler.handleError(e, MyPxbPresenter.this.getV());
            }
        });
    }
    public void loadCountdownUrl(){
        // Takes no parameters. The response flows through the same transformer and lifecycle chain
        // as the other two requests.
        ServiceFactory.getUserApi().getPxbUrl().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<PxbUrlBean> model) {
                // The code is not checked here. Only a non-null URL opens the page, and otherwise
                // the response, with or without data, is ignored.
                if (model.getData()!=null&&model.getData().getUrl()!=null){
                    MyPxbPresenter.this.getV().openCountdownPage(model.getData().getUrl());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                cn.droidlover.xdroidmvp.log.XLog.e("onFail:" + e.getMessage());
                // As with loadUserInfo, failure gives the view no message of its own.
                NetErrorHandler.handleError(e, MyPxbPresenter.this.getV());
            }
        });
    }
}
