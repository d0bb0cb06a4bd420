/*
 * Loads one page of the waiting apprentice list into its fragment. loadApprenticePage sends the
 * page number and, on a zero code with data, hands the fragment the requested page, the total
 * count and the list; any other response or a network failure goes to onLoadError.
 */
package com.lanbenor.future.presenter.mine;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.WaitingListFragment;

import java.util.HashMap;
import java.util.Map;

public class WaitingListPresenter extends XPresent<WaitingListFragment> {


    /**
     * page is final because the anonymous subscriber reads it, and it is this requested page, not
     * one from the response, that onLoadSuccess receives; e.g. page 2 is sent as "2".
     */
    public void loadApprenticePage(final int page) {
        Map params = new HashMap<>();
        params.put("page", "" + page);

        ServiceFactory
                .getUserApi()
                .getWaitingList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        BaseModel<ApprenticeBean> userBaseModel = (BaseModel<ApprenticeBean>) obj;
                        XLog.d("onNext:" + userBaseModel);

                        if (userBaseModel.getCode() == 0 && userBaseModel.getData() != null) {
                            getV().onLoadSuccess(page, userBaseModel.getData().getCount(), userBaseModel.getData().getList());
                        } else {
                            getV().onLoadError(userBaseModel.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onLoadError(App.getInstance().getString(R.string.service_failed));
                        // The view is a fragment, so NetErrorHandler is given its host activity
                        // instead of the view.
                        NetErrorHandler.handleError(e, getV().getActivity());
                    }
                });
    }
}
