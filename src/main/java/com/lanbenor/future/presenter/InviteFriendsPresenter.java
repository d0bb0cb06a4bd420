package com.lanbenor.future.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.InviteFriendsCountBean;
import com.lanbenor.future.model.InviteImageBean;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ToastUtils;

public class InviteFriendsPresenter extends f<InviteFriendsActivity> {

    /**
     * Copies invite_url to the clipboard. An empty URL, a nonzero code or a network error all end
     * in the links_error toast.
     */
    public void copyInviteLink() {
        c().c().a("",false);
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        // Every path, success or error, ends the c().c() call made at the start of
                        // the request.
                        InviteFriendsPresenter.this.c().c().d();
                        // Success requires code 0 and non-null data.
                        if (model.getData() != null && model.getCode() == 0) {
                            if (!TextUtils.isEmpty(model.getData().getInvite_url())){
                                String invite_url = model.getData().getInvite_url();
                                ClipboardUtils.copy(InviteFriendsPresenter.this.c(),invite_url);
                                ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.copy_success));
                            }else {
                                b.a("===mssage:" + model.getMessage());
                                ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.links_error));
                            }
                        } else {
                            b.a("===mssage:" + model.getMessage());
                            ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.links_error));
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        InviteFriendsPresenter.this.c().c().d();
                        b.a("===:" + e.getMessage());
                        // handleError may open the login screen, and the links_error toast is
                        // still shown after it.
                        NetErrorHandler.handleError(e, InviteFriendsPresenter.this.c());
                        ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.links_error));
                    }
                });

    }

    /**
     * Only code 0 with data shows the count; any other result shows links_error.
     */
    public void loadInviteFriendsCount() {
        c().c().a("",false);
        ServiceFactory.getUserApi()
                .getInviteFriendsCount()
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteFriendsCountBean>) o);
                    }

                    public void handleModel(BaseModel<InviteFriendsCountBean> model) {
                        InviteFriendsPresenter.this.c().c().d();
                        if (model.getData() != null && model.getCode() == 0) {
                                InviteFriendsPresenter.this.c().showCountInfo(model.getData());
                        } else {
                            ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.links_error));
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        InviteFriendsPresenter.this.c().c().d();
                        b.a("===:" + e.getMessage());
                        NetErrorHandler.handleError(e, InviteFriendsPresenter.this.c());
                        ToastUtils.show(InviteFriendsPresenter.this.c(), App.getAppContext().getString(R.string.links_error));
                    }
                });

    }
}
