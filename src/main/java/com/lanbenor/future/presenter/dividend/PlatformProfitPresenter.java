package com.lanbenor.future.presenter.dividend;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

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

/**
 * Presenter for PlatformProfitActivity. It loads the profit summary, the profit detail figures and
 * the notice list.
 */
public class PlatformProfitPresenter extends f<PlatformProfitActivity> {
    public void fetchPlatformProfit() {
        ServiceFactory.getUserApi().getPlatformProfit().compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<PlatformProfitBean> _model) {
                        // A null model, a non-zero code and missing data all end in the same
                        // generic service_failed message. Only the info part of the payload is
                        // shown.
                        if (_model != null && _model.getCode() == 0 && _model.getData() != null) {
                            PlatformProfitPresenter.this.c().showProfitInfo(_model.getData().getInfo());
                        } else {
                            PlatformProfitPresenter.this.c().showError(App.getAppContext().getString(R.string.service_failed));
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        // On a transport failure showError runs first, then the error is handed to
                        // NetErrorHandler as well.
                        b.a("----onFail:" + e.getMessage());
                        PlatformProfitPresenter.this.c().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, (Activity) PlatformProfitPresenter.this.c());
                    }
                });
    }

    public void fetchPlatformProfitDetail() {
        ServiceFactory.getUserApi().getPlatformProfitDetail().compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<PlatformProfitDetailBean> _model) {
                        if (_model.getData() != null) {
                            b.a("----plat=" + _model.getData().getCount());
                        }
                        // Unlike fetchPlatformProfit, a non-zero code or missing data shows
                        // nothing here. Only a network failure reaches showError.
                        if (_model.getCode() == 0 && _model.getData() != null) {
                            PlatformProfitPresenter.this.c().showDetailBean(_model.getData());
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        b.a("----onFail:" + e.getMessage());
                        PlatformProfitPresenter.this.c().showError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, (Activity) PlatformProfitPresenter.this.c());
                    }
                });
    }

    public void fetchNotices() {
        ServiceFactory.getUserApi().getNoticeList().compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<List<NoticBean>> paramT) {
                        // Only the first notice's amount is logged. The emptiness check stops
                        // get(0) from throwing on an empty list.
                        if (paramT.getData() != null && !paramT.getData().isEmpty()) {
                            b.a("onNext---user:" + paramT.getData().get(0).getAmount());
                        }
                        // A null list is skipped, but an empty one still reaches showNoticeList.
                        // The response code is not checked.
                        if (paramT.getData() != null) {
                            PlatformProfitPresenter.this.c().showNoticeList(paramT.getData());
                        }
                    }

                    @Override
                    protected void a(NetError e) {

                    }
                });
    }
}
