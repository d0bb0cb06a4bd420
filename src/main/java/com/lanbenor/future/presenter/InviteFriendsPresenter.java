/*
 * Drives the invite-friends screen through two user-API requests that share one shape. Each shows
 * the view's loading dialog, sends the call through the XApi transformer and scheduler and the
 * view's lifecycle binding, then dismisses the dialog in both the result and the failure callback.
 * copyInviteLink puts the returned invite URL on the clipboard, and loadInviteFriendsCount hands
 * the count bean to the view. A failure first goes through NetErrorHandler, then shows the
 * links_error toast.
 */
package com.lanbenor.future.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.InviteFriendsCountBean;
import com.lanbenor.future.model.InviteImageBean;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ToastUtils;

public class InviteFriendsPresenter extends XPresent<InviteFriendsActivity> {

    /**
     * Needs an attached InviteFriendsActivity, because getV() is used before the request starts
     * and again in every callback.
     */
    public void copyInviteLink() {
        getV().getLoadingDialog().show("",false);
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast is unchecked, so at runtime only the BaseModel part is checked.
                        // The InviteImageBean type is only checked when getData() is used.
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        // Every path, success or error, ends the getV().getLoadingDialog() call made at the start of
                        // the request.
                        InviteFriendsPresenter.this.getV().getLoadingDialog().dismiss();
                        // Success needs both code 0 and non-null data. Code 0 with null data, or
                        // any non-zero code, falls to the else branch and shows links_error.
                        if (model.getData() != null && model.getCode() == 0) {
                            // An empty invite URL inside an otherwise successful response is
                            // handled like a failed response: the server message is logged and the
                            // links_error toast shows.
                            if (!TextUtils.isEmpty(model.getData().getInvite_url())){
                                String invite_url = model.getData().getInvite_url();
                                // The clipboard gets the raw URL string as returned, and the
                                // success toast follows only after the copy.
                                ClipboardUtils.copy(InviteFriendsPresenter.this.getV(),invite_url);
                                ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.copy_success));
                            }else {
                                XLog.d("===mssage:" + model.getMessage());
                                ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.links_error));
                            }
                        } else {
                            XLog.d("===mssage:" + model.getMessage());
                            ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.links_error));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        InviteFriendsPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.d("===:" + e.getMessage());
                        // On an AuthError this clears the session and opens login, and the
                        // links_error toast on the next line still shows.
                        NetErrorHandler.handleError(e, InviteFriendsPresenter.this.getV());
                        ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.links_error));
                    }
                });

    }

    /**
     * Same loading-dialog pattern as copyInviteLink. Both callbacks dismiss the dialog first, so
     * it closes whichever one runs.
     */
    public void loadInviteFriendsCount() {
        getV().getLoadingDialog().show("",false);
        ServiceFactory.getUserApi()
                .getInviteFriendsCount()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteFriendsCountBean>) o);
                    }

                    public void handleModel(BaseModel<InviteFriendsCountBean> model) {
                        InviteFriendsPresenter.this.getV().getLoadingDialog().dismiss();
                        if (model.getData() != null && model.getCode() == 0) {
                                // Reached only with code 0 and a non-null count bean. Any other
                                // response shows links_error and the view is not updated.
                                InviteFriendsPresenter.this.getV().showCountInfo(model.getData());
                        } else {
                            ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.links_error));
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        InviteFriendsPresenter.this.getV().getLoadingDialog().dismiss();
                        XLog.d("===:" + e.getMessage());
                        NetErrorHandler.handleError(e, InviteFriendsPresenter.this.getV());
                        // Like copyInviteLink, the toast shows even after NetErrorHandler has
                        // opened login for an AuthError.
                        ToastUtils.show(InviteFriendsPresenter.this.getV(), App.getAppContext().getString(R.string.links_error));
                    }
                });

    }
}
