/*
 * Fetches one page of apprentice records for ApprenticeListFragment and passes the outcome to that
 * view. The page number goes out as a request parameter. The response then passes through the api
 * transformer, the scheduler transformer and the view's lifecycle binding, in that order. A reply
 * with code 0 and data fills the list, while any other reply, or a network failure, shows an error
 * message on the view.
 */
package com.lanbenor.future.presenter.mine;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.mine.ApprenticeListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 团队成员详情
 */

public class ApprenticeListPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<ApprenticeListFragment> {

    /**
     * Set by ApprenticeListPresenter_ViewBinding from the view with id xrecycler_contentlayout,
     * and set back to null when that binding is unbound.
     */
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    public void loadApprenticePage(final int page) {

        Map<String, String> map = new HashMap<>();
        // The page travels as a string, so page 3 is sent as "3".
        map.put("page", page + "");
        // getV() must return an attached fragment at this point, because bindToLifecycle is called
        // on it before anything is sent.
        ServiceFactory.getUserApi().getApprenticeList(map).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<ApprenticeBean> model) {
                        if (model.getCode() == 0 && model.getData() != null) {
                            cn.droidlover.xdroidmvp.log.XLog.d("onNext1:"+model.getData().toString());
                            // Hands back the page that was requested, captured as the final
                            // parameter, together with the total count and the item list from the
                            // response.
                            ApprenticeListPresenter.this.getV().showData(page, model.getData().getCount(), model.getData().getList());
                        } else {
                            // A code of 0 with null data also lands here and shows the server's
                            // own message.
                            ApprenticeListPresenter.this.getV().showError(model.getMessage());
                        }
                    }

                    // 请求失败
                    @Override
                    protected void onFail(NetError e) {
                        cn.droidlover.xdroidmvp.log.XLog.e("team" + e.getMessage());
                        // The shared handler gets the fragment's activity. The view then shows the
                        // generic service_failed text instead of the network error's message.
                        NetErrorHandler.handleError(e, ApprenticeListPresenter.this.getV().getActivity());
                        ApprenticeListPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
}
