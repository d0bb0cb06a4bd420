/*
 * Lists small-change balance entries page by page in a pull-to-refresh list. initData sets up the
 * title bar and the list, then asks SmallChangeBalancePresenter for page 1. A refresh asks for
 * page 1 again, and load-more asks for the page the list passes in. The presenter answers through
 * showData, which replaces the list on page 1 and appends otherwise, or through showError.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.SmallChangeBalanceAdapter;
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.presenter.mine.SmallChangeBalancePresenter;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * 零钱余额明细
 **/
public class SmallChangeBalanceActivity extends XActivity<SmallChangeBalancePresenter>{

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    /**
     * Created in initRecyclerView; showData relies on it, so that setup must come before any
     * result arrives.
     */
    private SmallChangeBalanceAdapter adapter;

    /**
     * Given to the content layout as its error view.
     */
    StateView stateView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_list;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(SmallChangeBalanceActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.small_change_balance));
        titlebar.getRightView().setVisibility(View.GONE);
        // Only the back button acts; it finishes the screen.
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

        // The list is set up before the first page request, so the adapter exists when the
        // presenter answers.
        initRecyclerView();

        getP().loadBalancePage(1);

    }

    @Override
    public SmallChangeBalancePresenter newP() {
        return new SmallChangeBalancePresenter();
    }

    private void initRecyclerView() {
        //初始化RecuclerView
        XRecyclerView recyclerView = xContentlayout.getRecyclerView();
        recyclerView.verticalLayoutManager(this);

        adapter = new SmallChangeBalanceAdapter(this);
        recyclerView.setAdapter(adapter);

        // Refresh always restarts at page 1, which makes showData replace the list rather than add
        // to it.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadBalancePage(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadBalancePage(page);
            }
        });

        if(stateView == null){
            stateView = new StateView(this);
        }
        // The error view, loading view and default load-more footer are set once here.
        xContentlayout.errorView(stateView);

        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().useDefLoadMoreView();
    }

    public void showData(int page, int totlaCount, List<AcountBean.ListBean> datas) {
        // A null list leaves the adapter and the paging untouched, but the empty check below still
        // runs.
        if (datas != null) {
            if (page == 1) {
                adapter.setData(datas);
            } else {
                adapter.addData(datas);
            }
            // Pages are counted in tens: totlaCount 25 gives (25 + 9) / 10 = 3, 20 gives 2, and 0
            // gives 0.
            int allpage = (totlaCount + 9) / 10;
            xContentlayout.getRecyclerView().setPage(page, allpage);
        }

        // Checks the adapter, not datas, so the empty view appears only when nothing at all is
        // listed.
        if (adapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    /**
     * The message is ignored; only the error view is shown.
     */
    public void showError(String s) {
        xContentlayout.showError();
    }
}
