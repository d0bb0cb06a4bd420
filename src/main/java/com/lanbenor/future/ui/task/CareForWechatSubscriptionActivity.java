/*
 * Lets the user enter a verification code from the WeChat subscription account and claim its
 * reward. A request starts when the code view reports its input complete or when the commit button
 * is tapped. Either way a loading dialog opens and the presenter's fetchWechatDescription gets the
 * entered text. The presenter answers through onBindSuccess or onBindError, and each of these
 * closes the dialog.
 */
package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.WechatDescriptionBean;
import com.lanbenor.future.model.event.UpdateTaskInfoEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.task.CareForWechatSubscriptionPresenter;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.VerifyCodeView;

/*关注微信公众号*/
public class CareForWechatSubscriptionActivity extends XActivity implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Supplies the presenter that getP later returns; each call site casts it back to
     * CareForWechatSubscriptionPresenter.
     */
    @Override
    public Object newP() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Router.newIntent(activity).to(CareForWechatSubscriptionActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart_for_wechat_subscription;
    }

    @Override
    public void initData(Bundle bundle) {
        titlebar.setTitle(getString(R.string.care_for_wechat_subscription));
        // Hides the right-hand title bar view because this screen has no right action.
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(this);

        // When the code view reports full input, the code is sent at once. The user does not need
        // to tap commit, so one code can be sent by both paths.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onComplete() {
                getLoadingDialog().show(getString(R.string.care_for_wechat_subscription), false);
                ((CareForWechatSubscriptionPresenter) getP()).fetchWechatDescription(verifyCodeView.getEditContent());
            }

            @Override
            public void onIncomplete() {
            }
        });
    }

    /**
     * Adds the granted power to the locally cached user, then notifies listeners and closes. For
     * example, a stored power of 10 and an info power of 5 leave the user at 15.
     */
    public void onBindSuccess(WechatDescriptionBean.InfoBean info) {
        getLoadingDialog().dismiss();
        UserBean user = UserManager.getUser();
        user.setPower(user.getPower() + info.getPower());

        // Posts UpdateTaskInfoEvent so subscribed screens can refresh task data before this screen
        // finishes.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateTaskInfoEvent());
        finish();
    }

    /**
     * Keeps the screen open so the user can correct the code and try again.
     */
    public void onBindError(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    @OnClick(R.id.tv_commit)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // Rejects a null code or one shorter than 6 characters before any dialog or request,
            // so a partial code never reaches the presenter.
            if (verifyCodeView.getEditContent() == null || verifyCodeView.getEditContent().length() < 6) {
                ToastUtils.show(this, "请先输入完全验证码！");
                return;
            }
            getLoadingDialog().show(getString(R.string.care_for_wechat_subscription), false);
            ((CareForWechatSubscriptionPresenter) getP()).fetchWechatDescription(verifyCodeView.getEditContent());
        }
    }

    public CareForWechatSubscriptionPresenter createPresenter() {
        return new CareForWechatSubscriptionPresenter();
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
}
