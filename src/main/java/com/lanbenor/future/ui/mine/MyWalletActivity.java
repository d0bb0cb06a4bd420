/*
 * Shows the wallet balance and six cash-out amounts; the user taps one amount and then cash out.
 * initData asks MyWalletPresenter for user info and the amounts. The presenter answers through
 * refreshBalance, showPrices, onRequestError, onWithdrawMessage and showMessage. Amount taps are
 * ignored until at least six prices have arrived. A cash-out request goes out only for a verified
 * user with an amount selected.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.MyWalletPresenter;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends XActivity {

    @BindView(R.id.titlebar1)
    TitleBar titlebar;
    @BindView(R.id.tv_wallet_sum)
    TextView tvWalletSum;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_cash_out)
    TextView tvCashout;

    /**
     * The order tvOne to tvSix matches the price index that showPrices and onClick use.
     */
    private List<TextView> tabViews;
    private List<Double> prices;
    /**
     * 0 means no amount has been picked yet. Any other value is copied from prices in onClick.
     */
    private double selectedAmount = 0;

    public static void start(Activity context) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(MyWalletActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvWalletSum.setText(UserManager.getUser().getWallet() + "");
        titlebar.setTitle(getString(R.string.my_wallet));
        titlebar.setRightTitle(getString(R.string.small_change_balance));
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
                //零钱收益
                SmallChangeBalanceActivity.start(MyWalletActivity.this);
            }
        });
        tabViews = new ArrayList<>();
        // This order maps price i to label i: tvOne shows prices[0], and tvFive and tvSix show
        // prices[4] and prices[5].
        tabViews.addAll(Arrays.asList(tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix));
        getLoadingDialog().show("", true);
        ((MyWalletPresenter) getP()).loadUserInfo();
        ((MyWalletPresenter) getP()).loadCashOutAmounts();
    }

    /**
     * 刷新余额
     */
    public void refreshBalance() {
        // Re-reads UserManager, so it shows the stored user's current wallet value.
        tvWalletSum.setText(UserManager.getUser().getWallet() + "");
    }

    /**
     * Keeps the list for onClick and labels each option with its price and 元 appended; for
     * example, 10.0 becomes "10.0元".
     */
    public void showPrices(List<Double> prices) {
        this.prices = prices;
        getLoadingDialog().dismiss();
        for (int i = 0; i < prices.size(); i++) {
            Double price = prices.get(i);
            tabViews.get(i).setText(price + "元");
        }
    }

    /**
     * Shows the error, then requests both the amounts and the user info again.
     */
    public void onRequestError(String err) {
        ToastUtils.show(this, err);
        ((MyWalletPresenter) getP()).loadCashOutAmounts();
        ((MyWalletPresenter) getP()).loadUserInfo();
    }

    public void onWithdrawMessage(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @OnClick({R.id.tv_cash_out, R.id.tv_six, R.id.tv_five, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four})
    public void onClick(View view) {
        XLog.d("============onClick");
        // Guards the prices.get calls below, which read indices 0 to 5.
        if (prices == null || prices.size() < 6) return;
        XLog.d("============return");
        switch (view.getId()) {
            case R.id.tv_one:
                selectedAmount = prices.get(0);
                selectAmountView(tvOne);
                break;
            case R.id.tv_two:
                selectedAmount = prices.get(1);
                selectAmountView(tvTwo);
                break;
            case R.id.tv_three:
                selectedAmount = prices.get(2);
                selectAmountView(tvThree);
                break;
            case R.id.tv_four:
                selectedAmount = prices.get(3);
                selectAmountView(tvFour);
                break;
            case R.id.tv_five:
                selectedAmount = prices.get(4);
                selectAmountView(tvFive);
                break;
            case R.id.tv_six:
                selectedAmount = prices.get(5);
                selectAmountView(tvSix);
                break;
            // Identity verification is checked before the selection. An unverified user is sent to
            // the real-name authentication screen, and nothing is requested.
            case R.id.tv_cash_out:
                //提现
                if (!UserManager.getUser().getVerify_identity()) {
                    ToastUtils.show(context, getString(R.string.please_realname_auth_first));
                    RealnameAuthenticationActivity.start(context);
                    return;
                }
                // An exact comparison with 0 works here, because the value is either the initial 0
                // or a price copied unchanged from the list.
                if (selectedAmount == 0) {
                    ToastUtils.show(this, "请先选择提现金额");
                    return;
                }
                // The dialog stays up until onWithdrawMessage or showMessage dismisses it.
                getLoadingDialog().show("申请提现中...", true);
                ((MyWalletPresenter) getP()).cashOut(selectedAmount);
                break;
        }
    }

    public MyWalletPresenter newPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    public Object newP() {
        return newPresenter();
    }


    /**
     * Clears the selected state on all six options and then selects only the tapped one, so
     * exactly one amount looks chosen.
     */
    private void selectAmountView(TextView textView) {
        tvOne.setSelected(false);
        tvTwo.setSelected(false);
        tvThree.setSelected(false);
        tvFour.setSelected(false);
        tvFive.setSelected(false);
        tvSix.setSelected(false);
        textView.setSelected(true);
    }

    public void showMessage(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

}
