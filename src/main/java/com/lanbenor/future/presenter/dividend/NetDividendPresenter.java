/*
 * Loads the net dividend summary and the notice list for the dividend screen. The dividend request
 * sends the server message to onLoadError when the code is non-zero or the data is null. On
 * network failure it passes the error to NetErrorHandler, with the view cast to Activity. Notices
 * are shown whenever the list is non-null, even if empty, and a failed notice request is ignored.
 */
package com.lanbenor.future.presenter.dividend;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.NetDividendBean;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.profit.NetDividendActivity;

import java.util.List;

public class NetDividendPresenter extends XPresent<NetDividendActivity> {
    public void fetchNetDividend() {
        ServiceFactory.getUserApi().getNetDividend().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<NetDividendBean> _model) {
                        // The log line is guarded separately because getLog() needs non-null data.
                        // Which screen method runs is decided below.
                        if (_model.getData() != null) {
                            XLog.e("netDividend", _model.getData().getLog() + "");
                        }
                        // Either a non-zero code or missing data counts as an error, and the
                        // server message is shown.
                        if (_model.getData() == null || _model.getCode() != 0) {
                            NetDividendPresenter.this.getV().onLoadError(_model.getMessage());
                        } else {
                            NetDividendPresenter.this.getV().showDividend(_model.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The view is cast because handleError takes an Activity.
                        NetErrorHandler.handleError(error, (Activity) NetDividendPresenter.this.getV());
                    }
                });
    }

    //公告
    public void fetchNotices() {
        ServiceFactory.getUserApi().getNoticeList().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<List<NoticBean>> paramT) {
                        // The empty check keeps get(0) from throwing on an empty list.
                        if (paramT.getData() != null && !paramT.getData().isEmpty()) {
                            XLog.d("onNext---user:" + paramT.getData().get(0).getAmount());
                        }
                        if (paramT.getData() != null) {
                            // The code is not checked here. Any non-null list, empty included, is
                            // handed to the view.
                            NetDividendPresenter.this.getV().showNotices(paramT.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }
}
