/*
 * Settings screen that shows the stored user's WeChat and QQ handles and three visibility
 * switches, and sends changes through SocialInfoPresenter. initData fills the views from
 * UserManager before it attaches the switch listeners. Each switch toggle sends one boolean field
 * with a loading dialog, while the commit button sends the qq and wechat text together. The
 * presenter answers through onUpdateSuccess, which posts UpdateUserInfoEvent and rebinds the views
 * from UserManager, or through showToast; both close the loading dialog.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.UpdateUserInfoEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.SocialInfoPresenter;
import com.lanbenor.future.utils.ToastUtils;

/**
 * 社交信息公开设置页
 */
public class SocialInfoActivity extends XActivity implements CompoundButton.OnCheckedChangeListener, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.chb_shifu)
    CheckBox chbShifu;
    @BindView(R.id.chb_shifus)
    CheckBox chbShifus;
    @BindView(R.id.chb_apprentice)
    CheckBox chbApprentice;
    @BindView(R.id.edit_wechat)
    EditText editWechat;
    @BindView(R.id.edit_qq)
    EditText editQq;

    /**
     * Launches the screen through the Router with no extras, since all data comes from
     * UserManager.
     */
    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(SocialInfoActivity.class).launch();
    }

    /**
     * The switch listeners are attached after bindUserInfo runs, so setting the stored checked
     * state there sends no update request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.social_info));
        titlebar.setOnTitleBarListener(this);
        // The right title view is hidden because onRightClick has no action.
        titlebar.getRightView().setVisibility(View.GONE);
        bindUserInfo();
        chbShifu.setOnCheckedChangeListener(this);
        chbShifus.setOnCheckedChangeListener(this);
        chbApprentice.setOnCheckedChangeListener(this);
    }

    /**
     * The switches and their backgrounds follow the stored flags. Later calls set the state the
     * switch already has, which fires no onCheckedChanged. A null user leaves the layout defaults.
     */
    private void bindUserInfo() {
        UserBean userBean = UserManager.getUser();
        if (userBean == null) return;
        // An empty stored handle leaves the field's current text as it is rather than clearing it.
        if (!TextUtils.isEmpty(userBean.getWechat())) {
            editWechat.setText(userBean.getWechat());
        }
        if (!TextUtils.isEmpty(userBean.getQq())) {
            editQq.setText(userBean.getQq());
        }
        // The open or close image is set by hand after each setChecked, so the background follows
        // the stored flag and not the user's tap.
        chbApprentice.setChecked(userBean.isShow_children());
        if (userBean.isShow_children()) {
            chbApprentice.setBackgroundResource(R.mipmap.ic_open);
        } else {
            chbApprentice.setBackgroundResource(R.mipmap.ic_close);
        }
        chbShifu.setChecked(userBean.isShow_parent());
        if (userBean.isShow_parent()) {
            chbShifu.setBackgroundResource(R.mipmap.ic_open);
        } else {
            chbShifu.setBackgroundResource(R.mipmap.ic_close);
        }
        chbShifus.setChecked(userBean.isShow_grandparent());
        if (userBean.isShow_grandparent()) {
            chbShifus.setBackgroundResource(R.mipmap.ic_open);
        } else {
            chbShifus.setBackgroundResource(R.mipmap.ic_close);
        }
    }

    /**
     * The view id picks the server key, and the sent value is the switch's new state, so it
     * matches isChecked. The background is not changed here; only bindUserInfo sets it, and
     * onUpdateSuccess calls that.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        XLog.d("====isChecked:" + isChecked);
        switch (buttonView.getId()) {
            case R.id.chb_shifu:
                XLog.d("====chbShifu.isChecked():" + chbShifu.isChecked());
                // The dialog stays up until onUpdateSuccess or showToast dismisses it.
                getLoadingDialog().show(null,true);
                ((SocialInfoPresenter) getP()).updateInfo("show_parent", chbShifu.isChecked(),null,null);
                break;
            case R.id.chb_shifus:
                XLog.d("====chbShifus.isChecked():" + chbShifus.isChecked());
                getLoadingDialog().show(null,true);
                ((SocialInfoPresenter) getP()).updateInfo("show_grandparent",chbShifus.isChecked(),null,null);
                break;
            case R.id.chb_apprentice:
                XLog.d("====chbApprentice.isChecked():" + chbApprentice.isChecked());
                getLoadingDialog().show(null,true);
                ((SocialInfoPresenter) getP()).updateInfo("show_children", chbApprentice.isChecked(),null,null);
            default:
                break;
        }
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

    }

    /**
     * Both handles are sent on every commit, even if only one changed. Surrounding spaces are
     * trimmed, so "  " is sent as "". No loading dialog is shown here, though the callbacks still
     * dismiss it.
     */
    @OnClick(R.id.tv_commit)
    public void onClick() {
        String qq = editQq.getText().toString().trim();
        String wechat = editWechat.getText().toString().trim();
        if (qq == null || qq.length() == 0) {
            qq = "";
        }
        if (wechat == null || wechat.length() == 0) {
            wechat = "";
        }
        ((SocialInfoPresenter) getP()).updateInfo("qq", qq, "wechat", wechat);
    }

    /**
     * Posting UpdateUserInfoEvent lets bus subscribers reload the user. Rebinding resets the
     * switch images from UserManager, and clearing focus takes the cursor out of the edit fields.
     */
    public void onUpdateSuccess() {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, "修改成功");
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateUserInfoEvent());
        bindUserInfo();
        editWechat.clearFocus();
        editQq.clearFocus();
    }

    /**
     * This is also the point where the loading dialog opened by a switch toggle is closed when the
     * update does not succeed.
     */
    public void showToast(String message) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_info;
    }

    /**
     * Every getP() cast in this class depends on this returning a SocialInfoPresenter.
     */
    @Override
    public Object newP() {
        return newPresenter();
    }

    public SocialInfoPresenter newPresenter() {
        return new SocialInfoPresenter();
    }
}
