/*
 * Screen showing a list of dividend stages and a flipping notice banner, both fetched through
 * NetDividendPresenter. initData sets up the title bar, logs the two launch extras, builds the
 * recycler and then asks for the dividend data and the notices. Results return to showDividend and
 * showNotices, and failures return to onLoadError. Pull-to-refresh fetches only the dividend list
 * again; load-more and item clicks do nothing. The title bar's right action opens an introduction
 * page in HtmlActivity.
 */
package com.lanbenor.future.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.NetDividendAdapter;
import com.lanbenor.future.model.NetDividendBean;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.presenter.dividend.NetDividendPresenter;
import com.lanbenor.future.ui.action.ItemActionListener;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * 净分红
 */
public class NetDividendActivity extends XActivity implements OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    private NetDividendAdapter adapter;
    /**
     * Holds the last response that passed the null checks in showDividend.
     */
    private NetDividendBean dividend;
    private StateView stateView;

    @Override
    public Object newP() {
        return newPresenter();
    }

    /**
     * The extras are stored under keys a1 and a2, and initData only logs them.
     */
    public static void start(Activity activity, String dividend, String tuandui) {
        Router.newIntent(activity).to(NetDividendActivity.class)
                .putString("a1", dividend)
                .putString("a2", tuandui).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_dividend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.getTitleView().setVisibility(View.VISIBLE);
        titlebar.setTitle(getString(R.string.diviend_title));
        titlebar.setOnTitleBarListener(this);
        titlebar.getRightView().setText("怎么获得？");
        titlebar.getRightView().setVisibility(View.VISIBLE);

        // The launch extras are only written to the log; they do not change what is shown.
        Intent intent = getIntent();
        if (intent != null) {
            String a1 = intent.getStringExtra("a1");
            String a2 = intent.getStringExtra("a2");
            XLog.e("dividend==" + a1 + "--" + a2);
        }
        // The recycler must exist before the fetches start, because showDividend writes to the
        // adapter.
        initRecyclerView();
        ((NetDividendPresenter) getP()).fetchNetDividend();
        ((NetDividendPresenter) getP()).fetchNotices();
    }

    public void showDividend(NetDividendBean dividend) {
        // A null response or a null stage list returns early, so the previous list and view state
        // stay and the empty view is not shown.
        if (dividend == null || dividend.getZhu_stage() == null) return;
        this.dividend = dividend;
        // setData replaces the list, so a refresh shows the new stages rather than adding to the
        // old ones.
        adapter.setData(this.dividend.getZhu_stage());
        if (adapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    /**
     * Each notice becomes one flipper child; the views are added to any children the flipper
     * already has.
     */
    public void showNotices(List<NoticBean> notices) {
        if (notices != null && notices.size() > 0) {
            mViewFlipper.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int index = 0; index < notices.size(); index++) {
                // Inflated with no parent; the flipper's own layout params apply when it is added.
                View fillView = inflater.inflate(R.layout.layout_notic, null);
                //设置滚动文本属性
                TextView text = (TextView) fillView.findViewById(R.id.tv_notic_name);
                TextView num = (TextView) fillView.findViewById(R.id.tv_notic_price);
                TextView yuan = (TextView) fillView.findViewById(R.id.tv_notic_profit);
                // A notice with nick A and type B reads "恭喜A通过B获得", and an amount of 50 reads
                // "￥50" followed by "元".
                text.setText("恭喜" + notices.get(index).getNick_name() + "通过" + notices.get(index).getType() + "获得");
                num.setText("￥" + notices.get(index).getAmount());
                yuan.setText("元");
                //添加子View
                mViewFlipper.addView(fillView);
            }
        } else {
            // A null or empty notice list hides the banner completely.
            mViewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * The message is ignored; only the shared error view is shown.
     */
    public void onLoadError(String message) {
        xContentlayout.showError();
    }

    private void initRecyclerView() {
        XRecyclerView xrecyclerView = xContentlayout.getRecyclerView();
        xrecyclerView.verticalLayoutManager(context);
        xrecyclerView.setVerticalScrollBarEnabled(false);
        // Draws a gray horizontal divider of the default height between rows.
        xrecyclerView.horizontalDivider(R.color.gray_cccccc, R.dimen.default_divider);
        adapter = new NetDividendAdapter(context);
        xrecyclerView.setAdapter(adapter);
        xrecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                ((NetDividendPresenter) NetDividendActivity.this.getP()).fetchNetDividend();
            }

            // Left empty because the dividend list is fetched whole, without pages.
            @Override
            public void onLoadMore(int page) {

            }
        });
        // The StateView is reused if one already exists.
        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        View view = View.inflate(context, R.layout.layout_loading, null);
        xContentlayout.loadingView(view);
        xContentlayout.getRecyclerView().useDefLoadMoreView();
        // The listener is set but does nothing, so tapping a row has no effect.
        adapter.setClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View v, int p, String type, String id, String name, int pos, int position) {

            }
        });
    }

    public NetDividendPresenter newPresenter() {
        return new NetDividendPresenter();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // Opens the dividend introduction page in HtmlActivity at a fixed address, with the
        // introduction string as its title.
        HtmlActivity.start(this, "http://h5.example:8083/h5/#/pages/article/info?key=fenghongzhu_introduce", getString(R.string.fenhongzhu_introduce));
    }
}
