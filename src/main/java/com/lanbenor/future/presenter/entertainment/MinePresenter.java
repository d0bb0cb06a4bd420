/*
 * Fetches a user's centre data, red packets, red-packet status, notices and profile from the user
 * API, passes each result to a matching MineFragment method, and opens a customer-service chat.
 * Each network request uses the same chain: the API call, the framework's API transformer and
 * scheduler, bindToLifecycle to tie the stream to the fragment's lifecycle, and an ApiSubscriber
 * whose onFail passes the NetError to NetErrorHandler with the view's activity. refreshUser chains
 * into loadUserCenter when its reply arrives, so one call refreshes both the stored user and the
 * user-centre view. The presenter has no fields of its own; user data is shared through
 * UserManager, which refreshUser writes and startChat reads.
 */
package com.lanbenor.future.presenter.entertainment;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.hyphenate.helpdesk.callback.Callback;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.RedPackageStatusBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.UserCenterBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.MineFragment;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MinePresenter extends XPresent<MineFragment> {

    /**
     * Shows the user centre only when the reply has code 0 and non-null data. A reply with another
     * code, a null payload, or a failed request all end in the view's refresh, so each outcome
     * leads to exactly one of showUserCenter or refresh.
     */
    public void loadUserCenter(){
        ServiceFactory.getUserApi()
                .getUserCenter()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserCenterBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        NetErrorHandler.handleError(error, MinePresenter.this.getV().getActivity());
                        MinePresenter.this.getV().refresh();
                    }

                    @Override
                    public void onNext(BaseModel<UserCenterBean> userCenterBeanBaseModel) {
                        if (userCenterBeanBaseModel.getData()!=null&&userCenterBeanBaseModel.getCode()==0){
                            MinePresenter.this.getV().showUserCenter(userCenterBeanBaseModel.getData());
                        }else {
                            MinePresenter.this.getV().refresh();
                        }
                    }
                });
    }

    /**
     * Claims the red packet named by packageNo, which is sent as the form field package_no. A code
     * 0 reply passes its data to showRedPacket even if that data is null, and any other code shows
     * the server's message instead.
     */
    public void loadRedPacket(String packageNo){
        Map<String, String> map = new HashMap<>();
        map.put("package_no", packageNo);

        // The delay holds a successful reply for two seconds before the subscriber sees it, so
        // showRedPacket runs at least two seconds after the request starts.
        ServiceFactory.getUserApi()
                .getRedPacket(map)
                .delay(2L, TimeUnit.SECONDS)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<RedPacketBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view shows the generic service_failed text first, then
                        // NetErrorHandler handles the error itself.
                        MinePresenter.this.getV().showMessage(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, MinePresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<RedPacketBean> modelBaseModel) {
                        XLog.e("---model:" + modelBaseModel);
                        if (modelBaseModel.getCode() == 0) {
                            MinePresenter.this.getV().showRedPacket(modelBaseModel.getData());
                        } else {
                            MinePresenter.this.getV().showMessage(modelBaseModel.getMessage());
                        }

                    }
                });
    }



    /**
     * Opens the service chat at once when HuanXinUtils reports a login. Otherwise it logs in
     * first, passing the stored user's number as both login arguments, and opens the chat only
     * from the success callback. UserManager must therefore hold a user on this path. A failed
     * login shows a fixed toast, and progress updates are ignored.
     */
    public void startChat() {
        if (HuanXinUtils.isLoggedIn()) {
            HuanXinUtils.openServiceChat(getV().getActivity());
        } else {
            HuanXinUtils.login2(UserManager.getUser().getNo(), UserManager.getUser().getNo(), new Callback() {
                @Override
                public void onSuccess() {
                    HuanXinUtils.openServiceChat(getV().getActivity());
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.show(getV().getActivity(), "请重新启动app重试");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * On code 0 the fresh user is saved to UserManager before the view shows it, so later reads
     * such as startChat's login see the new data.
     */
    public void refreshUser(){
        ServiceFactory.getUserApi()
                .getUserInfo()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show(MinePresenter.this.getV().getActivity(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, MinePresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<UserBean> userModel) {
                        XLog.d("onNext---user:" + userModel);
                        if (userModel.getCode() == 0) {
                            UserManager.saveUser(userModel.getData());
                            MinePresenter.this.getV().showUserInfo(userModel.getData());
                        }

                        // Runs after every reply that reaches onNext, whatever its code, but not
                        // after a failed request.
                        loadUserCenter();
                    }
                });
    }

    /**
     * Only checks for non-null data, not the reply code, so any reply carrying data is shown as
     * the red-packet status. A failure shows the service_failed toast.
     */
    public void loadRedPackageStatus(){
        ServiceFactory.getUserApi()
                .getRedPackageStatus()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<RedPackageStatusBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show(MinePresenter.this.getV().getActivity(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, MinePresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<RedPackageStatusBean> userModel) {
                        XLog.d("onNext---user:" + userModel.getData());
                        if (userModel.getData()!=null){
                            MinePresenter.this.getV().showRedPacketStatus(userModel.getData());
                        }
                    }
                });
    }
    /**
     * The log line prints the first notice's amount, or null when the list is missing or empty.
     * Any non-null list, even an empty one, goes to showNotices without a code check.
     */
    public void loadNotices(){
        ServiceFactory.getUserApi()
                .getNotices()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<NoticBean>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show(MinePresenter.this.getV().getActivity(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, MinePresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<List<NoticBean>> userModel) {
                        XLog.d("onNext---user:" + (userModel.getData() != null && !userModel.getData().isEmpty()
                                ? userModel.getData().get(0).getAmount() : null));
                        if (userModel.getData()!=null){
                            MinePresenter.this.getV().showNotices(userModel.getData());
                        }
                    }
                });
    }

}
