package com.lanbenor.future.presenter.dividend;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.NetDividendBean;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.profit.NetDividendActivity;

import java.util.List;

/**
 * Loads the net dividend figure and the notice list for NetDividendActivity. Each response arrives
 * as an Object and is cast to BaseModel before handling.
 */
public class NetDividendPresenter extends f<NetDividendActivity> {
    public void fetchNetDividend() {
        ServiceFactory.getUserApi().getNetDividend().compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<NetDividendBean> _model) {
                        // This guard keeps the log line from dereferencing a missing payload
                        // before the error check below runs.
                        if (_model.getData() != null) {
                            b.b("netDividend", _model.getData().getLog() + "", new Object[0]);
                        }
                        // A non-zero code counts as a failure even when data is present, and the
                        // server message is passed on for display.
                        if (_model.getData() == null || _model.getCode() != 0) {
                            NetDividendPresenter.this.c().onLoadError(_model.getMessage());
                        } else {
                            NetDividendPresenter.this.c().showDividend(_model.getData());
                        }
                    }

                    @Override
                    protected void a(NetError error) {
                        NetErrorHandler.handleError(error, (Activity) NetDividendPresenter.this.c());
                    }
                });
    }

    //公告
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
                        // Only a null list is skipped. An empty list still reaches showNotices,
                        // and the code is not checked here.
                        if (paramT.getData() != null) {
                            NetDividendPresenter.this.c().showNotices(paramT.getData());
                        }
                    }

                    @Override
                    protected void a(NetError e) {

                    }
                });
    }
}
