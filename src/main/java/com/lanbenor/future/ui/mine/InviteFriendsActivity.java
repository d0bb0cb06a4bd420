/*
 * Shows the user's invite code and invitation counts and offers four actions. initData fills the
 * code from UserManager and asks the presenter for the counts, which showCountInfo then writes
 * into the apprentice and disciple views. The click handler can copy the invite link through the
 * presenter, open the poster screen, show the rules dialog, or copy the displayed code to the
 * clipboard. The activity is its own title bar listener, and only the back button does anything.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.InviteFriendsCountBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.InviteFriendsPresenter;
import com.lanbenor.future.ui.common.SharePosterActivity;
import com.lanbenor.future.ui.dialog.InviteRuleDialog;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ToastUtils;

/**
 * Desc : 邀请好友
 */
public class InviteFriendsActivity extends XActivity<InviteFriendsPresenter> implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    //邀请码
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @BindView(R.id.tv_invite_content)
    TextView tvInviteContent;

    //徒弟
    @BindView(R.id.tv_apprentice_num)
    TextView tvApprenticeNum;
    /**
     * Power from first-level apprentices, written by showCountInfo.
     */
    @BindView(R.id.tv_apprentice_calculation)
    TextView tvApprenticeCalculation;

    //弟子
    @BindView(R.id.tv_disciple_num)
    TextView tvDiscipleNum;
    @BindView(R.id.tv_disciple_calculation)
    TextView tvDiscipleCalculation;

    /**
     * Opens this screen from the given activity through the framework router, with no extras.
     */
    public static void launch(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                .to(InviteFriendsActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public InviteFriendsPresenter newP() {
        return newPresenter();
    }

    public InviteFriendsPresenter newPresenter() {
        return new InviteFriendsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.invite_friends));
        titlebar.getRightView().setVisibility(View.GONE);
        // This class is its own title bar listener; see onLeftClick and the two empty handlers.
        titlebar.setOnTitleBarListener(this);
        //设置邀请码
        tvInviteCode.setText(UserManager.getUser().getInvite_code());

        // The code is shown at once; the counts arrive later through showCountInfo.
        getP().loadInviteFriendsCount();
    }

    /**
     * Each case ends with a break, and an id not listed does nothing.
     */
    @OnClick({R.id.tv_copy_links, R.id.tv_get_invite_card, R.id.line_inivte_rule, R.id.line_friend_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // The presenter builds and copies the link, unlike the code case below, which copies
            // the visible text directly.
            case R.id.tv_copy_links: {
                //复制邀请链接
                getP().copyInviteLink();
            }
            break;
            case R.id.tv_get_invite_card: {
                //获取海报
                cn.droidlover.xdroidmvp.cache.SharedPref
                        .getInstance(this)
                        .putString("poster", "");
                // Writes the "poster" preference first, then opens the poster screen with a
                // QR-code title.
                SharePosterActivity.launchWithTitle(this, "推广二维码");
            }
            break;
            case R.id.line_inivte_rule: {
                //邀请规则
                InviteRuleDialog.showRule(context);
            }
            break;
            // Copies the text as it is currently displayed, which is the invite code set in
            // initData.
            case R.id.line_friend_code: {
                //邀请码
                ClipboardUtils.copy(this, tvInviteCode.getText().toString());
                ToastUtils.show(this, "复制成功！");
            }
            break;
        }

    }


    /**
     * The back button closes the screen; title and right clicks are ignored.
     */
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

    /**
     * Each value becomes text by concatenation with an empty string, so a count of 3 shows as "3".
     * It expects a non-null bean.
     */
    public void showCountInfo(InviteFriendsCountBean bean) {
        tvApprenticeNum.setText(bean.getPrentice_count() + "");
        tvApprenticeCalculation.setText(bean.getPrentice_power() + "");
        tvDiscipleNum.setText(bean.getSub_prentice_count() + "");
        tvDiscipleCalculation.setText(bean.getSub_prentice_power() + "");
    }


}
