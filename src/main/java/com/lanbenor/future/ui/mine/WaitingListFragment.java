/*
 * Paged list of apprentice entries that WaitingListPresenter loads into an XRecyclerView. initData
 * shows the loading view, builds the recycler and asks for page 1. Refresh asks for page 1 again,
 * and load-more asks for the page the view supplies. Results arrive in onLoadSuccess, which
 * replaces the list on page 1 and appends otherwise, sets the page count and reports the total to
 * the listener under index 2. onLoadError shows the error view.
 */
package com.lanbenor.future.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanbenor.future.R;
import com.lanbenor.future.adapter.WaitingActiveAdapter;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.presenter.mine.WaitingListPresenter;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * 待激活列表
 */
public class WaitingListFragment extends XFragment {

    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    /**
     * Created in initRecyclerView; onLoadSuccess dereferences it, so the recycler must be set up
     * before any result arrives.
     */
    WaitingActiveAdapter adapter;
    StateView stateView;
    /**
     * Optional; if setListener was not called, counts are not reported.
     */
    private OnCountChangeListener listener;

    @Override
    public Object newP() {
        return newPresenter();
    }

    public static WaitingListFragment newInstance() {
        WaitingListFragment fragment = new WaitingListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xrecycler_contentlayout;
    }

    /**
     * The total is reported even when data is null. The empty view appears whenever the adapter
     * ends up with no items, including a null first page.
     */
    public void onLoadSuccess(int page, int totalSize, List<ApprenticeBean.ListBean> data) {
        if (listener != null) {
            listener.onCountChanged(2, totalSize);
        }
        if (data != null) {
            if (page == 1) adapter.setData(data);
            else adapter.appendData(data);
            // Integer division rounded up: totalSize 25 gives 3, 20 gives 2, 0 gives 0.
            int totalPages = (totalSize + 9) / 10;
            xContentlayout.getRecyclerView().setPage(page, totalPages);//总页数
        }
        if (adapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        xContentlayout.showLoading();
        initRecyclerView();
        ((WaitingListPresenter) getP()).loadApprenticePage(1);
    }

    private void initRecyclerView() {
        XRecyclerView xrecyclerView = xContentlayout.getRecyclerView();
        xrecyclerView.verticalLayoutManager(context);
        adapter = new WaitingActiveAdapter(context);
        xrecyclerView.setAdapter(adapter);
        xrecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                ((WaitingListPresenter) WaitingListFragment.this.getP()).loadApprenticePage(1);
            }

            @Override
            public void onLoadMore(int page) {
                ((WaitingListPresenter) WaitingListFragment.this.getP()).loadApprenticePage(page);
            }
        });
        // The StateView is reused if one already exists, so a second setup does not create
        // another.
        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        View view = View.inflate(context, R.layout.layout_loading, null);
        xContentlayout.loadingView(view);
        // Turns on the library's default footer, which shows load-more progress.
        xContentlayout.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * The message is ignored; only the shared error view is shown.
     */
    public void onLoadError(String message) {
        xContentlayout.showError();
    }

    public WaitingListPresenter newPresenter() {
        return new WaitingListPresenter();
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
