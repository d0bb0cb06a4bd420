package com.lanbenor.future.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanbenor.future.R;
import com.lanbenor.future.adapter.ApprenticeAdapter2;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.presenter.mine.ApprenticesListPresenter;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * Same paging as ApprenticeListFragment, but it reports to the listener with 1 as the first
 * argument and keeps no total.
 */
public class ApprenticesListFragment extends e<ApprenticesListPresenter> {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    ApprenticeAdapter2 adapter;
    StateView stateView;
    private OnCountChangeListener listener;

    public static ApprenticesListFragment newInstance() {
        return new ApprenticesListFragment();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // initView must run first, because showData uses the adapter it creates.
        initView();
        d().loadApprenticesPage(1);
    }

    private void initView() {
        XRecyclerView xrecycler = xContentlayout.getRecyclerView();
        xrecycler.a(a);
        xrecycler.b(R.color.gray_cccccc, R.dimen.default_divider);
        adapter = new ApprenticeAdapter2(a);
        xrecycler.setAdapter(adapter);
        xrecycler.a(new XRecyclerView.a_2() {
            @Override
            public void a() {
                ApprenticesListFragment.this.d().loadApprenticesPage(1);

            }

            @Override
            public void a(int page) {
                ApprenticesListFragment.this.d().loadApprenticesPage(page);
            }
        });

        // Created once and reused if initView runs again.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        xContentlayout.b(stateView);
        xContentlayout.a(View.inflate(a, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().b();
    }

    public void showData(int page, int total, List<ApprenticeBean.ListBean> datas) {
        if (null != listener) {
            // This fires even when datas is null.
            listener.onCountChanged(1, total);
        }
        if (null != datas) {
            if (page == 1) {
                adapter.a(datas);
            } else {
                adapter.b(datas);
            }
            // A page is treated as 10 rows: a total of 25 gives 3 pages, 20 gives 2, and 0 gives 0.
            int totalPage = (total + 9) / 10;
            xContentlayout.getRecyclerView().a(page, totalPage);
        }
        // Checked after every response, including one whose datas is null.
        if (adapter.getItemCount() <= 0) {
            xContentlayout.a();
        }
    }

    public void showError(String error) {
        xContentlayout.b();
    }


    @Override
    public ApprenticesListPresenter b() {
        return createPresenter();
    }

    public ApprenticesListPresenter createPresenter() {
        return new ApprenticesListPresenter();
    }

    @Override
    public int a() {
        return R.layout.layout_xrecycler_contentlayout;
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
