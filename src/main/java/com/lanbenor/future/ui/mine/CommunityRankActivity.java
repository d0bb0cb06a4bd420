/*
 * Shows the community influence ranking. initData sets up the title bar and the list, then asks
 * the presenter to load the rank. showInfluence takes the loaded bean and writes the user's own
 * rank and influence, with the avatar and name taken from UserManager. It fills the three podium
 * slots from the first three list entries and gives the rest to the adapter. It also keeps the
 * bean in influenceBean, which the praise button later reads to open a praise dialog for the
 * user's parent. Sending text from that dialog shows the loading dialog and calls the presenter's
 * submitPraise, and pull-to-refresh reloads the whole rank through the same loadRank call.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.CommunityRankAdapter;
import com.lanbenor.future.model.InfluenceBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.CommunityRankPresenter;
import com.lanbenor.future.ui.common.SharePosterActivity;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.PraiseDialog;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 社区排行榜
 */
public class CommunityRankActivity extends XActivity<CommunityRankPresenter> {

    @BindView(R.id.titlebar)
    TitleBar              titlebar;//标题栏
    /**
     * Shows the user's own rank; showInfluence writes it, capping ranks above 100 at "100+".
     */
    @BindView(R.id.tv_rank)
    TextView              tvRank;
    @BindView(R.id.img_myself_avatar)
    RoundedImageView      imgMyselfAvatar;//用户头像
    @BindView(R.id.tv_myself_name)
    TextView              tvMyselfName;//用户名称
    @BindView(R.id.tv_myself_influence)
    TextView              tvMyselfInfluence;//用户影响力
    /**
     * Avatar of the first list entry, loaded as a circle by showInfluence.
     */
    @BindView(R.id.img_avatar_one)
    ImageView             imgAvatarOne;
    @BindView(R.id.tv_name_one)
    TextView              tvNameOne;     //第一名
    @BindView(R.id.tv_influence_one)
    TextView              tvInfluenceOne;//影响力
    @BindView(R.id.tv_name_two)
    TextView              tvNameTwo;     //第二名
    @BindView(R.id.tv_influence_two)
    TextView              tvInfluenceTwo;//影响力
    @BindView(R.id.card_two)
    CardView              cardTwo;
    @BindView(R.id.img_avatar_three)
    ImageView             imgAvatarThree;
    @BindView(R.id.img_avatar_two)
    ImageView             imgAvatarTwo;
    @BindView(R.id.tv_name_three)
    TextView              tvNameThree;     //第三名
    @BindView(R.id.tv_influence_three)
    TextView              tvInfluenceThree;//影响力
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;

    /**
     * Holds only the entries from the fourth on. It is created in initRecyclerView, so it is null
     * until initData has run.
     */
    CommunityRankAdapter rankAdapter;

    /**
     * Error view for the content layout, created once in initRecyclerView and reused if that
     * method runs again.
     */
    StateView stateView;
    /**
     * Set only by showInfluence. The praise button reads the parent's details from here, so until
     * then praise just shows the no-parent toast.
     */
    InfluenceBean influenceBean;

    /**
     * Opens this screen from the given activity through the framework router, with no extras.
     */
    public static void launch(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                .to(CommunityRankActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_rank;
    }

    /**
     * Framework hook that supplies the presenter; it delegates to newPresenter.
     */
    @Override
    public CommunityRankPresenter newP() {
        return newPresenter();
    }

    public CommunityRankPresenter newPresenter() {
        return new CommunityRankPresenter();
    }

    /**
     * Handles both bound buttons. The binding class routes clicks on up_rank and tv_to_praise here
     * through a debouncing listener.
     */
    @OnClick({R.id.up_rank, R.id.tv_to_praise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_rank: {
                //提升排名
                cn.droidlover.xdroidmvp.cache.SharedPref
                        .getInstance(this)
                        .putString("poster", "");
                // Writes the "poster" preference first, then opens the poster screen with a
                // QR-code title.
                SharePosterActivity.launchWithTitle(this, "推广二维码");
            }
            break;
            // Praise needs a parent in the last loaded bean. A missing bean, missing info or
            // has_parent false all end at the toast and return.
            case R.id.tv_to_praise: {
                //夸夸我
                if (influenceBean == null || influenceBean.getInfo() == null
                        || !influenceBean.getInfo().isHas_parent()) {
                    //没有师傅，不能赞美
                    ToastUtils.show(this, "您暂无师傅");
                    return;
                }
                // Passes the parent's avatar, nickname, WeChat, QQ and sex from the cached info
                // into the dialog.
                PraiseDialog praiseDialog = PraiseDialog.createPraise(this,
                        influenceBean.getInfo().getParent_avatar(),
                        influenceBean.getInfo().getParent_nickname(),
                        influenceBean.getInfo().getParent_wechat(),
                        influenceBean.getInfo().getParent_qq(),
                        influenceBean.getInfo().getParent_sex()
                );
                // Only onTextResult acts; the primary and secondary actions do nothing here.
                praiseDialog.setListener(new DialogActionListener() {
                    @Override
                    public void onPrimaryAction() {

                    }

                    @Override
                    public void onTextResult(String result) {
                        // The loading dialog opened here is closed by showSubmitError when the
                        // submit fails.
                        CommunityRankActivity.this.getLoadingDialog().show(null, false);
                        CommunityRankActivity.this.getP().submitPraise();
                        // The dialog closes as soon as the submit starts, not when it finishes.
                        praiseDialog.dismiss();
                    }

                    @Override
                    public void onSecondaryAction(String selected) {

                    }
                });
                praiseDialog.show();
            }
        }

    }

    /**
     * Runs after the views are bound: it configures the title bar, builds the list, then requests
     * the rank.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        titlebar.setTitle(getString(R.string.community_rank_list));
        // The right slot gets a question icon, but its text is then emptied and it is set to GONE,
        // so it stays hidden.
        titlebar.setRightIcon(R.mipmap.ic_question);
        titlebar.getRightView().setText("");
        titlebar.getRightView().setVisibility(View.GONE);

        // Only the left button acts, and it closes the screen.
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

        // The list is built before loadRank because showInfluence writes into rankAdapter, which
        // initRecyclerView creates.
        initRecyclerView();
        getP().loadRank();
    }

    /**
     * 显示影响力
     */
    public void showInfluence(InfluenceBean bean) {
        // A null bean or list returns here. Every view and influenceBean then keep their previous
        // values.
        if (bean == null || bean.getList() == null) {
            return;
        }
        this.influenceBean = bean;

        // Ranks above 100 show as "100+". For example, 101 gives "100+" and 100 gives "100".
        if (bean.getInfo().getRank() > 100) {
            tvRank.setText("100+");
        } else {
            tvRank.setText(bean.getInfo().getRank() + "");
        }

        //影响力
        tvMyselfInfluence.setText(bean.getInfo().getInfluence() + "");
        ILFactory.getLoader().loadCircle(UserManager.getUser().getAvatar(), imgMyselfAvatar, null);
        tvMyselfName.setText(UserManager.getUser().getNickname());

        //前三名信息
        List<InfluenceBean.ListBean> others = new ArrayList<>();
        // Indexes 0 to 2 fill the podium. If the list has fewer than three entries, the unfilled
        // slots keep their earlier text and images. For example, a list of 5 fills all three slots
        // and passes entries 3 and 4 to the adapter.
        for (int i = 0; i < bean.getList().size(); i++) {
            InfluenceBean.ListBean listBean = bean.getList().get(i);
            if (i == 0) {
                //第一名
                tvInfluenceOne.setText(listBean.getInfluence() + "");
                tvNameOne.setText(listBean.getNickname());
                ILFactory.getLoader().loadCircle(listBean.getAvatar(), imgAvatarOne, null);
            } else if (i == 1) {
                //第二名
                tvInfluenceTwo.setText(listBean.getInfluence() + "");
                tvNameTwo.setText(listBean.getNickname());
                ILFactory.getLoader().loadCircle(listBean.getAvatar(), imgAvatarTwo, null);
            } else if (i == 2) {
                //第三名
                tvInfluenceThree.setText(listBean.getInfluence() + "");
                tvNameThree.setText(listBean.getNickname());
                ILFactory.getLoader().loadCircle(listBean.getAvatar(), imgAvatarThree, null);
            } else {
                //从第四名开始
                others.add(listBean);
            }
        }
        rankAdapter.setData(others);
        // With three or fewer entries nothing reaches the adapter, so the content layout switches
        // to its empty view.
        if (rankAdapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Sets up a vertical list with the adapter. A refresh reloads the rank, and onLoadMore
        // does nothing here.
        XRecyclerView recyclerView = xContentlayout.getRecyclerView();
        recyclerView.verticalLayoutManager(this);

        rankAdapter = new CommunityRankAdapter(this);
        recyclerView.setAdapter(rankAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                CommunityRankActivity.this.getP().loadRank();
            }

            @Override
            public void onLoadMore(int pageNum) {
            }
        });

        // stateView is created only once; later calls reuse it as the error view.
        if (stateView == null) {
            stateView = new StateView(this);
        }
        xContentlayout.errorView(stateView);
        // The loading view is inflated from layout_loading with no parent.
        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));

        recyclerView.useDefLoadMoreView();
    }

    /**
     * Plain toast for messages that have no loading dialog to close.
     */
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Closes the loading dialog before showing the load failure message.
     */
    public void showLoadError(String message) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, message);
    }

    /**
     * Closes the loading dialog opened in onTextResult, then shows the message.
     */
    public void showSubmitError(String message) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, message);
    }

}
