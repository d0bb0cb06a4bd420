/*
 * Drives the master and binding part of MyTeamActivity with three independent requests. bindMaster
 * sends an invite code and closes the invite dialog on success. loadMasterInfo fetches the
 * master's details to display. checkBindingState fetches binding data that decides the binding
 * button. All three log a network failure and pass it to the shared handler without showing their
 * own message.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.MyTeamBean;
import com.lanbenor.future.model.MyTeamBindingBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.MyTeamActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的团队
 */

public class MyTeamPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<MyTeamActivity> {

    //绑定师父
    public void bindMaster(String code) {
        // The map is typed String to Object, but only the string code is put into it.
        Map<String, Object> map = new HashMap<>();
        // The code is sent exactly as given, without any empty or null check here.
        map.put("code", code);
        ServiceFactory.getUserApi().bindMaster(map).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<Object> t) {
                // The dialog closes only when the code is 0 and data is non-null. Otherwise it
                // stays open and the server message is shown as a toast.
                if (t.getCode() == 0 && t.getData() != null) {
                    MyTeamPresenter.this.getV().dismissInviteDialog();
                } else {
                    MyTeamPresenter.this.getV().showToast(t.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                cn.droidlover.xdroidmvp.log.XLog.d("master=e=", e.getMessage().toString());
                NetErrorHandler.handleError(e, MyTeamPresenter.this.getV());
            }
        });
    }

    //加载师父信息
    public void loadMasterInfo() {
        ServiceFactory.getUserApi().getMasterInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<MyTeamBean> model) {
                // A code of 0 without data is treated as a failure, and its message is toasted.
                if (model.getCode() == 0 && model.getData() != null) {
                    MyTeamPresenter.this.getV().showMasterInfo(model.getData());
                } else {
                    MyTeamPresenter.this.getV().showToast(model.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                cn.droidlover.xdroidmvp.log.XLog.d("master=e=", e.getMessage().toString());
                NetErrorHandler.handleError(e, MyTeamPresenter.this.getV());
            }
        });
    }

    //更新绑定按钮
    public void checkBindingState() {
        ServiceFactory.getUserApi().getBindingInfo().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<MyTeamBindingBean> model) {
                // Unlike the other two methods, an unsuccessful reply shows nothing, and
                // updateBindingButton is not called, so the button keeps its current state.
                if (model != null && model.getCode() == 0 && model.getData() != null) {
                    // Logs the canBinding flag before the view uses the same data.
                    cn.droidlover.xdroidmvp.log.XLog.d("canBinding==", model.getData().getCanBinding() + "");
                    MyTeamPresenter.this.getV().updateBindingButton(model.getData());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                cn.droidlover.xdroidmvp.log.XLog.d("master=e=", e.getMessage().toString());
                NetErrorHandler.handleError(e, MyTeamPresenter.this.getV());
            }
        });
    }
}
