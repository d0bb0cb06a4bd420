/*
 * Shows the user's PXB balance in a list header above a paged list of account records, with
 * MyPxbPresenter doing the loading. initData sets up the title bar and list, then shows the
 * loading dialog and asks the presenter for user info and page 1. The presenter answers through
 * showAccountList, updatePxbSum, onLoadError or openCountdownPage, and each of the first three
 * dismisses the dialog. Pull-to-refresh reloads page 1, and load-more requests whatever page
 * number the list passes in. Tapping tv_go_web asks the presenter for a countdown URL, which comes
 * back through openCountdownPage.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.MyAccountAdapter;
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.MyPxbPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.utils.TimeFormatUtils;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * 我的账户
 */
public class MyPXBActivity extends XActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    /**
     * Not bound by ButterKnife: it is looked up in the header inflated by initRecyclerView, so it
     * is null until that runs, which updatePxbSum checks for.
     */
    TextView pxbSumView;
    @BindView(R.id.tv_go_web)
    TextView tv_go_web;
    MyAccountAdapter accountAdapter;
    /**
     * Created once and handed to the content layout as its error view.
     */
    StateView stateView;

    public static void start(Activity context) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(MyPXBActivity.class).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.my_pxb));
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        xContentlayout.showLoading();
        // Must run before the loads below, because showAccountList uses accountAdapter and
        // updatePxbSum uses pxbSumView.
        initRecyclerView();
        getLoadingDialog().show("",true);
        ((MyPxbPresenter) getP()).loadUserInfo();
        ((MyPxbPresenter) getP()).loadAccountList(1);
        // The label is filled only when the App holds a countdown. Its end_time is cast to long
        // and formatted by TimeFormatUtils.formatHms.
        if (App.getInstance().getPxbCountDown() != null)
            tv_go_web.setText(TimeFormatUtils.formatHms((long) App.getInstance().getPxbCountDown().getEnd_time()));

    }

    /**
     * curPage 1 replaces the adapter's data and any later page appends to it. pageCount is treated
     * as a total item count at 10 items per page. A null list changes neither the data nor the
     * paging.
     */
    public void showAccountList(int curPage, int pageCount, List<AcountBean.ListBean> infos) {
        getLoadingDialog().dismiss();
        if (infos != null) {
            if (curPage == 1) accountAdapter.setData(infos);
            else accountAdapter.addData(infos);
            // Integer division rounded up. For example, pageCount 25 gives 3, 20 gives 2, and
            // pageCount 0 gives 0.
            int totalPage = (pageCount + 9) / 10;
            xContentlayout.getRecyclerView().setPage(curPage, totalPage);
        }
        // Runs even when infos is null, so a failed first load with no earlier data ends on the
        // empty view.
        if (accountAdapter.getItemCount() <= 0)
            xContentlayout.showEmpty();
    }

    /**
     * Shows whatever balance UserManager holds at the time of the call, not a value passed in.
     */
    public void updatePxbSum() {
        getLoadingDialog().dismiss();
        if (pxbSumView != null)
            pxbSumView.setText(UserManager.getUser().getPxb() + "");
    }

    /**
     * The message is not displayed; only the error view is shown.
     */
    public void onLoadError(String message) {
        getLoadingDialog().dismiss();
        xContentlayout.showError();
    }

    private void initRecyclerView() {
        XRecyclerView recyclerView = xContentlayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        accountAdapter = new MyAccountAdapter(context);
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                ((MyPxbPresenter) getP()).loadAccountList(1);
            }

            @Override
            public void onLoadMore(int pageNum) {
                ((MyPxbPresenter) getP()).loadAccountList(pageNum);
            }
        });
        // The header is inflated with no parent and added above the list items, so it scrolls with
        // them.
        View headView = getLayoutInflater().inflate(R.layout.my_pxb_head, null);
        TextView tvUse = headView.findViewById(R.id.tv_use);
        recyclerView.addHeaderView(headView);
        pxbSumView = headView.findViewById(R.id.tv_pxb_sum);
        // Starts from the cached user's balance until updatePxbSum replaces it.
        pxbSumView.setText(UserManager.getUser().getPxb() + "");
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlActivity.start(MyPXBActivity.this, "http://app.example:8083/h5/#/pages/article/info?key=pxb_use", "PXB使用");
            }
        });
        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        xContentlayout.loadingView(View.inflate(context,R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Opens the page only for a non-null URL; otherwise the click does nothing.
     */
    public void openCountdownPage(String url) {
        if (url != null&&url != null) {
            HtmlActivity.start(context, url, "PXB倒计时");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pxb;
    }

    @OnClick(R.id.tv_go_web)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_web:
                ((MyPxbPresenter) getP()).loadCountdownUrl();
                break;
        }
    }

    public MyPxbPresenter newPresenter() {
        return new MyPxbPresenter();
    }

    /**
     * The object returned here is what getP() later returns, which is why every call site casts it
     * to MyPxbPresenter.
     */
    @Override
    public Object newP() {
        return newPresenter();
    }
}
