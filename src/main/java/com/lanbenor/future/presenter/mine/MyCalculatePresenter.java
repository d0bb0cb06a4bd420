/*
 * Serves MyCalculateActivity with two independent requests. loadPage fetches one page of
 * calculation records and shows them. loadData refreshes the current user, stores it through
 * UserManager and then asks the view to redraw its power value. The order inside loadData matters:
 * saving first lets updatePower read the newly stored user.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.MyCalculateActivity;

import java.util.HashMap;
import java.util.Map;

public class MyCalculatePresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<MyCalculateActivity> {

    public void loadPage(final int page) {
        Map<String, String> para = new HashMap<>();
        // The page is sent as a string, for example 2 becomes "2".
        para.put("page", page + "");
        ServiceFactory.getUserApi().getCalculateRecords(para).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(
                getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<AcountBean> model) {
                cn.droidlover.xdroidmvp.log.XLog.d("onNext:" + model);
                if (model.getCode() == 0 && model.getData() != null) {
                    // The page handed to the view comes from the response's getPage, not from the
                    // page argument. The argument only goes into the request.
                    MyCalculatePresenter.this.getV().showAccountList(model.getData().getPage(), model.getData().getCount(), model.getData().getList());
                } else {
                    // A non-zero code or null data shows the server's message through
                    // showLoadError.
                    MyCalculatePresenter.this.getV().showLoadError(model.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                MyCalculatePresenter.this.getV().showLoadError(App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(e, MyCalculatePresenter.this.getV());

            }
        });

    }

    public void loadData() {
        ServiceFactory.getUserApi().getUserInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(
                getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<UserBean> model) {
                cn.droidlover.xdroidmvp.log.XLog.d("onNext---user:" + model);
                // Only the code is checked. Whatever getData returns is saved as is, and
                // updatePower runs after the save.
                if (model != null && model.getCode() == 0) {
                    UserManager.saveUser(model.getData());
                    MyCalculatePresenter.this.getV().updatePower();
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                // Failures here are logged and passed to the shared handler. Unlike loadPage,
                // nothing is shown through the view itself.
                cn.droidlover.xdroidmvp.log.XLog.e("onFail:" + e.getMessage());
                NetErrorHandler.handleError(e, MyCalculatePresenter.this.getV());
            }
        });
    }
}
