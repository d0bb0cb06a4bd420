/*
 * Shows a second paged apprentice list with pull-to-refresh and load-more, using
 * ApprenticeAdapter2 and loading page 1 on start. showData reports the total to the optional
 * OnCountChangeListener under index 1. It replaces rows for page 1, appends them for later pages,
 * and shows the empty view whenever the adapter ends up with no rows. showError switches to the
 * error view.
 */
package com.lanbenor.future.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanbenor.future.R;
import com.lanbenor.future.adapter.ApprenticeAdapter2;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.presenter.mine.ApprenticesListPresenter;
import com.lanbenor.future.widget.StateView;

import java.util.List;

public class ApprenticesListFragment extends XFragment<ApprenticesListPresenter> {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    /**
     * Created in initView, so showData may only be called after initData has run.
     */
    ApprenticeAdapter2 adapter;
    StateView stateView;
    private OnCountChangeListener listener;

    public static ApprenticesListFragment newInstance() {
        return new ApprenticesListFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // initView runs first because it creates the adapter that showData writes into.
        getP().loadApprenticesPage(1);
    }

    private void initView() {
        XRecyclerView xrecycler = xContentlayout.getRecyclerView();
        xrecycler.verticalLayoutManager(context);
        xrecycler.horizontalDivider(R.color.gray_cccccc, R.dimen.default_divider);
        adapter = new ApprenticeAdapter2(context);
        xrecycler.setAdapter(adapter);
        xrecycler.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and showData then replaces every appended row.
                ApprenticesListFragment.this.getP().loadApprenticesPage(1);

            }

            @Override
            public void onLoadMore(int page) {
                ApprenticesListFragment.this.getP().loadApprenticesPage(page);
            }
        });

        // The null check keeps a single StateView if initView runs again.
        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().useDefLoadMoreView();
    }

    public void showData(int page, int total, List<ApprenticeBean.ListBean> datas) {
        if (null != listener) {
            // Index 1 marks this list, and ApprenticeListFragment reports under 0.
            listener.onCountChanged(1, total);
        }
        if (null != datas) {
            if (page == 1) {
                adapter.setData(datas);
            } else {
                adapter.addData(datas);
            }
            // A page is treated as 10 rows: a total of 25 gives 3 pages, 20 gives 2, and 0 gives 0.
            int totalPage = (total + 9) / 10;
            xContentlayout.getRecyclerView().setPage(page, totalPage);
        }
        // This check runs on every response, so an empty first page, or a null list with nothing
        // loaded earlier, both show the empty view.
        if (adapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    /**
     * The error text is not used; the content layout switches to the StateView set as its error
     * view.
     */
    public void showError(String error) {
        xContentlayout.showError();
    }


    @Override
    public ApprenticesListPresenter newP() {
        return createPresenter();
    }

    public ApprenticesListPresenter createPresenter() {
        return new ApprenticesListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecycler_contentlayout;
    }

    /**
     * While the listener is null, showData reports no counts.
     */
    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
