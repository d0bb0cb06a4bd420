/*
 * Renders the signed-in user's profile page: avatar, name, tags, balances, red-packet task labels
 * and buttons, an ad banner and a flipping notice list, and routes taps to other screens. initData
 * first sets up pull-to-refresh and two RxBus subscriptions, then asks MinePresenter for the user
 * centre, red-packet status, notices and user. The public show* methods and refresh() take that
 * data and draw it. showUserCenter stores the UserCenterBean in a field that every red-packet
 * click reads, so claim taps do nothing until it has been shown once. A claim opens a
 * RedPacketDialog whose text result goes to loadRedPacket, and both showRedPacket and showMessage
 * close that dialog before showing their result.
 */
package com.lanbenor.future.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.rxbus.RxBus;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lanbenor.future.R;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.RedPackageStatusBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.UserCenterBean;
import com.lanbenor.future.model.event.RefreshRedPacketEvent;
import com.lanbenor.future.model.event.UpdateUserInfoEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.entertainment.MinePresenter;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.RedPacketOpendActivity;
import com.lanbenor.future.ui.banner.SimpleBannerHolder;
import com.lanbenor.future.ui.mine.CommunityRankActivity;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.mine.MyCalculateActivity;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.mine.MyTeamActivity;
import com.lanbenor.future.ui.mine.MyWalletActivity;
import com.lanbenor.future.ui.mine.PersonalInfoActivity;
import com.lanbenor.future.ui.mine.SettingActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;
import com.lanbenor.future.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends XFragment< MinePresenter> {
    /**
     * Last bean passed to showUserCenter. It stays null until then, and each claim case in onClick
     * returns early while it or its task is null.
     */
    private UserCenterBean userCenter;

    /**
     * Claim dialog opened by the most recent claim tap. showRedPacket and showMessage stop its
     * animation, dismiss it and clear it, so no later result touches a dismissed dialog.
     */
    private RedPacketDialog rewardDialog;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stag1)
    TextView tvTag1;
    @BindView(R.id.tv_stag2)
    TextView tvTag2;
    @BindView(R.id.tv_stag3)
    TextView tvTag3;
    @BindView(R.id.tv_mine_top_pxb)
    TextView tv_mine_top_pxb;
    @BindView(R.id.tv_mine_top_sl)
    TextView tv_mine_top_sl;
    @BindView(R.id.tv_mine_top_qb)
    TextView tv_mine_top_qb;
    @BindView(R.id.tv_mine_code)
    TextView tv_mine_code;
    @BindView(R.id.tv_mine_pxb)
    TextView tv_mine_pxb;
    @BindView(R.id.tv_work_red_packet)
    TextView tv_work_red_packet;
    @BindView(R.id.tv_random_red_packet)
    TextView tv_random_red_packet;
    @BindView(R.id.tv_upgrade_red_packet)
    TextView tv_upgrade_red_packet;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_mine_packets)
    TextView tv_mine_packets;
    @BindView(R.id.tv_live_mine_packet)
    TextView tv_live_mine_packet;
    @BindView(R.id.tv_mine_nomal)
    TextView tv_mine_nomal;
    @BindView(R.id.tv_live_mine_rpacket)
    TextView tv_live_mine_rpacket;
    @BindView(R.id.tv_mine_w_packet)
    TextView tv_mine_w_packet;


    @BindView(R.id.ll_notication)
    LinearLayout llNotication;
    @BindView(R.id.viewflipper)
    ViewFlipper mViewFlipper;

    /**
     * Plain factory that takes no arguments and attaches no Bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initData(Bundle bundle) {
        // Load-more is turned off, so only a pull-down fires the listener. A pull re-requests the
        // user alone and leaves the user centre, status and notices as they are.
        twinklingRefreshLayout.setHeaderView(new SinaRefreshView(context));
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                MineFragment.this.getP().refreshUser();
            }
        });

        // A red-packet refresh event reloads both the user and the red-packet status. The
        // update-user event below reloads only the user. Both use this fragment as the subscriber
        // object.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRedPacketEvent>() {
            @Override
            public void onEvent(RefreshRedPacketEvent refreshRedPacketEvent) {
                getP().refreshUser();
                getP().loadRedPackageStatus();
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateUserInfoEvent>() {
            @Override
            public void onEvent(UpdateUserInfoEvent o) {
                getP().refreshUser();

            }
        });

        // The start-up loads come after the refresh listener and both subscriptions are in place,
        // so those hooks are already active while the first data is being fetched.
        getP().loadUserCenter();
        getP().loadRedPackageStatus();
        getP().loadNotices();
        getP().refreshUser();
    }

    /**
     * Fills the header from a UserBean. Numeric fields are appended to an empty string so that
     * setText gets text rather than a value it could read as a string resource id.
     */
    public void showUserInfo(UserBean user) {


        cn.droidlover.xdroidmvp.log.XLog.d("user:" + user);

        // The avatar is loaded as a circle through the library's image loader, with no extra
        // options passed.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCircle(user.getAvatar(), imgAvatar, null);
        tvName.setText(user.getNickname());
        tv_mine_top_pxb.setText(user.getPxb() + "");
        tv_mine_top_sl.setText(user.getPower() + "");
        tv_mine_top_qb.setText(user.getWallet() + "");
        tv_mine_code.setText(user.getInvite_code()+"");

        // Tag 1 appears only for a verified identity and always shows the fixed string resource.
        // Tags 2 and 3 show server text and are hidden when that text is null or empty, since
        // TextUtils.isEmpty covers both cases.
        if (user.getVerify_identity()) {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setText(getString(R.string.read_name_authentication));
        } else {
            tvTag1.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(user.getUser_tag())) {
            tvTag2.setVisibility(View.GONE);
        } else {
            tvTag2.setVisibility(View.VISIBLE);
            tvTag2.setText(user.getUser_tag());
        }

        if (TextUtils.isEmpty(user.getPower_tag())) {
            tvTag3.setVisibility(View.GONE);
        } else {
            tvTag3.setVisibility(View.VISIBLE);
            tvTag3.setText(user.getPower_tag());
        }
    }

    /**
     * The banner's visibility follows whether ads has any items, but pages are set in every case,
     * from an empty list when ads is null or empty. Each call turns on looping and restarts
     * auto-turning at 3500 ms.
     */
    private void setupBanner(final List<UserCenterBean.AdsBean> ads) {
        if (ads != null && ads.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
        // Image URLs are collected in ad order, so page position i in the click callback indexes
        // straight back into ads.
        List<String> imgUrlList = new ArrayList<>();
        if (ads != null) {
            for (UserCenterBean.AdsBean ad : ads) {
                imgUrlList.add(ad.getImage());
            }
        }
        convenientBanner.setCanLoop(true);
        convenientBanner.startTurning(3500L);
        convenientBanner
                .setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public SimpleBannerHolder createHolder() {
                        return new SimpleBannerHolder();
                    }
                }, imgUrlList)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // i is the clicked page position. Taps open the ad's url in HtmlActivity with an
                // empty title argument. An ad that is null or has an empty url does nothing.
                UserCenterBean.AdsBean ad = ads.get(i);
                if (ad != null) {
                    if (!TextUtils.isEmpty(ad.getUrl())) {
                        HtmlActivity.start(context, ad.getUrl(), "");
                    }
                }
            }
        });
    }

    // 个人中心信息
    public void showUserCenter(UserCenterBean userCenter) {
        // Storing the bean here is what enables the claim taps. finishRefreshing ends any pull
        // spinner that is still showing, and the three task notes fill their labels.
        cn.droidlover.xdroidmvp.log.XLog.d("userCenter:" + userCenter);
        this.userCenter = userCenter;
        finishRefreshing();
        tv_mine_pxb.setText(userCenter.getTask().getNormal().getNote());
        tv_mine_packets.setText(userCenter.getTask().getFinish().getNote());
        // User level decides only where the label text comes from: level 4 and above use a
        // literal, lower levels use the string resource. Both branches show the same level-up
        // note.
        if(UserManager.getUser().getLevel() >=4){
            //显示名称“升级红包”
            tv_live_mine_rpacket.setText("升级红包");
            tv_mine_w_packet.setText(userCenter.getTask().getLevel_up().getNote());
        }else{
            //显示资源中的名称
            tv_live_mine_rpacket.setText(getString(R.string.update_red_packet));
            tv_mine_w_packet.setText(userCenter.getTask().getLevel_up().getNote());
        }
        setupBanner(userCenter.getAds());

    }

    /**
     * A null or empty list hides the flipper. Otherwise each notice is inflated into one
     * layout_notic row and added to the flipper in list order.
     */
    public void showNotices(List<NoticBean> notices) {
        if (notices != null && notices.size() > 0) {

            mViewFlipper.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < notices.size(); i++) {

                // The row is inflated with a null parent, so its layout params come from the
                // flipper when addView is called.
                View view = inflater.inflate(R.layout.layout_notic, null);

                TextView tv_notic_name = view.findViewById(R.id.tv_notic_name);
                TextView tv_notic_price = view.findViewById(R.id.tv_notic_price);
                TextView tv_notic_profit = view.findViewById(R.id.tv_notic_profit);
                // The row text is built from the notice's nick name, type and amount. The price
                // view gets the amount with a currency sign in front, and a separate view holds
                // the unit.
                tv_notic_name.setText("恭喜"+notices.get(i).getNick_name()+"通过"+notices.get(i).getType()+"获得");
                tv_notic_price.setText("￥"+notices.get(i).getAmount());
                tv_notic_profit.setText("元");
                mViewFlipper.addView(view);
            }
        } else {
            mViewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Closes any open claim dialog, stopping its animation before dismissing it, then opens the
     * result screen with the packet's amount and balance.
     */
    public void showRedPacket(RedPacketBean packet) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.stopAnimation();
            rewardDialog.dismiss();
            rewardDialog=null;
        }
        RedPacketOpendActivity.launch(context, packet.getAmount(), packet.getBalance());

    }

    /**
     * Does the same dialog teardown as showRedPacket, then shows the message as a toast, so a text
     * result also ends the claim dialog.
     */
    public void showMessage(String message) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.stopAnimation();
            rewardDialog.dismiss();
            rewardDialog=null;
        }

        ToastUtils.show(context, message);
    }

    /**
     * Only stops the pull spinner and reloads nothing.
     */
    public void refresh() {
        finishRefreshing();
    }

    /**
     * Each of the three buttons switches between a claim style, with a mine_true background and
     * black text, and a pending style, with a mine_false background and white text that shows what
     * is still needed.
     */
    public void showRedPacketStatus(RedPackageStatusBean statusBean) {
        // Only a finished task with claiming allowed shows the claim button; otherwise it asks to
        // finish the task.
        if (statusBean.isCan_task_receive() && statusBean.isIs_task_finish()) {
            tv_work_red_packet.setText("领取");
            tv_work_red_packet.setBackgroundResource(R.mipmap.mine_true);
            tv_work_red_packet.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_work_red_packet.setBackgroundResource(R.mipmap.mine_false);
            tv_work_red_packet.setTextColor(getResources().getColor(R.color.white));
            tv_work_red_packet.setText("去完成");
        }

        // When the level packet cannot be claimed, the button shows how many levels are still
        // missing. For example, getDis_next_level() returning 2 gives "还差2级".
        if (statusBean.isCan_level_receive()) {
            tv_random_red_packet.setText("领取");
            tv_random_red_packet.setBackgroundResource(R.mipmap.mine_true);
            tv_random_red_packet.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_random_red_packet.setText("还差" + statusBean.getDis_next_level() + "级");
            tv_random_red_packet.setBackgroundResource(R.mipmap.mine_false);
            tv_random_red_packet.setTextColor(getResources().getColor(R.color.white));
        }

        if (statusBean.isCan_pxb_receive()) {
            tv_upgrade_red_packet.setText("领取");
            tv_upgrade_red_packet.setBackgroundResource(R.mipmap.mine_true);
            tv_upgrade_red_packet.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_upgrade_red_packet.setBackgroundResource(R.mipmap.mine_false);
            tv_upgrade_red_packet.setTextColor(getResources().getColor(R.color.white));
            // The remaining count is 8 minus getPxb_times(). For example, 5 times gives 3, so the
            // button shows "还差3次". At 8 or more the difference is not positive and the completed
            // text is shown instead.
            if (8 - statusBean.getPxb_times() > 0) {
                tv_upgrade_red_packet.setText("还差" + (8 - statusBean.getPxb_times()) + "次");
            } else {
                tv_upgrade_red_packet.setText("已完成");
            }
        }
    }

    /**
     * The null check covers calls made while the layout is not bound. Posting the call puts
     * finishRefreshing on the layout's UI-thread queue, to run after the work already queued
     * there.
     */
    private void finishRefreshing() {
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
     * Maps each bound id to a screen or claim flow. Several ids share a destination: card_pxb and
     * line_mine_pxb, card_calculator and line_mine_sl, card_money and line_mine_qb, and
     * iv_mine_friend and rel_invite_code. Each claim case opens a dialog only when the matching
     * task count is above zero, passing that task's number and a type tag.
     */
    @OnClick({
            R.id.img_avatar, R.id.img_setting, R.id.rel_team, R.id.iv_mine_friend,
            R.id.card_money, R.id.card_pxb, R.id.card_calculator, R.id.tv_get_work,
            R.id.tv_get_update, R.id.tv_get_random, R.id.rel_invite_code,
            R.id.line_mine_pxb, R.id.line_mine_sl, R.id.line_mine_qb,R.id.tv_work_red_packet,
                    R.id.tv_random_red_packet, R.id.tv_upgrade_red_packet,
                    R.id.tv_community_rank,R.id.rel_real_name_info,R.id.rel_contact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
                PersonalInfoActivity.start(context);
                break;
            case R.id.img_setting:
                SettingActivity.start(context);
                break;
            case R.id.rel_team:
                MyTeamActivity.start(context);
                break;
            case R.id.iv_mine_friend:
                InviteFriendsActivity.launch(context);
                break;
            case R.id.card_money:
                MyWalletActivity.start(context);
                break;
            case R.id.card_pxb:
                MyPXBActivity.start(context);
                break;
            case R.id.card_calculator:
                MyCalculateActivity.launch(context);
                break;
            case R.id.line_mine_pxb:
                MyPXBActivity.start(context);
                break;
            case R.id.line_mine_sl:
                MyCalculateActivity.launch(context);
                break;
            case R.id.line_mine_qb:
                MyWalletActivity.start(context);
                break;
            case R.id.tv_get_work:// 领取任务红包
                // Taps made before the first showUserCenter, or when the bean has no task, are
                // ignored.
                if (userCenter == null  || userCenter.getTask()==null){
                    return;
                }
                // A finish count of zero or less opens nothing. A positive count creates the
                // dialog with the finish number and the TASK tag and replaces any earlier
                // rewardDialog reference.
                if (userCenter.getTask().getFinish().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getFinish().getNo(),"TASK");
                    // Only onTextResult does anything: it hands the dialog's text to
                    // loadRedPacket. The two other actions are left empty.
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    // The dialog stays open until showRedPacket or showMessage tears it down.
                    rewardDialog.show();
                }

                break;
            case R.id.tv_get_random:// 领取普通红包

                if (userCenter == null || userCenter.getTask()==null){
                    return;
                }

                // Uses the same gate as the task case, but keyed on the normal count and sending
                // the NORMAL tag with the normal number.
                if (userCenter.getTask().getNormal().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getNormal().getNo(),"NORMAL");
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    rewardDialog.show();
                }

                break;
            case R.id.tv_get_update:// 升级红包
                if (userCenter == null || userCenter.getTask()==null){
                    return;
                }
                // Uses the same gate, keyed on the level-up count and sending the LEVEL_UP tag
                // with the level-up number.
                if (userCenter.getTask().getLevel_up().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getLevel_up().getNo(),"LEVEL_UP");
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    rewardDialog.show();
                }

                break;
            // This list button repeats the tv_get_work flow exactly: the finish count, finish
            // number and TASK tag.
            case R.id.tv_work_red_packet://任务红包
                if (userCenter == null || userCenter.getTask()==null){
                    return;
                }
                if (userCenter.getTask().getFinish().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getFinish().getNo(),"TASK");
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    rewardDialog.show();
                }
                break;
            // Opens the LEVEL_UP flow, the same one as tv_get_update. This matches the level-based
            // label that showRedPacketStatus puts on this button.
            case R.id.tv_random_red_packet://升级红包
                if (userCenter == null || userCenter.getTask()==null){
                    return;
                }
                if (userCenter.getTask().getLevel_up().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getLevel_up().getNo(),"LEVEL_UP");
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    rewardDialog.show();
                }
                break;
            // Opens the NORMAL flow, the same one as tv_get_random, while showRedPacketStatus
            // labels this button from the pxb claim state and times.
            case R.id.tv_upgrade_red_packet://普通红包
                if (userCenter == null || userCenter.getTask()==null){
                    return;
                }
                if (userCenter.getTask().getNormal().getCount() > 0) {
                    rewardDialog = RedPacketDialog.create(context, userCenter
                            .getTask().getNormal().getNo(),"NORMAL");
                    rewardDialog.setListener(new DialogActionListener() {
                        @Override
                        public void onTextResult(String msg) {
                            getP().loadRedPacket(msg);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }

                        @Override
                        public void onSecondaryAction(String cookieString) {

                        }
                    });
                    rewardDialog.show();
                }

                break;
            case R.id.tv_community_rank:
                CommunityRankActivity.launch(context);
                break;
            case R.id.rel_invite_code:
                InviteFriendsActivity.launch(context);
                break;
            case R.id.rel_real_name_info:
                RealnameAuthenticationActivity.start(context);
                break;
            case R.id.rel_contact_us:
                // Contact-us is handed to the presenter's startChat rather than starting an
                // activity here.
                getP().startChat();
                break;

        }
    }

    /**
     * Stops banner auto-turning while the fragment is paused. The null check covers a banner that
     * was never bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Restarts auto-turning at the same 3500 ms interval that setupBanner uses.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (convenientBanner != null) {
            convenientBanner.startTurning(3500L);
        }
    }

    /**
     * Supplies the MinePresenter instance behind the getP() calls in this fragment.
     */
    @Override
    public MinePresenter newP() {
        return new MinePresenter();
    }
}
