/*
 * Drives a profit dashboard screen: a ProfitPresenter fetches a ProfitInfoBean and a notice list
 * and hands them back through showProfitInfo and showNotices. The last bean is cached in
 * profitInfo, and bindProfitInfo renders it into the bound views. The isZhuMode flag chooses
 * between two sets of income figures, so the mode toggles in onClick re-run bindProfitInfo on the
 * cached bean without a new request. Screenshot sharing runs in three steps: onClick shows a
 * loading dialog, the presenter captures a view, and onPosterReady or hideLoading closes the
 * dialog.
 */
package com.lanbenor.future.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lanbenor.future.R;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.ProfitInfoBean;
import com.lanbenor.future.presenter.entertainment.ProfitPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.SharePosterActivity;
import com.lanbenor.future.ui.dialog.CommonDialog;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.ProfitFastDialog;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.mine.MyTeamActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.BarPercentView;
import com.lanbenor.umenglibrary.UmengUtils;

import java.io.File;
import java.util.List;

/**
 * View fields are injected by ButterKnife from R.layout.fragment_profit, so they are usable only
 * after the base fragment binds the layout and before initData runs.
 */
public class ProfitFragment extends XFragment<ProfitPresenter> {

    @BindView(R.id.tv_day_accelerate)
    TextView tv_day_accelerate;
    @BindView(R.id.tv_earn_a_accelerate)
    TextView tv_earn_a_accelerate;
    @BindView(R.id.tv_earn_d_accelerate)
    TextView tv_earn_d_accelerate;
    @BindView(R.id.tv_earn_day_c)
    TextView tv_earn_day_c;
    @BindView(R.id.tv_earn_day_f)
    TextView tv_earn_day_f;
    @BindView(R.id.tv_earn_a_price)
    TextView tv_earn_a_price;
    @BindView(R.id.tv_earn_d_price)
    TextView tv_earn_d_price;
    @BindView(R.id.tv_earn_day_a)
    TextView tv_earn_day_a;
    @BindView(R.id.tv_earn_day_d)
    TextView tv_earn_day_d;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_all_profit)
    TextView tvAllProfit;
    @BindView(R.id.tv_pets_share_profits)
    TextView tvPetsShareProfits;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.line_is_friend)
    LinearLayout line_is_friend;
    @BindView(R.id.line_profit_top)
    LinearLayout line_profit_top;
    @BindView(R.id.tv_profit_open)
    TextView tv_profit_open;
    @BindView(R.id.iv_is_zhu)
    ImageView iv_is_zhu;
    @BindView(R.id.iv_is_friend)
    ImageView iv_is_friend;
    @BindView(R.id.tv_profit_zhu_price)
    TextView tv_profit_zhu_price;
    @BindView(R.id.tv_profit_friend_price)
    TextView tv_profit_friend_price;
    @BindView(R.id.tv_profit_friend)
    TextView tv_profit_friend;
    @BindView(R.id.tv_profit_zhu)
    TextView tv_profit_zhu;

    @BindView(R.id.line_profit_image)
    LinearLayout line_profit_image;


    @BindView(R.id.progressbar_fenhong)
    BarPercentView progressbarFenhong;
    @BindView(R.id.progressbar)
    BarPercentView progressbar;
    @BindView(R.id.barstage)
    BarPercentView barstage;
    @BindView(R.id.personBar)
    BarPercentView personBar;
    @BindView(R.id.tv_xiuwei_count)
    TextView tvXiuweiCount;
    @BindView(R.id.tv_share_profits)
    TextView tvShareProfits;
    @BindView(R.id.tv_apprentices_num)
    TextView tvApprenticesYestodayNum;
    @BindView(R.id.tv_apprentice_yestoday_num)
    TextView tvApprenticeYestodayNum;
    @BindView(R.id.tv_yestoday_num)
    TextView tvYestodayNum;
    @BindView(R.id.tv_fenghong)
    TextView tvFenghong;
    @BindView(R.id.tv_level_value)
    TextView tvLevelValue;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_share_qrcode)
    TextView tvShareQrcode;
    @BindView(R.id.tv_today_apprentices_num)
    TextView tvTodayApprenticesNum;
    @BindView(R.id.tv_today_apprentice_num)
    TextView tvTodayApprenticeNum;
    @BindView(R.id.tv_today_all_profits)
    TextView tvTodayAllProfits;

    @BindView(R.id.tv_today_price)
    TextView tv_today_price;
    @BindView(R.id.tv_day_price)
    TextView tv_day_price;
    @BindView(R.id.tv_today_accelerate)
    TextView tv_today_accelerate;
    @BindView(R.id.tv_earn_price)
    TextView tv_earn_price;
    @BindView(R.id.tv_earn_day_price)
    TextView tv_earn_day_price;

    @BindView(R.id.tv_profit_unlock)
    TextView tv_profit_unlock;

    @BindView(R.id.tv_person_profit)
    TextView tv_person_profit;
    @BindView(R.id.tv_profit_friend_num)
    TextView tv_profit_friend_num;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_live_value)
    TextView tv_live_value;

    @BindView(R.id.viewflipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.scrollview)
    NestedScrollView scrollView;

    /**
     * True shows the "zhu" income fields, false the friend and total income fields; every mode
     * switch in onClick sets it before calling bindProfitInfo.
     */
    private boolean isZhuMode = false;
    /**
     * Tracks which of line_profit_top and line_is_friend is visible; line_is_open flips it
     * together with the label text.
     */
    private boolean isExpanded = false;
    /**
     * Set only by the line_profit_zhu and line_profit_friend clicks, always as the opposite of
     * isZhuMode there.
     */
    private boolean isFriendSelected = false;
    /**
     * Holds the most recent bean from showProfitInfo; it stays null until the first load succeeds,
     * which is why every rebind in onClick checks it.
     */
    private ProfitInfoBean profitInfo;

    /**
     * Supplies the presenter that every getP() call in this class goes through.
     */
    @Override
    public ProfitPresenter newP() {
        return new ProfitPresenter();
    }

    public static ProfitFragment newInstance() {
        return new ProfitFragment();
    }

    /**
     * Starts both requests once on creation, but the pull-to-refresh listener reloads only the
     * profit info, so notices are fetched a single time.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        twinklingRefreshLayout.setHeaderView(new SinaRefreshView(context));
        // Only pull-down refresh is used; load-more is switched off because nothing here pages
        // data.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ProfitFragment.this.getP().loadProfitInfo();
            }
        });

        getP().loadProfitInfo();
        getP().loadNotices();

        //首次进入时弹出邀请奖励对话框
        SharedPreferences sp = getActivity().getSharedPreferences("FIRST", Context.MODE_PRIVATE);
        // The flag defaults to true, so a missing key counts as the first visit; once false is
        // stored, later calls skip the invite dialog.
        Boolean istrue = sp.getBoolean("FIRST", true);
        if (istrue) {
            // commit() writes synchronously before the dialog opens, so the flag is saved even if
            // the user leaves while the dialog is up.
            sp.edit().putBoolean("FIRST", false).commit();
            showInviteRewardDialog();
        }
    }



    /**
     * Called with loaded data. It stops the refresh spinner, caches the bean for later mode
     * switches and renders it. It then shows at most one prompt.
     */
    public void showProfitInfo(ProfitInfoBean profitInfoBean) {
        finishRefresh();
        profitInfo = profitInfoBean;
        bindProfitInfo(profitInfo);
        // The else-if gives the stage prompt priority: with process 100 and zhu_process 100, only
        // the next-stage dialog appears and the zhu tip is not shown.
        if (profitInfoBean.getProcess() >= 100) {
            showNextStageDialog();
        } else if (profitInfoBean.getZhu_process() >= 100) {
            CommonDialog.showCommon(context, getString(R.string.warm_prompt), getString(R.string.fenghong_zhu_process_finish_tips));
        }
    }

    /**
     * Public entry for outside callers to reload profit info; notices are not reloaded.
     */
    public void refreshData() {
        getP().loadProfitInfo();
    }

    /**
     * Asks for confirmation before claimProfit; the stage only advances if the user presses the
     * positive button.
     */
    private void showNextStageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("是否进入下一个阶段?");
        builder.setMessage("当前收益将直接转为用户钱包余额，阶段越高，收益倍率越高");
        // A null listener makes Cancel just close the dialog, with no request sent.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sent only from the positive button; any refreshed figures must come back through
                // the presenter's own callbacks.
                getP().claimProfit();
            }
        });
        builder.show();
    }

    /**
     * Writes the fields shared by both modes first, then fills one fixed set of views from either
     * the friend or the zhu getters. Both modes use the same views, so switching modes overwrites
     * every value and leaves nothing stale from the other mode.
     */
    private void bindProfitInfo(ProfitInfoBean profitInfoBean) {
        StringBuffer stringBuffer = new StringBuffer();
        // For example, expect_amount 12.5, process 40 and rate_text "2" build "已解锁12.5元，进度40%
        // 2倍加速".
        stringBuffer.append("已解锁")
                .append(profitInfoBean.getExpect_amount()).append("元，"
        ).append("进度").append(profitInfoBean.getProcess()).append("%").append(" ")
                .append(profitInfoBean.getRate_text())
                .append("倍加速");

        tv_profit_unlock.setText(stringBuffer.toString());


        // The same process value drives both the text above and this bar, so they always show the
        // same percentage.
        barstage.setPercentage(profitInfoBean.getProcess());

        tvFenghong.setText("我的分红珠：" + profitInfoBean.getZhu_process() + "%");

        personBar.setPercentage(profitInfoBean.getZhu_process());
        tv_live.setText("第" + profitInfoBean.getLevel() + "阶段");
        tv_live_value.setText(""+profitInfoBean.getFull_amount());
        tv_person_profit.setText(profitInfoBean.getZhu_process() + "%");
        tv_profit_friend_num.setText(profitInfoBean.getFriend_count());
        // Stores the friend count as text in SharedPref under "friendCount" on every bind, so
        // other screens can read it.
        SharedPref.getInstance(getActivity()).putString("friendCount", profitInfoBean.getFriend_count() + "");
        tv_today_accelerate.setText(profitInfoBean.getRate_text() + "倍加速");
        tv_day_accelerate.setText(profitInfoBean.getRate_text() + "倍加速");

        // In friend mode the four accelerate labels repeat rate_text; in zhu mode the same labels
        // show per-day counts with the "颗" suffix.
        if (!isZhuMode) {
            //好友收益
            tv_earn_a_price.setText(profitInfoBean.getChild_yesterday_income() + "");
            tv_earn_d_price.setText(profitInfoBean.getSub_child_yesterday_income() + "");
            tv_earn_day_a.setText(profitInfoBean.getChild_today_income() + "");
            tv_earn_day_d.setText(profitInfoBean.getSub_child_today_income() + "");
            tv_earn_a_accelerate.setText(profitInfoBean.getRate_text() + "倍加速");
            tv_earn_d_accelerate.setText(profitInfoBean.getRate_text() + "倍加速");
            tv_earn_day_c.setText(profitInfoBean.getRate_text() + "倍加速");
            tv_earn_day_f.setText(profitInfoBean.getRate_text() + "倍加速");


            tv_earn_price.setText(profitInfoBean.getYesterday_income() + "");
            tv_earn_day_price.setText(profitInfoBean.getToday_income() + "");
            // tv_today_price and tv_day_price mirror tv_earn_price and tv_earn_day_price, so each
            // pair always shows the same yesterday and today figures.
            tv_today_price.setText(profitInfoBean.getYesterday_income() + "");
            tv_day_price.setText(profitInfoBean.getToday_income() + "");
        } else {
            tv_earn_a_price.setText(profitInfoBean.getChild_yesterday_zhu_income() + "");
            tv_earn_d_price.setText(profitInfoBean.getSub_child_yesterday_zhu_income() + "");
            tv_earn_day_a.setText(profitInfoBean.getChild_today_zhu_income() + "");
            tv_earn_day_d.setText(profitInfoBean.getSub_child_today_zhu_income() + "");
            tv_earn_a_accelerate.setText(profitInfoBean.getChild_yesterday_f_zhu_count() + "颗");
            tv_earn_d_accelerate.setText(profitInfoBean.getSub_child_yesterday_f_zhu_count() + "颗");
            tv_earn_day_c.setText(profitInfoBean.getChild_today_f_zhu_count() + "颗");
            tv_earn_day_f.setText(profitInfoBean.getSub_child_today_f_zhu_count() + "颗");


            tv_earn_price.setText(profitInfoBean.getYesterday_zhu_income() + "");
            tv_earn_day_price.setText(profitInfoBean.getToday_zhu_income() + "");

            tv_today_price.setText(profitInfoBean.getYesterday_zhu_income() + "");
            tv_day_price.setText(profitInfoBean.getToday_zhu_income() + "");
        }
    }


    /**
     * Only the primary action does anything, opening InviteFriendsActivity; the other two
     * callbacks are left empty on purpose, so those dialog actions have no effect.
     */
    private void showInviteRewardDialog() {
        ProfitFastDialog fastDialog = ProfitFastDialog.showProfitFast(context, getString(R.string.invite_reward_title), getString(R.string.invite_reward_profit));
        fastDialog.setListener(new DialogActionListener() {
            @Override
            public void onPrimaryAction() {
                InviteFriendsActivity.launch(getActivity());

            }

            @Override
            public void onSecondaryAction(String secondaryTitle) {

            }

            @Override
            public void onTextResult(String result) {

            }
        });
        fastDialog.show();
    }


    /**
     * One handler for all listed view ids. Mode tabs change isZhuMode and rebind from the cache,
     * sharing paths capture a view or open the poster screen, and info icons open dialogs or the
     * help page.
     */
    @OnClick({R.id.iv_profit_sun, R.id.line_is_open, R.id.line_profit_zhu, R.id.line_profit_friend,
            R.id.img_tips, R.id.img_question, R.id.iv_profit_show_person, R.id.iv_profit_show_friend, R.id.iv_profit_show_zhu, R.id.rel_profit_friend, R.id.tv_all_profit, R.id.tv_pets_share_profits, R.id.line_profit_explain,
            R.id.tv_fenhonzhu_tips, R.id.frame_share_qrcode, R.id.frame_share_profits, R.id.iv_profit_friend, 2131231618})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_profit_friend:
                // Every path into SharePosterActivity first writes an empty "poster" value to
                // SharedPref.
                SharedPref.getInstance(getActivity()).putString("poster", "");
                SharePosterActivity.launchWithTitle(getActivity(), "邀请好友赚钱");
                break;
            case R.id.iv_profit_sun:
                SharedPref.getInstance(getActivity()).putString("poster", "");
                // Records the analytics event, then starts an asynchronous capture of
                // line_profit_image; the file comes back through onPosterReady.
                UmengUtils.onEvent(getActivity(), "app_profit_002");
                // This progress message is closed by getLoadingDialog().dismiss() in onPosterReady or hideLoading. A
                // save path that reaches neither leaves it showing.
                getLoadingDialog().show("保存截图中...", true);
                getP().saveViewAsImage(line_profit_image);
                break;

            // Shows the same title and text as the tv_fenhonzhu_tips dialog, but as a
            // ProfitFastDialog whose primary action opens the poster screen.
            case R.id.iv_profit_show_person:
                ProfitFastDialog fastDialog = ProfitFastDialog.showProfitFast(context, getString(R.string.looks_bonus_get_methods), getString(R.string.get_fenhonghun_method));
                fastDialog.setListener(new DialogActionListener() {
                    @Override
                    public void onPrimaryAction() {
                        SharedPref.getInstance(getActivity()).putString("poster", "");
                        SharePosterActivity.launchWithTitle(getActivity(), "邀请好友赚钱");
                    }

                    @Override
                    public void onSecondaryAction(String secondaryTitle) {

                    }

                    @Override
                    public void onTextResult(String result) {

                    }
                });

                fastDialog.show();
                break;
            // The friend and zhu info dialogs differ only in their text; both primary actions open
            // InviteFriendsActivity.
            case R.id.iv_profit_show_friend:
                ProfitFastDialog fastDialog1 = ProfitFastDialog.showProfitFast(context, getString(R.string.all_active_profits), getString(R.string.apprentice_profit_tips));
                fastDialog1.setListener(new DialogActionListener() {
                    @Override
                    public void onPrimaryAction() {
                        InviteFriendsActivity.launch(getActivity());

                    }

                    @Override
                    public void onSecondaryAction(String secondaryTitle) {

                    }

                    @Override
                    public void onTextResult(String result) {

                    }
                });
                fastDialog1.show();
                break;
            case R.id.iv_profit_show_zhu:
                ProfitFastDialog fastDialog2 = ProfitFastDialog.showProfitFast(context, getString(R.string.pets_share_profits), getString(R.string.px_profit_tips));
                fastDialog2.setListener(new DialogActionListener() {
                    @Override
                    public void onPrimaryAction() {
                        InviteFriendsActivity.launch(getActivity());

                    }

                    @Override
                    public void onSecondaryAction(String secondaryTitle) {

                    }

                    @Override
                    public void onTextResult(String result) {

                    }
                });
                fastDialog2.show();
                break;
            // Opens the same help page as line_profit_explain.
            case R.id.img_question:
                HtmlActivity.start(context, "https://link.example/s/profit-help", "收益说明");
                break;
            case R.id.img_tips:
                // The tip shown follows the current mode, so it matches the figures bindProfitInfo
                // last rendered.
                if (isZhuMode) {
                    CommonDialog.showCommon(context, getString(R.string.pets_share_profits), getString(R.string.px_profit_tips));

                } else {
                    CommonDialog.showCommon(context, getString(R.string.all_active_profits), getString(R.string.apprentice_profit_tips));
                }
                break;
            // Uses the same capture flow as iv_profit_sun, but captures llContent and closes the
            // dialog through the same onPosterReady or hideLoading callbacks.
            case R.id.frame_share_profits:
                SharedPref.getInstance(getActivity()).putString("poster", "");
                UmengUtils.onEvent(getActivity(), "app_profit_002");
                getLoadingDialog().show("保存截图中...", true);
                getP().saveViewAsImage(llContent);
                break;
            case R.id.frame_share_qrcode:
                // Logs an event different from the two capture paths and opens the poster screen
                // directly, without capturing any view.
                UmengUtils.onEvent(getActivity(), "app_profit_003");
                SharedPref.getInstance(getActivity()).putString("poster", "");
                SharePosterActivity.launchWithTitle(context, "推广二维码");
                break;
            case R.id.tv_fenhonzhu_tips:
                CommonDialog.showCommon(context, getString(R.string.looks_bonus_get_methods), getString(R.string.get_fenhonghun_method));
                break;
            // Only text colours and isZhuMode change here; isFriendSelected and the indicator
            // icons stay as they were.
            case R.id.tv_all_profit:
                isZhuMode = false;
                tvAllProfit.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                tvPetsShareProfits.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));

                // Before the first load there is nothing to render; the new mode takes effect when
                // showProfitInfo next binds.
                if (profitInfo != null) {
                    bindProfitInfo(profitInfo);
                }
                break;
            case R.id.tv_pets_share_profits:
                isZhuMode = true;
                tvAllProfit.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                tvPetsShareProfits.setTextColor(ContextCompat.getColor(context, R.color.main_color));

                if (profitInfo != null) {
                    bindProfitInfo(profitInfo);
                }
                break;
            case R.id.rel_profit_friend:
                MyTeamActivity.start(getActivity());
                break;
            case R.id.line_profit_explain:
                HtmlActivity.start(context, "https://link.example/s/profit-help", "收益说明");
                break;
            // Sets the zhu row red and the friend row black, and shows only the zhu indicator;
            // line_profit_friend does the opposite.
            case R.id.line_profit_zhu:
                isZhuMode = true;
                isFriendSelected = false;

                iv_is_friend.setVisibility(View.GONE);
                iv_is_zhu.setVisibility(View.VISIBLE);

                tv_profit_zhu_price.setTextColor(ContextCompat.getColor(context, R.color.red_de4307));
                tv_profit_zhu.setTextColor(ContextCompat.getColor(context, R.color.red_de4307));
                tv_profit_friend_price.setTextColor(ContextCompat.getColor(context, R.color.black));
                tv_profit_friend.setTextColor(ContextCompat.getColor(context, R.color.black));
                if (profitInfo != null) {
                    bindProfitInfo(profitInfo);
                }
                break;
            case R.id.line_profit_friend:
                isZhuMode = false;
                isFriendSelected = true;
                iv_is_friend.setVisibility(View.VISIBLE);
                iv_is_zhu.setVisibility(View.GONE);


                tv_profit_friend_price.setTextColor(ContextCompat.getColor(context, R.color.red_de4307));
                tv_profit_friend.setTextColor(ContextCompat.getColor(context, R.color.red_de4307));
                tv_profit_zhu_price.setTextColor(ContextCompat.getColor(context, R.color.black));
                tv_profit_zhu.setTextColor(ContextCompat.getColor(context, R.color.black));

                if (profitInfo != null) {
                    bindProfitInfo(profitInfo);
                }
                break;

            // The first tap hides line_profit_top and shows line_is_friend; the next tap restores
            // them, with tv_profit_open showing the action the next tap will perform.
            case R.id.line_is_open:

                if (isExpanded == false) {//收起

                    isExpanded = true;
                    line_profit_top.setVisibility(View.GONE);
                    line_is_friend.setVisibility(View.VISIBLE);
                    tv_profit_open.setText("收起");
                } else {//展开
                    isExpanded = false;
                    line_profit_top.setVisibility(View.VISIBLE);
                    line_is_friend.setVisibility(View.GONE);
                    tv_profit_open.setText("展开");
                }
                break;
        }
    }

    /**
     * Presenter callback after a capture succeeds: it closes the loading dialog opened in onClick,
     * then opens the poster screen with the saved file.
     */
    public void onPosterReady(File file) {
        getLoadingDialog().dismiss();
        SharePosterActivity.launchWithFile(context, file);
    }

    /**
     * Presenter callback for a capture that ends without a file, so the loading dialog does not
     * stay open.
     */
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    /**
     * Posting makes finishRefreshing run on the layout's UI queue after the current work, whatever
     * thread the presenter callback is on; a null field skips it.
     */
    private void finishRefresh() {
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    twinklingRefreshLayout.finishRefreshing();
                }
            });
        }
    }

    /**
     * Also ends the refresh, so a pull-to-refresh that gets a message instead of data does not
     * leave the spinner running.
     */
    public void showToast(String msg) {
        finishRefresh();
        ToastUtils.show(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profit;
    }

    /**
     * A null or empty list hides the flipper; otherwise one notice row is inflated per item and
     * appended in list order.
     */
    public void showNotices(List<NoticBean> list) {
        if (list != null && list.size() > 0) {
            mViewFlipper.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(context);
            // Rows are added to the flipper's existing children without clearing them first, so
            // each row shows the nickname, type and amount of one NoticBean.
            for (int n = 0; n < list.size(); ++n) {
                View view = mInflater.inflate(R.layout.layout_notic, null);
                TextView tv_notic_name = view.findViewById(R.id.tv_notic_name);
                TextView tv_notic_price = view.findViewById(R.id.tv_notic_price);
                TextView tv_notic_profit = view.findViewById(R.id.tv_notic_profit);
                tv_notic_name.setText("恭喜" + list.get(n).getNick_name() + "通过" + list.get(n).getType() + "获得");
                tv_notic_price.setText("￥" + list.get(n).getAmount() + "");
                tv_notic_profit.setText("元");
                mViewFlipper.addView(view);
            }
        } else {
            // GONE rather than INVISIBLE, so an empty notice area takes no space in the layout.
            mViewFlipper.setVisibility(View.GONE);
        }
    }

}
