/*
 * Runs two independent requests for CommunityRankActivity, each piped through the api transformer,
 * the scheduler transformer and the activity's lifecycle binding. loadRank fetches the influence
 * ranking and shows it. submitPraise sends a praise for the master and reports the outcome. Both
 * pass network failures to the shared handler with the activity itself, after putting the generic
 * service_failed text on screen.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.InfluenceBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.CommunityRankActivity;

/**
 * 影响力榜
 */

public class CommunityRankPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<CommunityRankActivity> {

    public void loadRank() {
        ServiceFactory.getUserApi().getInfluenceRank().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(
                getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<InfluenceBean> model) {
                // A non-zero code or null data is dropped silently here, so the view keeps
                // whatever it showed before.
                if (model.getCode() == 0&&model.getData()!=null) {
                    CommunityRankPresenter.this.getV().showInfluence(model.getData());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                // The toast is shown before the shared handler runs.
                CommunityRankPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(e, CommunityRankPresenter.this.getV());
            }
        });
    }
    public void submitPraise(){
        ServiceFactory.getUserApi().praiseMaster().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseModel) o);
            }

            public void handleResult(BaseModel<Object> t) {
                // Success needs non-null data as well as code 0. A code of 0 with null data is
                // reported through showLoadError with the server message.
                if(t.getCode()==0&&t.getData()!=null){
                    // Success and failure reach the view through different methods: this fixed
                    // text goes through showSubmitError, and errors go through showLoadError.
                    CommunityRankPresenter.this.getV().showSubmitError("为师父点赞成功");
                }else {
                    CommunityRankPresenter.this.getV().showLoadError(t.getMessage());
                }
            }

            // 请求失败
            @Override
            protected void onFail(NetError e) {
                CommunityRankPresenter.this.getV().showLoadError(App.getAppContext().getString(R.string.service_failed));
                NetErrorHandler.handleError(e, CommunityRankPresenter.this.getV());
            }
        });
    }
}
