/*
 * Shows a dividend summary screen. initData sets up the title bar, opens a loading dialog and asks
 * the presenter for three things: summary figures, a detail list and notices. showProfitInfo,
 * showDetailBean, showNoticeList and showError take those results and fill the views.
 * showProfitInfo and showError both dismiss the loading dialog opened in initData. The recycler
 * view must be built before the detail fetch, because showDetailBean writes into the adapter that
 * initRecyclerView creates. Clicks on three bound views and on the title bar's two sides open a
 * dialog, web pages or another screen.
 */
package com.lanbenor.future.ui.profit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.PlatformProfitAdapter;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.PlatformProfitBean;
import com.lanbenor.future.model.PlatformProfitDetailBean;
import com.lanbenor.future.presenter.dividend.PlatformProfitPresenter;
import com.lanbenor.future.ui.dialog.CommonDialog;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.utils.TimeFormatUtils;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * 平台分红
 */
public class PlatformProfitActivity extends XActivity implements OnTitleBarListener {

    @BindView(R.id.titlebar1)
    TitleBar titlebar;

    @BindView(R.id.tv_history_profit)
    TextView tvHistoryProfit;
    @BindView(R.id.tv_yestoday_profit)
    TextView tvYestodayProfit;
    @BindView(R.id.tv_zhu_yestoday_profit)
    TextView tvZhuYestodayProfit;
    @BindView(R.id.tv_all_zhu_sum)
    TextView tvAllZhuSum;
    @BindView(R.id.tv_today_out)
    TextView tvTodayOut;
    @BindView(R.id.tv_waiting_out)
    TextView tvWaitingOut;
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    @BindView(R.id.viewflipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.tv_yestoday_profit_money)
    TextView tvYestodayProfitMoney;
    @BindView(R.id.tv_profit_num)
    TextView tvProfitNum;

    @BindView(R.id.tv_yestoday_money)
    TextView tvYestodayMoney;

    @BindView(R.id.tv_profit_my_num)
    TextView tvProfitMyNum;
    @BindView(R.id.tv_profit_my_money)
    TextView tvProfitMyMoney;

    @BindView(R.id.tv_today_profit)
    TextView tv_today_profit;

    @BindView(R.id.tv_zhu_what)
    TextView tv_zhu_what;

    /**
     * stateView is created lazily in initRecyclerView and serves as the list's error view.
     * detailBean holds the last detail response that had a non-null list.
     */
    StateView stateView;
    PlatformProfitAdapter adapter;
    PlatformProfitDetailBean detailBean;

    /**
     * Opens this screen from any activity through the Router intent builder, with no extras.
     */
    public static void start(Activity activity) {
        Router.newIntent(activity)
                .to(PlatformProfitActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        titlebar.getTitleView().setVisibility(View.VISIBLE);
        titlebar.setTitle(getString(R.string.fenghong_detail));
        titlebar.setOnTitleBarListener(this);
        // The right-hand title view gets text and is made visible so that onRightClick has
        // something to tap.
        titlebar.getRightView().setText("了解更多");
        titlebar.getRightView().setVisibility(View.VISIBLE);

        // Shown just before the summary request; showProfitInfo and showError are the two places
        // that dismiss it.
        getLoadingDialog().show("", true);
        ((PlatformProfitPresenter) getP()).fetchPlatformProfit();

        // Must run before fetchPlatformProfitDetail, so that adapter is not null when detail
        // results reach showDetailBean.
        initRecyclerView();
        ((PlatformProfitPresenter) getP()).fetchPlatformProfitDetail();
        ((PlatformProfitPresenter) getP()).fetchNotices();

        // Html.fromHtml turns the font tag into a colored span, so one figure inside this fixed
        // sentence is drawn in a different color.
        tv_zhu_what.setText(Html.fromHtml("分红珠每天均分平台<font color='#DE4307'>25%</font>的广告收益，限量9999颗，先到先得"));
    }

    /**
     * Fills both the site-wide block and the per-user block from one InfoBean, and some getters
     * feed several views; getYesterday_stage() alone goes to three. Concatenating with "" turns
     * each value into its string form. For example, a value of 12.5 shows as "12.5" in two views
     * and as "12.5元" in tv_today_profit.
     */
    public void showProfitInfo(PlatformProfitBean.InfoBean infoBean) {
        getLoadingDialog().dismiss();
        tvHistoryProfit.setText(infoBean.getAll_stage() + "");
        tvYestodayProfit.setText(infoBean.getYesterday_stage() + "");
        tvZhuYestodayProfit.setText(infoBean.getYesterday_zhu_stage() + "");
        tvAllZhuSum.setText(infoBean.getAll_zhu_count() + "");
        tvTodayOut.setText(infoBean.getToday_has_zhu_count() + "");
        tvWaitingOut.setText(infoBean.getToday_expect_zhu_count() + "");

        tv_today_profit.setText(infoBean.getYesterday_stage() + "元");
        tvYestodayProfitMoney.setText(infoBean.getYesterday_stage() + "");
        // The total count is embedded inside the label text, so a count of 9999 gives
        // "分红珠（全网共9999颗)".
        tvProfitNum.setText("分红珠（全网共" + infoBean.getAll_zhu_count() + "颗)");
        tvYestodayMoney.setText(infoBean.getYesterday_zhu_stage() + "");
        tvProfitMyNum.setText(infoBean.getMyZhuCount() + "颗");
        tvProfitMyMoney.setText(infoBean.getMyZhuStage() + "元");
    }

    /**
     * Closes the loading dialog and shows msg as a toast.
     */
    public void showError(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    /**
     * A null or empty list hides the flipper. Otherwise the flipper is made visible and one
     * inflated row per notice is appended to it.
     */
    public void showNoticeList(List<NoticBean> list) {
        if (list != null && list.size() > 0) {
            mViewFlipper.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (int i = 0; i < list.size(); i++) {
                // Inflated with a null parent, so the layout_* attributes on the row's XML root
                // are ignored.
                View views = layoutInflater.inflate(R.layout.layout_notic, null);
                TextView tvNotic = (TextView) views.findViewById(R.id.tv_notic_name);
                TextView tvPrice = (TextView) views.findViewById(R.id.tv_notic_price);
                TextView tvProfit = (TextView) views.findViewById(R.id.tv_notic_profit);
                // Each row reads the nick name, type and amount from its NoticBean. The amount
                // gets a ￥ prefix, and the 元 suffix goes in a separate view.
                tvNotic.setText("恭喜" + list.get(i).getNick_name() + "通过" +
                        list.get(i).getType() + "获得");
                tvPrice.setText("￥" + list.get(i).getAmount());
                tvProfit.setText("元");
                mViewFlipper.addView(views);
            }
        } else {
            mViewFlipper.setVisibility(View.GONE);
        }

    }

    /**
     * A null response or a null list is ignored, and the previous detailBean and adapter contents
     * stay in place. xContentlayout.showEmpty() runs only when the adapter ends up with no items.
     */
    public void showDetailBean(PlatformProfitDetailBean baseResp) {
        if (baseResp != null && baseResp.getList() != null) {
            detailBean = baseResp;
            adapter.setData(detailBean.getList());
            if (adapter.getItemCount() <= 0) {
                xContentlayout.showEmpty();
            }
        }
    }

    /**
     * Creates the adapter and wires up the recycler's refresh listener, error view, loading view
     * and load-more footer. initData calls it once, before the detail fetch.
     */
    private void initRecyclerView() {
        XRecyclerView recyclerView = xContentlayout.getRecyclerView();
        recyclerView.verticalLayoutManager(this);
        adapter = new PlatformProfitAdapter(this);
        recyclerView.setAdapter(adapter);
        // Only the no-argument callback does work, repeating the presenter's
        // fetchPlatformProfitDetail() call made at startup. The int-state callback is left empty.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                ((PlatformProfitPresenter) getP()).fetchPlatformProfitDetail();
            }

            @Override
            public void onLoadMore(int state) {

            }
        });

        // Reuses an existing StateView if there is one, so repeated calls keep a single instance.
        if (stateView == null) {
            stateView = new StateView(this);
        }
        xContentlayout.errorView(stateView);
        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * Butter Knife routes clicks on the three bound views here, and the view ID picks one action.
     */
    @OnClick({R.id.img_ad_profit, R.id.img_zhu_profit, R.id.rel_profit_dividend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_ad_profit:
                CommonDialog.showCommon(PlatformProfitActivity.this,
                        getString(R.string.introduce), getString(R.string.ad_profit_tips));
                break;
            case R.id.img_zhu_profit:
                // Opens an in-app web page built from a fixed article key and titled with the
                // fenhongzhu_introduce string.
                HtmlActivity.start(PlatformProfitActivity.this, "http://h5.example:8083/h5/#/pages/article/info?key=" + "fenghongzhu_introduce", getString(R.string.fenhongzhu_introduce));
                break;
            case R.id.rel_profit_dividend:
                // Passes the two fixed string arguments "1" and "05" to NetDividendActivity.
                NetDividendActivity.start(PlatformProfitActivity.this, "1", "05");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_profit;
    }

    /**
     * newP delegates here, and every getP() cast to PlatformProfitPresenter in this class depends
     * on that.
     */
    public PlatformProfitPresenter newPresenter() {
        return new PlatformProfitPresenter();
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left view closes the screen.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // Opens a web page under the same title string that the img_zhu_profit click uses.
        HtmlActivity.start(PlatformProfitActivity.this, "https://w.url.cn/s/AqLF4k5", getString(R.string.fenhongzhu_introduce));
    }

    @Override
    public Object newP() {
        return newPresenter();
    }


    // 倒计时剩余秒数
    int countdownSeconds = 398500;

    /**
     * Handler tied to the thread that constructs the activity; countdownRunnable reposts itself
     * through it.
     */
    Handler handler = new Handler();

    // 每秒递减一次倒计时，直到归零
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The decrement happens before formatting, so a run starting at 398500 formats 398499.
            countdownSeconds--;
            String times = TimeFormatUtils.formatHms(Long.valueOf(countdownSeconds));
            // Splits the formatted time on the full-width colon.
            String[] str = times.split("：");
            for (String s : str) {
            }

            // Reposts itself one second later while the count is above zero. The run that brings
            // it to 0 does not repost.
            if (countdownSeconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

}
