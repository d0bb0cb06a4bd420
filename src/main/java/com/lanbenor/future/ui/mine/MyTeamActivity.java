/*
 * Shows the user's team in three tabs, backed by ApprenticeListFragment, ApprenticesListFragment
 * and WaitingListFragment, and shows the user's master in a bottom panel. Data comes from
 * MyTeamPresenter. Each fragment reports its item count through onCountChanged, which rewrites
 * that tab's title. The title bar's right button opens a dialog for binding a master with an
 * 8-character code. After the code is submitted, a one-second timer reloads the master info.
 * showMasterInfo also asks for the binding state, and the answer arrives in updateBindingButton,
 * which shows or hides that button.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.MyTeamBean;
import com.lanbenor.future.model.MyTeamBindingBean;
import com.lanbenor.future.presenter.mine.MyTeamPresenter;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.PhoneCode;
import com.lanbenor.future.widget.SliderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamActivity extends XActivity implements OnTitleBarListener, OnCountChangeListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rel_team_bottom)
    RelativeLayout relTeamBottom;
    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.iv_master_head)
    ImageView ivMasterHead;
    @BindView(R.id.tv_master_tel)
    TextView tvMasterTel;
    @BindView(R.id.tv_master_num)
    TextView tvMasterNum;
    @BindView(R.id.sl)
    SliderLayout sliderLayout;
    XFragmentAdapter pagerAdapter;
    /**
     * The order of this list must match tabTitles and the index values handled in onCountChanged:
     * 0, 1 and 2.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The base titles, changed in place by onCountChanged to add counts.
     */
    String[] tabTitles = new String[]{"徒弟", "徒孙", "待激活"};
    AlertDialog inviteDialog;
    /**
     * A one-shot delay: the total time and the interval are both 1000 ms, so onFinish runs about
     * one second after start() and reloads the master info.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            ((MyTeamPresenter) getP()).loadMasterInfo();
            countDownTimer.cancel();
        }
    };

    public static void start(Activity context) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(MyTeamActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.my_team));
        titlebar.getRightView().setText("绑定师傅");
        titlebar.setOnTitleBarListener(this);
        // Clearing first means a repeated initData rebuilds exactly three fragments instead of
        // appending three more.
        fragments.clear();
        ApprenticeListFragment apprenticeListFragment = ApprenticeListFragment.newInstance();
        apprenticeListFragment.setListener(this);
        ApprenticesListFragment apprenticesListFragment = ApprenticesListFragment.newInstance();
        apprenticesListFragment.setListener(this);
        WaitingListFragment waitingListFragment = WaitingListFragment.newInstance();
        waitingListFragment.setListener(this);
        fragments.add(apprenticeListFragment);
        fragments.add(apprenticesListFragment);
        fragments.add(waitingListFragment);
        // The adapter is created only once. On a repeated call the existing adapter is kept, and
        // it holds the same fragments list.
        if (pagerAdapter == null)
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(),
                    fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        // Moves the slider indicator in step with the pager's scrolling.
        viewpager.addOnPageChangeListener(new SliderLayout.SliderPageListener(tablayout, sliderLayout));
        tablayout.setupWithViewPager(viewpager);
        ((MyTeamPresenter) getP()).loadMasterInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    public MyTeamPresenter newPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    public Object newP() {
        return newPresenter();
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
        showBindDialog();
    }

    /**
     * Each call builds a new dialog and overwrites inviteDialog, so dismissInviteDialog closes
     * only the latest one.
     */
    private void showBindDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.TransparentDialog);
        View editPhone = LayoutInflater.from(this).inflate(R.layout.bangding_master, null);
        final PhoneCode phoneCode = (PhoneCode) editPhone.findViewById(R.id.pc_1);
        final TextView tvSave = (TextView) editPhone.findViewById(R.id.tv_master_save);
        builder.setView(editPhone);
        inviteDialog = builder.create();
        inviteDialog.show();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInputIncomplete() {

            }

            @Override
            public void onInputComplete(String paramString) {

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code must be exactly 8 characters; for example, 7 characters only shows a
                // toast. The timer starts as soon as the request is sent, without waiting for the
                // reply.
                if (phoneCode.getPhoneCode().length() == 8) {
                    ((MyTeamPresenter) getP()).bindMaster(phoneCode.getPhoneCode());
                    countDownTimer.start();
                } else ToastUtils.show(MyTeamActivity.this, "请输入正确的邀请码");
            }
        });
    }

    public void showToast(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    public void dismissInviteDialog() {
        inviteDialog.dismiss();
    }

    /**
     * 显示师傅信息
     */
    public void showMasterInfo(MyTeamBean masterBean) {
        ((MyTeamPresenter) getP()).checkBindingState();
        // The bottom panel shows only when the bean and its mobile number are both non-null. For a
        // null bean the method returns early, before any view is filled.
        if(masterBean!=null) {
            if (masterBean.getMobile() != null) relTeamBottom.setVisibility(View.VISIBLE);
            else relTeamBottom.setVisibility(View.GONE);
        }
        else relTeamBottom.setVisibility(View.GONE);
        if (masterBean == null) return;
        // Loads the avatar as a circular image into ivMasterHead.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCircle(masterBean.getAvatar(), ivMasterHead, null);
        tvMasterTel.setText(masterBean.getMobile());
        // Concatenating with "" turns the level into text, so setText is not given a number.
        tvMasterNum.setText(masterBean.getLevel() + "");
    }

    /**
     * 显示绑定按钮
     */
    public void updateBindingButton(MyTeamBindingBean bean) {
        // A null bean leaves the button as it is.
        if (bean != null) {
            // Only canBinding 1 shows the button. Any other value blanks the text with spaces and
            // hides it, keeping its place.
            if (bean.getCanBinding() == 1) {
                titlebar.getRightView().setText("绑定师傅");
                titlebar.getRightView().setVisibility(View.VISIBLE);
            } else {
                titlebar.getRightView().setText("          ");
                titlebar.getRightView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each index from 0 to 2 rebuilds its tab's title as the base label, a newline and the count;
     * for example, index 1 with count 5 puts 5 on a second line under the second tab's label.
     * notifyDataSetChanged makes the TabLayout read the titles again. Any other index is ignored.
     */
    @Override
    public void onCountChanged(int index, int count) {
        cn.droidlover.xdroidmvp.log.XLog.d("--index:" + index + "---count:" + count);
        switch (index) {
            case 0:
                tabTitles[index] = "徒弟\n" + count;
                pagerAdapter.setTitle(index, tabTitles[index]);
                pagerAdapter.notifyDataSetChanged();//刷新ViewPager
                break;
            case 1:
                tabTitles[index] = "徒孙\n" + count;
                pagerAdapter.setTitle(index, tabTitles[index]);
                pagerAdapter.notifyDataSetChanged();//刷新ViewPager
                break;
            case 2:
                tabTitles[index] = "待激活\n" + count;
                pagerAdapter.setTitle(index, tabTitles[index]);
                pagerAdapter.notifyDataSetChanged();//刷新ViewPager
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
