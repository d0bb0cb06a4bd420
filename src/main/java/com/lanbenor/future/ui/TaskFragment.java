/*
 * Shows the signed-in user's power and pxb balances alongside cards for daily and one-time tasks,
 * and turns taps on those cards into screen launches or task-finish requests. Data goes out
 * through the TaskPresenter and comes back through the public callbacks: updateTaskStatus fills
 * the cards, while showSignInDialog, onTaskFailed and onRequestFailed handle sign-in results and
 * errors. RxBus events for user or task updates cause a redraw or a reload. Two boolean flags keep
 * the can-finish state from the latest task load and decide whether the exam and subscription
 * cards open their screens.
 */
package com.lanbenor.future.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.rxbus.RxBus;
import com.hjq.bar.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lanbenor.future.R;
import com.lanbenor.future.model.TaskInfoBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.UpdateTaskInfoEvent;
import com.lanbenor.future.model.event.UpdateUserInfoEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.entertainment.TaskPresenter;
import com.lanbenor.future.ui.dialog.AdBannerDialog;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.mine.MyCalculateActivity;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.task.CareForWechatSubscriptionActivity;
import com.lanbenor.future.ui.task.NeedReadBoforeExamActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class TaskFragment extends XFragment<TaskPresenter> {

    @BindView(R.id.titlebar1)
    TitleBar titlebar;
    @BindView(R.id.rel_online_30_mins)
    RelativeLayout rel_online_30_mins;
    @BindView(R.id.rel_sing_in)
    RelativeLayout rel_sing_in;
    @BindView(R.id.v_line_news_learning)
    View vLineNewsLearning;
    @BindView(R.id.rel_news_learning)
    RelativeLayout relNewsLearning;
    @BindView(R.id.v_line_binding_wechat)
    View vLineBindingWechat;
    @BindView(R.id.rel_wechat_subscription)
    RelativeLayout relWechatSsubscription;
    @BindView(R.id.rel_binding_wechat)
    RelativeLayout relBindingWechat;
    @BindView(R.id.rel_read_name)
    RelativeLayout relReadName;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout twinklingRefreshLayout;


    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.tv_my_calculate)
    TextView tvMyCalculate;
    @BindView(R.id.tv_my_pxb)
    TextView tvMyPxb;
    @BindView(R.id.tv_task_tag)
    TextView tvTaskTag;
    @BindView(R.id.tv_use_dan_count)
    TextView tvUseDanCount;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_task_online)
    TextView tvTaskOnline;
    @BindView(R.id.img_daily_sign_in)
    ImageView imgDailySignIn;
    @BindView(R.id.tv_daily_sign_in_tips)
    TextView tvDailySignInTips;
    @BindView(R.id.tv_daily_sign_in)
    TextView tvDailySignIn;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.img_online_30_mins)
    ImageView imgOnline30Mins;
    @BindView(R.id.tv_online_30_mins_tips)
    TextView tvOnline30MinsTips;
    @BindView(R.id.tv_online_30_mins)
    TextView tvOnline30Mins;
    @BindView(R.id.img_eed_12_dan)
    ImageView imgEed12Dan;
    @BindView(R.id.tv_eed_12_dan)
    TextView tvEed12Dan;
    @BindView(R.id.tv_feed_12_dan_tips)
    TextView tvFeed12DanTips;
    @BindView(R.id.tv_feed_12_dan)
    TextView tvFeed12Dan;
    @BindView(R.id.img_invite_friend)
    ImageView imgInviteFriend;
    @BindView(R.id.tv_invite_friends_tips)
    TextView tvInviteFriendsTips;
    @BindView(R.id.tv_inivte_friend)
    TextView tvInivteFriend;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.img_realname_auth)
    ImageView imgRealnameAuth;
    @BindView(R.id.tv_read_name_authentication_tips)
    TextView tvReadNameAuthenticationTips;
    @BindView(R.id.tv_read_name)
    TextView tvReadName;
    @BindView(R.id.new_user_learning)
    ImageView imgNewUserLearning;
    @BindView(R.id.tv_news_learning_tips)
    TextView tvNewsLearningTips;
    @BindView(R.id.img_binding_wechat)
    ImageView imgBindingWechat;
    @BindView(R.id.tv_binding_wechat_tips)
    TextView tvBindingWechatTips;
    @BindView(R.id.tv_binding_wechat)
    TextView tvBindingWechat;
    @BindView(R.id.img_concern_wechat_subscription)
    ImageView imgConcernWechatSubscription;
    @BindView(R.id.tv_care_for_wechat_subscription_tips)
    TextView tvCareForWechatSubscriptionTips;
    @BindView(R.id.tv_concern_wechat_subscription)
    TextView tvConcernWechatSubscription;
    @BindView(R.id.card_wechat_subscription)
    CardView cardWechatSubscription;
    @BindView(R.id.card_binding_wechat)
    CardView cardBindingWechat;
    @BindView(R.id.card_read_name_authentication)
    CardView cardReadNameAuthentication;
    @BindView(R.id.card_new_user_study)
    CardView cardNewUserStudy;

    // Hides the banner shortly after a sign-in request
    private CountDownTimer bannerHideTimer = new CountDownTimer(1000, 500) {
        // Empty because only the end of the 1000 ms countdown matters; the 500 ms tick interval
        // has no effect here.
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

            // Fires one second after a sign-in tap starts this timer, hiding the banner and its
            // close button together so neither is left showing alone.
            bannerContainer.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);

        }
    };

    /**
     * Starts false and is only set by updateTaskStatus when an ONCE_SUBSCRIPTION_FUWUHAO task
     * arrives, so a tap before the first load, or with no such task, shows the task-finished
     * toast.
     */
    private boolean wechatSubscriptionFinishable;
    /**
     * Same rule for the ONCE_EXAM task, read by the new-user-study card click.
     */
    private boolean examFinishable;

    /**
     * Builds a fresh TaskPresenter through newPresenter each time the base class asks.
     */
    @Override
    public TaskPresenter newP() {
        return newPresenter();
    }

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    /**
     * Runs once the views are bound. It sets up the title bar and pull-to-refresh, draws cached
     * user info, starts the first task load, subscribes to the two update events, then starts a
     * three-second banner timer.
     */
    @Override
    public void initData(Bundle bundle) {
        XLog.d("====TaskFragment");

        titlebar.setTitle(getString(R.string.task));
        titlebar.getLeftView().setVisibility(View.GONE);
        titlebar.getRightView().setVisibility(View.GONE);

        // Only pull-down refresh is used; load-more is turned off because the task list is a
        // single fixed page.
        twinklingRefreshLayout.setHeaderView(new SinaRefreshView(context));
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                // A pull reloads both task info and user info; stopRefreshing in the task or
                // failure callbacks ends the spinner.
                TaskFragment.this.getP().loadTaskInfo();
                TaskFragment.this.getP().loadUserInfo();
            }
        });

        // Draws from the locally held user right away so the balances appear before any network
        // reply.
        showUserInfo();

        // This dialog is dismissed by updateTaskStatus, onTaskFailed or onRequestFailed, so every
        // path out of loadTaskInfo must reach one of them.
        getLoadingDialog().show(null, true);
        getP().loadTaskInfo();

        // Subscribed with this fragment as the owner key; the handler only re-reads UserManager
        // and does not hit the network.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateUserInfoEvent>() {
            @Override
            public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
                handleUserInfoUpdate(updateUserInfoEvent);
            }

            public void handleUserInfoUpdate(UpdateUserInfoEvent updateUserInfoEvent) {
                showUserInfo();
            }
        });

        // Any UpdateTaskInfoEvent, whatever its content, triggers a full task reload.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateTaskInfoEvent>() {
            @Override
            public void onEvent(UpdateTaskInfoEvent updateTaskInfoEvent) {
                handleTaskInfoUpdate(updateTaskInfoEvent);
            }

            public void handleTaskInfoUpdate(UpdateTaskInfoEvent updateTaskInfoEvent) {
                TaskFragment.this.getP().loadTaskInfo();
            }
        });

        // Separate one-shot timer that hides the banner three seconds after setup, whether or not
        // the user signs in.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                bannerContainer.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                cancel();
            }
        }.start();

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Bound to the view ids listed; the user must exist in UserManager, otherwise every tap is
     * ignored.
     */
    @OnClick({2131231112, 2131231110, 2131231659, 2131231546, 2131230840, 2131231639, 2131230832, 2131230851,
            2131230839, 2131231509})
    public void onClick(View view) {

        UserBean user = UserManager.getUser();
        if (user == null) {
            return;
        }

        switch (view.getId()) {

            case R.id.card_new_user_study:
                // Identity verification comes first: an unverified user is sent to real-name
                // authentication even when the exam task is still open.
                if (!UserManager.getUser().getVerify_identity()) {
                    ToastUtils.show(context, getString(R.string.please_realname_auth_first));
                    RealnameAuthenticationActivity.start(context);
                    return;
                }
                // examFinishable holds the last loaded ONCE_EXAM state; false means done or not
                // yet loaded.
                if (!examFinishable) {
                    ToastUtils.show(context, getString(R.string.task_has_bean_finish));
                    return;
                }

                NeedReadBoforeExamActivity.start(context);
                break;
            case R.id.card_wechat_subscription:

                // Same two gates as the study card, in the same order, using the subscription
                // flag.
                if (!UserManager.getUser().getVerify_identity()) {
                    ToastUtils.show(context, getString(R.string.please_realname_auth_first));
                    RealnameAuthenticationActivity.start(context);
                    return;
                }

                if (!wechatSubscriptionFinishable) {
                    ToastUtils.show(context, getString(R.string.task_has_bean_finish));
                    return;
                }

                CareForWechatSubscriptionActivity.start(context);
                break;
            case R.id.tv_eed_12_dan:
                // Sends an app-defined broadcast action with extra "temp" set to "Task" rather
                // than opening a screen; a receiver registered for that action decides what
                // happens next.
                Intent i = new Intent("com.lanbenor.future.Broad");
                i.putExtra("temp", "Task");
                getActivity().sendBroadcast(i);
                break;
            case R.id.tv_inivte_friend:
                InviteFriendsActivity.launch(context);
                break;
            case R.id.tv_read_name:
                RealnameAuthenticationActivity.start(context);
                break;
            // The loading dialog is closed by showSignInDialog on success or by onTaskFailed on
            // error. The banner timer starts at the same moment as the request, so the banner
            // hides after one second whatever the reply.
            case R.id.tv_sign_in:
                getLoadingDialog().show(null, true);
                getP().finishTask("TODAY_SIGN");
                bannerHideTimer.start();
                break;

            // These two rows open the balance detail screens with no user-state checks beyond the
            // null check above.
            case R.id.ll_my_calculate:
                MyCalculateActivity.launch(context);
                break;
            case R.id.ll_my_pxb:
                MyPXBActivity.start(context);
                break;
        }
    }

    /**
     * Plain factory with no arguments; the presenter gets its view through the base class.
     */
    public TaskPresenter newPresenter() {
        return new TaskPresenter();
    }

    /**
     * Posts the event that this fragment's own subscription handles, so calling it redraws the
     * balances here and in any other subscriber.
     */
    public void postUserInfoUpdate() {
        BusProvider.getBus().post(new UpdateUserInfoEvent());
    }

    /**
     * Returns without touching the views when no user is stored, leaving whatever text was there
     * before.
     */
    private void showUserInfo() {
        UserBean user = UserManager.getUser();
        if (user == null) {
            return;
        }
        tvMyCalculate.setText(user.getPower() + "");
        // Pattern "0.000" always shows three decimals, e.g. a pxb of 2 shows as "2.000".
        DecimalFormat df = new DecimalFormat("0.000");
        tvMyPxb.setText(df.format(user.getPxb()) + "");
        tvTaskTag.setText(user.getPower_tag());
    }

    /**
     * Applies one task-info response. It first closes the loading dialog and refresh spinner, then
     * fills the summary line and each known task card. Both lists are iterated directly, so they
     * must not be null, though null entries are skipped. Task types are matched by exact string,
     * and unknown types are ignored. Rows are made visible but never hidden here.
     */
    public void updateTaskStatus(TaskInfoBean.InfoBean data, List<TaskInfoBean.TaskBean.TodayBean> todayTasks,
            List<TaskInfoBean.TaskBean.OnceBean> onceTasks) {
        getLoadingDialog().dismiss();
        stopRefreshing();

        // data may be null; the summary texts then keep their earlier values, e.g. use_dan_count 3
        // gives "已喂养3/12个灵丹".
        if (data != null) {
            tvUseDanCount.setText("已喂养" + data.getUse_dan_count() + "/12个灵丹");
            tvOnlineTime.setText("累计在线" + data.getOnline_minute() + "分钟");
            tvTaskOnline.setText("已连续签到" + data.getSignCount() + "天");
        }

        for (TaskInfoBean.TaskBean.TodayBean todayTask : todayTasks) {
            if (todayTask != null) {
                XLog.d("task-1-", todayTask.isCanFinish() + "");
                // Daily sign-in: if it can be finished, the button is enabled on the "true"
                // background; otherwise it is disabled with white text on the "false" background.
                if ("TODAY_SIGN".equals(todayTask.getType())) {
                    rel_sing_in.setVisibility(View.VISIBLE);
                    if (todayTask.isCanFinish()) {
                        tvSignIn.setText("立即签到");
                        tvSignIn.setEnabled(true);
                        tvSignIn.setBackgroundResource(R.mipmap.mine_true);
                        imgDailySignIn.setVisibility(View.GONE);
                    } else {
                        tvSignIn.setEnabled(false);
                        // Text color is set to white only in this branch, so it stays white if a
                        // later load makes the task finishable again.
                        tvSignIn.setTextColor(getResources().getColor(R.color.white));
                        tvSignIn.setText("已完成");
                        imgDailySignIn.setVisibility(View.GONE);
                        tvSignIn.setBackgroundResource(R.mipmap.mine_false);
                    }
                    tvDailySignIn.setText(todayTask.getName());
                    tvDailySignInTips.setText(todayTask.getDescription());

                } else if ("TODAY_ONLINE".equals(todayTask.getType())) {
                    rel_online_30_mins.setVisibility(View.VISIBLE);
                    if (todayTask.isCanFinish()) {
                        imgOnline30Mins.setVisibility(View.GONE);
                    } else {
                        imgOnline30Mins.setVisibility(View.GONE);
                    }
                    tvOnline30Mins.setText(todayTask.getName());
                    tvOnline30MinsTips.setText(todayTask.getDescription());
                } else if ("TODAY_USE_DAN".equals(todayTask.getType())) {
                    if (todayTask.isCanFinish()) {
                        tvEed12Dan.setText("立即喂养");
                        tvEed12Dan.setEnabled(true);
                        imgEed12Dan.setVisibility(View.GONE);
                        tvEed12Dan.setBackgroundResource(R.mipmap.mine_true);
                    } else {
                        tvEed12Dan.setText("已完成");
                        tvEed12Dan.setTextColor(getResources().getColor(R.color.white));
                        tvEed12Dan.setEnabled(false);
                        imgEed12Dan.setVisibility(View.GONE);
                        tvEed12Dan.setBackgroundResource(R.mipmap.mine_false);
                    }
                    tvFeed12Dan.setText(todayTask.getName());
                    tvFeed12DanTips.setText(todayTask.getDescription());
                } else if ("TODAY_RELATION".equals(todayTask.getType())) {
                    // The invite button stays enabled and labelled the same in both branches; only
                    // the count text differs.
                    if (todayTask.isCanFinish()) {
                        tvInivteFriend.setText("立即邀请");
                        tvInivteFriend.setEnabled(true);
                        // The count reads from data, e.g. relationCount 2 and relation_times 5
                        // give "邀请2/5名好友"; a null data leaves it unchanged.
                        if (data != null) {
                            tvInviteFriends.setText("邀请" + data.getRelationCount() + "/" + data.getRelation_times() + "名好友");
                        }
                        tvInivteFriend.setBackgroundResource(R.mipmap.mine_true);
                        imgInviteFriend.setVisibility(View.GONE);
                    } else {
                        tvInivteFriend.setText("立即邀请");
                        // When the task cannot be finished the count is fixed at 5/5 instead of
                        // reading data.
                        tvInviteFriends.setText("邀请5/5名好友");
                        imgInviteFriend.setVisibility(View.GONE);
                        tvInivteFriend.setBackgroundResource(R.mipmap.mine_true);
                    }
                    // Reward hint built from the task, e.g. power_amount 10 gives "邀请1位好友+10算力".
                    tvInviteFriendsTips.setText("邀请1位好友+" + todayTask.getPower_amount() + "算力");
                }
            }
        }
        for (TaskInfoBean.TaskBean.OnceBean onceTask : onceTasks) {
            if (onceTask != null) {
                // Real-name task: shows its row, card and divider, then sets the button state the
                // same way as sign-in.
                if ("ONCE_IDENTIFY".equals(onceTask.getType())) {
                    relReadName.setVisibility(View.VISIBLE);
                    vLineBindingWechat.setVisibility(View.VISIBLE);
                    cardReadNameAuthentication.setVisibility(View.VISIBLE);
                    tvReadNameAuthenticationTips.setText(onceTask.getDescription());
                    if (onceTask.isCanFinish()) {
                        tvReadName.setText("立即认证");
                        tvReadName.setEnabled(true);
                        tvReadName.setBackgroundResource(R.mipmap.mine_true);
                        imgRealnameAuth.setVisibility(View.GONE);
                    } else {
                        tvReadName.setText("已完成");
                        tvReadName.setEnabled(false);
                        tvReadName.setBackgroundResource(R.mipmap.mine_false);
                        tvReadName.setTextColor(getResources().getColor(R.color.white));
                        imgRealnameAuth.setVisibility(View.GONE);
                    }

                } else if ("ONCE_BIND_WEIXIN".equals(onceTask.getType())) {
                    // WeChat binding task shows its row and card but does not change any divider.
                    relBindingWechat.setVisibility(View.VISIBLE);
                    cardBindingWechat.setVisibility(View.VISIBLE);
                    tvBindingWechatTips.setText(onceTask.getDescription());
                    if (onceTask.isCanFinish()) {
                        tvBindingWechat.setEnabled(true);
                        tvBindingWechat.setText("立即绑定");
                        tvBindingWechat.setBackgroundResource(R.mipmap.mine_true);
                        imgBindingWechat.setVisibility(View.GONE);
                    } else {
                        tvBindingWechat.setEnabled(false);
                        tvBindingWechat.setText("已完成");
                        tvBindingWechat.setBackgroundResource(R.mipmap.mine_false);
                        tvBindingWechat.setTextColor(getResources().getColor(R.color.white));
                        imgBindingWechat.setVisibility(View.GONE);
                    }

                } else if ("ONCE_SUBSCRIPTION_FUWUHAO".equals(onceTask.getType())) {
                    relWechatSsubscription.setVisibility(View.VISIBLE);
                    vLineNewsLearning.setVisibility(View.VISIBLE);
                    cardWechatSubscription.setVisibility(View.VISIBLE);

                    // Flag saved before the views are updated so the card click uses the same
                    // state that is drawn here.
                    wechatSubscriptionFinishable = onceTask.isCanFinish();
                    tvCareForWechatSubscriptionTips.setText(onceTask.getDescription());
                    if (onceTask.isCanFinish()) {
                        tvConcernWechatSubscription.setText("马上关注");

                        imgConcernWechatSubscription.setVisibility(View.GONE);
                        tvConcernWechatSubscription.setBackgroundResource(R.mipmap.mine_true);

                    } else {
                        tvConcernWechatSubscription.setText("已完成");
                        tvConcernWechatSubscription.setEnabled(false);
                        imgConcernWechatSubscription.setVisibility(View.GONE);
                        tvConcernWechatSubscription.setBackgroundResource(R.mipmap.mine_false);
                        tvConcernWechatSubscription.setTextColor(getResources().getColor(R.color.white));

                    }

                } else if ("ONCE_EXAM".equals(onceTask.getType())) {
                    relNewsLearning.setVisibility(View.VISIBLE);
                    cardNewUserStudy.setVisibility(View.VISIBLE);
                    // Only the flag and description depend on this task; both image branches hide
                    // the image the same way.
                    examFinishable = onceTask.isCanFinish();
                    tvNewsLearningTips.setText(onceTask.getDescription());
                    if (onceTask.isCanFinish()) {
                        imgNewUserLearning.setVisibility(View.GONE);
                    } else {
                        imgNewUserLearning.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Called with the finished task type. Only "TODAY_SIGN" reloads user info and shows the ad
     * dialog; any other type just closes the loading dialog.
     */
    public void showSignInDialog(String wxPublic) {
        getLoadingDialog().dismiss();

        if ("TODAY_SIGN".equals(wxPublic)) {
            getP().loadUserInfo();
            AdBannerDialog adDialog = AdBannerDialog.create(context);
            adDialog.setListener(new DialogActionListener() {
                @Override
                public void onTextResult(String msg) {
                    // A text result from the dialog reloads the task list so the sign-in card
                    // shows its finished state; the other two dialog actions do nothing.
                    TaskFragment.this.getP().loadTaskInfo();
                }

                @Override
                public void onPrimaryAction() {

                }

                @Override
                public void onSecondaryAction(String s) {

                }
            });
            adDialog.show();
        }
    }

    /**
     * Toasts the server message except for TODAY_ONLINE and ONCE_EXAM failures, which stay silent;
     * the loading dialog is closed in every case.
     */
    public void onTaskFailed(String type, String message) {
        if (!"TODAY_ONLINE".equals(type) && !"ONCE_EXAM".equals(type)) {
            ToastUtils.show(context, message);
        }
        getLoadingDialog().dismiss();
    }

    /**
     * Skips when the layout is not bound. finishRefreshing is posted to the view's queue, so it
     * runs on the UI thread after the current frame's work.
     */
    private void stopRefreshing() {
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.post(new Runnable() {
                public void run() {
                    twinklingRefreshLayout.finishRefreshing();
                }
            });
        }
    }

    /**
     * General failure path: ends the refresh and loading indicators and shows the message, but
     * leaves the task cards as they were.
     */
    public void onRequestFailed(String message) {
        stopRefreshing();
        ToastUtils.show(context, message);
        getLoadingDialog().dismiss();
    }

}
