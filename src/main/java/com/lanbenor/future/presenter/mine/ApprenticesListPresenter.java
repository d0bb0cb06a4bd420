/*
 * Requests one page from the getApprenticesList endpoint and reports it to
 * ApprenticesListFragment. The request carries only the page number. Each reply is logged in full
 * before it is checked. Code 0 with data goes to showData, a non-zero code or missing data shows
 * the server message, and a network failure goes to the shared handler followed by the generic
 * service_failed text.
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
import com.lanbenor.future.ui.mine.ApprenticesListFragment;

import java.util.HashMap;
import java.util.Map;

public class ApprenticesListPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<ApprenticesListFragment> {

    /**
     * Filled and cleared by ApprenticesListPresenter_ViewBinding, not by this class.
     */
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    public void loadApprenticesPage(final int page) {
        Map<String, String> map = new HashMap<>();
        // The int page becomes its decimal string, for example 1 becomes "1".
        map.put("page", page + "");
        ServiceFactory.getUserApi().getApprenticesList(map).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<ApprenticeBean> model) {
                        cn.droidlover.xdroidmvp.log.XLog.d("onNext:" + model);
                        // Success needs both conditions. For example, code 0 with null data takes
                        // the else branch and shows model.getMessage().
                        if (model.getCode() == 0 && model.getData() != null) {
                            // The page passed on is the requested one, not a value taken from the
                            // response.
                            ApprenticesListPresenter.this.getV().showData(page, model.getData().getCount(), model.getData().getList());
                        } else {
                            ApprenticesListPresenter.this.getV().showError(model.getMessage());
                        }
                    }

                    // 请求失败
                    @Override
                    protected void onFail(NetError e) {
                        // The handler receives the fragment's activity, and the error text is
                        // shown after it has run.
                        NetErrorHandler.handleError(e, ApprenticesListPresenter.this.getV().getActivity());
                        ApprenticesListPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
}
