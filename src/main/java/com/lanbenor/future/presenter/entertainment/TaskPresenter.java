/*
 * Loads the task list for TaskFragment, reports a finished task, and reloads the user. Each
 * request uses the same chain of user API call, framework transformer and scheduler, and fragment
 * lifecycle binding, and each failed request goes to NetErrorHandler with the view's activity.
 * finishTask carries the task type into its callbacks so the view knows which task a reply
 * concerns. A reloaded user is saved through UserManager before the view is told to post the
 * update.
 */
package com.lanbenor.future.presenter.entertainment;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.TaskInfoBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.TaskFragment;

import java.util.HashMap;
import java.util.Map;

public class TaskPresenter extends XPresent<TaskFragment> {
    /**
     * Sends an empty parameter map, so this side adds no fields to the request.
     */
    public void loadTaskInfo(){
        Map<String, String> map = new HashMap<>();
        ServiceFactory.getUserApi()
                .getTaskInfo(map)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<TaskInfoBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.d("onFail--:" + error.getMessage());
                        // The view gets the service_failed text through onRequestFailed before
                        // NetErrorHandler runs. This matches the path below for replies that lack
                        // the needed task data.
                        TaskPresenter.this.getV().onRequestFailed(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, TaskPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<TaskInfoBean> taskModel) {
                        XLog.d("onNext--:" + taskModel);
                        // updateTaskStatus needs code 0, data and its task present and both the
                        // today and once lists. If any of these is missing, the server message
                        // goes to onRequestFailed instead, so the screen always gets exactly one
                        // of the two calls.
                        if(taskModel.getCode()==0&&taskModel.getData()!=null&&taskModel.getData().getTask()!=null&&taskModel.getData().getTask().getToday()!=null&&taskModel.getData().getTask().getOnce()!=null){
                            TaskPresenter.this.getV().updateTaskStatus(taskModel.getData().getInfo(),taskModel.getData().getTask().getToday(),taskModel.getData().getTask().getOnce());
                        }else{
                            TaskPresenter.this.getV().onRequestFailed(taskModel.getMessage());
                        }

                    }
                });

    }

    /**
     * type is sent as the form field type and is also captured by the callbacks, so
     * showSignInDialog and onTaskFailed know which task the reply belongs to. Code 0 opens the
     * sign-in dialog. Any other code or a failed request calls onTaskFailed, with either the
     * server message or the service_failed text.
     */
    public void finishTask(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type",type);
        ServiceFactory.getUserApi()
                .finishTask(map)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        TaskPresenter.this.getV().onTaskFailed(type,App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, TaskPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(baseModel.getCode()==0){
                            TaskPresenter.this.getV().showSignInDialog(type);
                        }else {
                            TaskPresenter.this.getV().onTaskFailed(type,baseModel.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the other requests here, a failure only logs and goes to NetErrorHandler, with no
     * view callback. On code 0 the user is saved first, so UserManager already holds the new user
     * when postUserInfoUpdate runs.
     */
    public void loadUserInfo(){
        ServiceFactory.getUserApi()
                .getUserInfo()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail:" + error.getMessage());
                        NetErrorHandler.handleError(error, TaskPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<UserBean> userModel) {
                        XLog.d("onNext---user:" + userModel);
                        if (userModel != null && userModel.getCode() == 0) {
                            UserManager.saveUser(userModel.getData());
                            TaskPresenter.this.getV().postUserInfoUpdate();
                        }
                    }
                });
    }
}
