/*
 * Screen for entering a real name and an identity card number and submitting them through
 * RealnameAuthenticationPresenter. initData fills the form from the stored user and locks it,
 * hiding the commit button, once that user is marked verified. A commit click validates the
 * trimmed fields, shows a loading dialog and hands both values to the presenter. onAuthSuccess and
 * showError dismiss that dialog; on success the form is refilled from UserManager and an update
 * event is posted on the bus.
 */
package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.UpdateNIcknameOrAvatarEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.task.RealnameAuthenticationPresenter;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;

public class RealnameAuthenticationActivity
        extends XActivity
        implements OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_identification_card_number)
    EditText editIdentificationCardNumber;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Opens this screen from the given activity through the router, with no extras.
     */
    public static void start(Activity activity) {
        Router.newIntent(activity)
                .to(RealnameAuthenticationActivity.class)
                .launch();
    }

    // Sets up the title bar and shows the stored identity data.
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.read_name_authentication));
        titlebar.setOnTitleBarListener(this);
        titlebar.getRightView().setVisibility(View.GONE);
        fillUserInfo();
    }

    /**
     * Reads the user afresh on each call, so after onAuthSuccess it reflects whatever UserManager
     * holds at that moment. For an unverified user the form stays untouched and editable.
     */
    private void fillUserInfo() {
        UserBean user = UserManager.getUser();
        if (user.getVerify_identity()) {
            editName.setText(user.getReal_name());
            editIdentificationCardNumber.setText(user.getIdentity_no());
            editIdentificationCardNumber.setEnabled(false);
            editName.setEnabled(false);
            // INVISIBLE hides the button but keeps its space in the layout.
            tvCommit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the loading dialog and asks the presenter to fetch the user info again; in this class
     * only onAuthSuccess and showError dismiss that dialog.
     */
    public void retryAuthentication() {
        getLoadingDialog().show(null, true);
        ((RealnameAuthenticationPresenter) getP()).fetchUserInfo();
    }

    public void showError(String error) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, error);
    }

    // Layout resource of this screen.
    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    // Presenter instance handed to the base activity.
    @Override
    public Object newP() {
        return newPresenter();
    }

    /**
     * Creates a new presenter on each call; getP() is cast to this type elsewhere in the class, so
     * the two must agree.
     */
    public RealnameAuthenticationPresenter newPresenter() {
        return new RealnameAuthenticationPresenter();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Left empty because initData hides the right view.
     */
    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    /**
     * The form locks only if the user stored in UserManager is marked verified by the time this
     * runs.
     */
    public void onAuthSuccess() {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, getString(R.string.check_name_success));
        fillUserInfo();
        // Posts an UpdateNIcknameOrAvatarEvent on the shared bus for any subscribers.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateNIcknameOrAvatarEvent());
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        // getTrimmedText returns null for blank input, and TextUtils.isEmpty treats null as empty,
        // so whitespace-only fields fail. Example: a name of two spaces becomes null and shows the
        // input_your_name toast, and the card number is checked only after the name passes.
        String name = ViewUtils.getTrimmedText(editName);
        String cardNo = ViewUtils.getTrimmedText(editIdentificationCardNumber);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, getString(R.string.input_your_name));
        } else if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(this, getString(R.string.input_your_card_no));
        } else {
            getLoadingDialog().show(null, true);
            ((RealnameAuthenticationPresenter) getP()).submitRealname(name, cardNo);
        }
    }
}
