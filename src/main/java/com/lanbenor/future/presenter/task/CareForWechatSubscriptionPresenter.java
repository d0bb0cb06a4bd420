/*
 * Asks the user API for a WeChat description keyed by the caller's code and reports back to the
 * bound activity. A reply with code 0, data and info goes to onBindSuccess with that info object.
 * Any other reply, and a network failure, goes to onBindError.
 */
package com.lanbenor.future.presenter.task;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.WechatDescriptionBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.task.CareForWechatSubscriptionActivity;

import java.util.HashMap;
import java.util.Map;

public class CareForWechatSubscriptionPresenter extends XPresent<CareForWechatSubscriptionActivity> {

    /**
     * The code argument is sent as the only request parameter, under "code".
     */
    public void fetchWechatDescription(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // The chain applies the framework's API transformer, then its scheduler, then binds the
        // subscription to the activity's lifecycle, so no reply is delivered after that lifecycle
        // ends.
        ServiceFactory.getUserApi().getWechatDescription(params)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WechatDescriptionBean>>() {
                    @Override
                    public void onNext(BaseModel<WechatDescriptionBean> wechatDescriptionBeanBaseModel) {
                        // onNext only forwards to handleResponse, which holds all the branching on
                        // the reply.
                        handleResponse(wechatDescriptionBeanBaseModel);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("----onFail:" + e.getMessage());
                        // The user sees service_failed first, and the raw error then goes to
                        // NetErrorHandler.
                        CareForWechatSubscriptionPresenter.this.getV().onBindError(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, CareForWechatSubscriptionPresenter.this.getV());
                    }

                    public void handleResponse(BaseModel<WechatDescriptionBean> wechatDescriptionBeanBaseModel) {
                        // getData() is tested before getInfo() so a reply without data falls to
                        // onBindError instead of throwing. Success needs code 0 and both layers
                        // present.
                        if (wechatDescriptionBeanBaseModel.getData() != null
                                && wechatDescriptionBeanBaseModel.getCode() == 0
                                && wechatDescriptionBeanBaseModel.getData().getInfo() != null) {
                            CareForWechatSubscriptionPresenter.this.getV().onBindSuccess(wechatDescriptionBeanBaseModel.getData().getInfo());
                        } else {
                            // This is reached for a non-zero code, missing data or missing info,
                            // and the server's own message is passed through. For example, code 0
                            // with null info lands here with that message, not service_failed.
                            CareForWechatSubscriptionPresenter.this.getV().onBindError(wechatDescriptionBeanBaseModel.getMessage());
                        }
                    }
                });
    }
}
