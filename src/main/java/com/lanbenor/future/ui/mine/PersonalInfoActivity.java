/*
 * Shows the signed-in user's avatar, nickname and ID from UserManager and lets the user change the
 * avatar or nickname through PersonalInfoPresenter. An avatar change goes out to a picture
 * selector with request code 21, comes back through onActivityResult and is uploaded; a nickname
 * change comes from an edit dialog. Each request shows a loading dialog. It is dismissed either by
 * onUpdateSuccess, which reloads the view and posts two bus events, or by showMessage.
 */
package com.lanbenor.future.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.UpdateNIcknameOrAvatarEvent;
import com.lanbenor.future.model.event.UpdateUserInfoEvent;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.mine.PersonalInfoPresenter;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.EditInfoDialog;
import com.lanbenor.future.utils.ToastUtils;
import com.wildma.pictureselector.PictureSelector;

/**
 *  个人信息界面
 */
public class PersonalInfoActivity extends XActivity<PersonalInfoPresenter> implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_ruiqiu_id)
    TextView tvRuiqiuId;


    /**
     * Local path of the last picked image, as returned in the result intent's "image_Path" extra.
     */
    private String imagePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(PersonalInfoActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setTitle(getString(R.string.personal_info));
        titlebar.setOnTitleBarListener(this);
        // The right title-bar button is removed from the layout with GONE.
        titlebar.getRightView().setVisibility(View.GONE);

        loadUserInfo();

    }

    /**
     * Reads the cached user from UserManager each time, so calling it after an update shows
     * whatever the store then holds. The avatar is loaded as a circle with no callback.
     */
    private void loadUserInfo() {

        UserBean user = UserManager.getUser();
        ILFactory.getLoader().loadCircle(user.getAvatar(), imgAvatar, null);
        tvNickname.setText(user.getNickname());
        tvRuiqiuId.setText(user.getNo());
    }

    @Override
    public PersonalInfoPresenter newP() {
        return new PersonalInfoPresenter();
    }

    /**
     * Dismisses the loading dialog shown by the nickname or avatar request. It then tells other
     * screens to refresh, both before and after this view reloads from UserManager.
     */
    public void onUpdateSuccess() {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, "修改成功");
        //发送事件
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateUserInfoEvent());
        loadUserInfo();
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateNIcknameOrAvatarEvent());
    }

    @OnClick({R.id.rl_avatar, R.id.rl_nikename, R.id.rl_ruiqiu_id, R.id.rl_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                //更换头像
                PictureSelector.create(this, 21)
                        .selectPicture(true, 100, 100, 1, 1);
                break;
            case R.id.rl_nikename:
                //修改昵称
                EditInfoDialog dialog = EditInfoDialog.showEditInfo(this, getString(R.string.edit_nikename), getString(R.string.nikename_limit));
                // The listener captures this reference so it can dismiss the dialog after passing
                // on the text.
                EditInfoDialog finalDialog = dialog;
                dialog.setListener(new DialogActionListener() {
                    @Override
                    public void onTextResult(String result) {
                        // Loading is shown before the presenter call. The presenter receives the
                        // field key "nickname" and the raw dialog text, with no length check here.
                        getLoadingDialog().show("", true);
                        getP().updateInfo("nickname", result);
                        finalDialog.dismiss();
                    }

                    // Only text results are handled; the other dialog actions do nothing.
                    @Override
                    public void onPrimaryAction() {

                    }

                    @Override
                    public void onSecondaryAction(String text) {

                    }
                });
                break;
            // Tapping the ID row or the phone row is wired up but takes no action.
            case R.id.rl_ruiqiu_id:
                //ID 不允许修改
                break;
            case R.id.rl_phone:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent is what skips the preview and the upload.
        if (requestCode == 21 && data != null) {
            imagePath = data.getStringExtra("image_Path");
            // Memory and disk caching are turned off, so an image at a reused path is decoded
            // fresh instead of being served from Glide's cache.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // The picked image is shown at once as a local preview, before the upload finishes.
            Glide.with(this).load(imagePath).apply(options).into(imgAvatar);
            getLoadingDialog().show("", true);

            getP().uploadAvatar(imagePath);
        }
    }

    /**
     * Also dismisses the loading dialog, so it can end a pending request as well as show a
     * message.
     */
    public void showMessage(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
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
