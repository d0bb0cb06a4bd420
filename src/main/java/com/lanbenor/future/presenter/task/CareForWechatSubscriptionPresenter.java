package com.lanbenor.future.presenter.task;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.WechatDescriptionBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.task.CareForWechatSubscriptionActivity;

import java.util.HashMap;
import java.util.Map;

public class CareForWechatSubscriptionPresenter extends f<CareForWechatSubscriptionActivity> {

    /**
     * The code argument is sent as the only request parameter, under "code".
     */
    public void fetchWechatDescription(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        ServiceFactory.getUserApi().getWechatDescription(params)
                .compose(cn.droidlover.xdroidmvp.net.f.d()).compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2<BaseModel<WechatDescriptionBean>>() {
                    @Override
                    public void onNext(BaseModel<WechatDescriptionBean> wechatDescriptionBeanBaseModel) {
                        handleResponse(wechatDescriptionBeanBaseModel);
                    }

                    @Override
                    protected void a(NetError e) {
                        b.a("----onFail:" + e.getMessage());
                        // The user sees service_failed first, and the raw error then goes to
                        // NetErrorHandler.
                        CareForWechatSubscriptionPresenter.this.c().onBindError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, CareForWechatSubscriptionPresenter.this.c());
                    }

                    public void handleResponse(BaseModel<WechatDescriptionBean> wechatDescriptionBeanBaseModel) {
                        // getData() is tested before getInfo() so a reply without data falls to
                        // onBindError instead of throwing. Success needs code 0 and both layers
                        // present.
                        if (wechatDescriptionBeanBaseModel.getData() != null
                                && wechatDescriptionBeanBaseModel.getCode() == 0
                                && wechatDescriptionBeanBaseModel.getData().getInfo() != null) {
                            CareForWechatSubscriptionPresenter.this.c().onBindSuccess(wechatDescriptionBeanBaseModel.getData().getInfo());
                        } else {
                            CareForWechatSubscriptionPresenter.this.c().onBindError(wechatDescriptionBeanBaseModel.getMessage());
                        }
                    }
                });
    }
}
