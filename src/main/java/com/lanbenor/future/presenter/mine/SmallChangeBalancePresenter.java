/*
 * Loads one page of the account balance list for its activity. loadBalancePage sends the page
 * number to the server and forwards the page, total count and list the server returns to showData,
 * while any service error or network failure ends in showError.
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
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.SmallChangeBalanceActivity;

import java.util.HashMap;
import java.util.Map;

public class SmallChangeBalancePresenter extends XPresent<SmallChangeBalanceActivity> {

    public void loadBalancePage(int page) {
        Map params = new HashMap<>();
        // The page goes up as a string, e.g. page 3 is sent as "3".
        params.put("page", "" + page);

        ServiceFactory.getUserApi()
                .getAccountList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<AcountBean> baseModel = (BaseModel<AcountBean>) obj;
                        XLog.d("onNext:" + baseModel);

                        if (baseModel.getCode() == 0 && baseModel.getData() != null) {
                            // The page passed on is the one in the response, not the requested
                            // argument, so the view shows what the server says it returned.
                            getV().showData(baseModel.getData().getPage(), baseModel.getData().getCount(), baseModel.getData().getList());
                        } else {
                            getV().showError(baseModel.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(App.getInstance().getString(R.string.service_failed));
                        // The view's error state is set before NetErrorHandler sees the failure.
                        NetErrorHandler.handleError(e, getV());
                    }
                });

    }
}
