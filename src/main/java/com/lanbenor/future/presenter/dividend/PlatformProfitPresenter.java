/*
 * Backs the platform profit screen with three requests: summary info, detail, and the notice list.
 * The summary request shows a generic error for a null model, a non-zero code or null data. The
 * detail request shows data only on code 0 and otherwise does nothing. On network failure both
 * show the generic error and also pass the error to NetErrorHandler. Notices are shown whenever
 * the list is non-null, and their failure is ignored.
 */
package com.lanbenor.future.presenter.dividend;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.PlatformProfitBean;
import com.lanbenor.future.model.PlatformProfitDetailBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.profit.PlatformProfitActivity;

import java.util.List;

public class PlatformProfitPresenter extends XPresent<PlatformProfitActivity> {
    public void fetchPlatformProfit() {
        ServiceFactory.getUserApi().getPlatformProfit().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<PlatformProfitBean> _model) {
                        // Every rejection collapses into the generic service-failed text, and the
                        // server's message is not shown.
                        if (_model != null && _model.getCode() == 0 && _model.getData() != null) {
                            // Only the info part of the bean reaches the view.
                            PlatformProfitPresenter.this.getV().showProfitInfo(_model.getData().getInfo());
                        } else {
                            PlatformProfitPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("----onFail:" + e.getMessage());
                        PlatformProfitPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                        // Runs after the screen's own error text, so both the local message and
                        // the shared handler's response take place.
                        NetErrorHandler.handleError(e, (Activity) PlatformProfitPresenter.this.getV());
                    }
                });
    }

    public void fetchPlatformProfitDetail() {
        ServiceFactory.getUserApi().getPlatformProfitDetail().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<PlatformProfitDetailBean> _model) {
                        if (_model.getData() != null) {
                            // Logging only; getCount() needs the non-null check.
                            XLog.d("----plat=" + _model.getData().getCount());
                        }
                        // With no else branch, a non-zero code leaves the detail view unchanged
                        // and silent.
                        if (_model.getCode() == 0 && _model.getData() != null) {
                            PlatformProfitPresenter.this.getV().showDetailBean(_model.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("----onFail:" + e.getMessage());
                        PlatformProfitPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, (Activity) PlatformProfitPresenter.this.getV());
                    }
                });
    }

    public void fetchNotices() {
        ServiceFactory.getUserApi().getNoticeList().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<List<NoticBean>> paramT) {
                        // The empty check keeps get(0) from throwing.
                        if (paramT.getData() != null && !paramT.getData().isEmpty()) {
                            XLog.d("onNext---user:" + paramT.getData().get(0).getAmount());
                        }
                        // Any non-null list, even an empty one, is shown whatever the response
                        // code.
                        if (paramT.getData() != null) {
                            PlatformProfitPresenter.this.getV().showNoticeList(paramT.getData());
                        }
                    }

                    // Notice failures are swallowed, so the rest of the screen is unaffected.
                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }
}
