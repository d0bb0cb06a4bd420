/*
 * Shows the user's power records as a paged list below a header that holds the total power.
 * initData shows the loading state, builds the list and header, then asks the presenter for page 1
 * and calls loadData. Results come back through showAccountList, updatePower or showLoadError, and
 * each of them closes the loading dialog. Page 1 replaces the adapter's items and later pages
 * append, with the page count worked out from the total. Pull-to-refresh reloads page 1, load-more
 * asks for the page number the list passes in, and the header button opens MainActivity with the
 * tag "task".
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.MyAccountAdapter;
import com.lanbenor.future.model.AcountBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.MyCalculatePresenter;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * Desc : 算力记录
 */
public class MyCalculateActivity extends XActivity<MyCalculatePresenter> {

    @BindView(R.id.titlebar)
    TitleBar titlebar;//标题栏

    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    /**
     * Created in initRecyclerView; showAccountList writes the records into it.
     */
    MyAccountAdapter accountAdapter;

    /**
     * Error view for the content layout, created once in initRecyclerView.
     */
    StateView stateView;

    //算力总和
    TextView sumTextView;

    /**
     * Opens this screen from the given activity through the framework router, with no extras.
     */
    public static void launch(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                .to(MyCalculateActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_calculate;
    }

    @Override
    public MyCalculatePresenter newP() {
        return newPresenter();
    }

    public MyCalculatePresenter newPresenter() {
        return new MyCalculatePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titlebar.setTitle(getString(R.string.my_calculate));
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        xContentlayout.showLoading();

        initRecyclerView();

        // The dialog shown here is closed by whichever result method runs.
        getLoadingDialog().show("", true);
        // Both requests are sent together, and each reports through its own method.
        getP().loadPage(1);
        getP().loadData();
    }

    /**
     * 展示列表
     */
    public void showAccountList(int page, int total, List<AcountBean.ListBean> list) {
        getLoadingDialog().dismiss();
        // A null list leaves the items and the paging state unchanged, and only the empty check
        // below runs.
        if (list != null) {
            // Page 1 replaces the items, both on first load and on refresh; any later page is
            // appended.
            if (page == 1) {
                accountAdapter.setData(list);
            } else {
                accountAdapter.addData(list);
            }
            // This assumes 10 items per page. For example, total 25 gives (25 + 9) / 10 = 3.
            int totalPage = (total + 9) / 10;
            // Gives the list the current and last page so it can tell whether more remain. For
            // example, page 3 of 3 is the last page.
            xContentlayout.getRecyclerView().setPage(page, totalPage);
        }
        if (accountAdapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    /**
     * Shows the power of the user held by UserManager. The null check covers a call made before
     * initRecyclerView has created the header.
     */
    public void updatePower() {
        getLoadingDialog().dismiss();
        if (sumTextView != null) {
            sumTextView.setText(UserManager.getUser().getPower() + "");
        }
    }

    /**
     * The message is not shown; the content layout switches to its error view, the stateView set
     * in initRecyclerView.
     */
    public void showLoadError(String message) {
        getLoadingDialog().dismiss();
        xContentlayout.showError();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        XRecyclerView recyclerView = xContentlayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);

        accountAdapter = new MyAccountAdapter(context);
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                MyCalculateActivity.this.getP().loadPage(1);
            }

            @Override
            public void onLoadMore(int pageNum) {
                MyCalculateActivity.this.getP().loadPage(pageNum);
            }
        });

        //添加顶部View
        View headerView = getLayoutInflater().inflate(R.layout.my_calculate_header, null);
        // Kept in a field so that updatePower can refresh the total later.
        sumTextView = (TextView) headerView.findViewById(R.id.tv_calculate_sum);
        // When there is no user, the header total keeps the text from its layout.
        if (UserManager.getUser() != null) {
            sumTextView.setText(UserManager.getUser().getPower() + "");
        }

        View calculateView = headerView.findViewById(R.id.tv_calculate);
        calculateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with the tag "task", then closes this screen.
                MainActivity.startWithTag(MyCalculateActivity.this, "task");
                finish();
            }
        });

        // The header is added to the list itself, so it scrolls along with the records.
        recyclerView.addHeaderView(headerView);

        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));

        recyclerView.useDefLoadMoreView();
    }
}
