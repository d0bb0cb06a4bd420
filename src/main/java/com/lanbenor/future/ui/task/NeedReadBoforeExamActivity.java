/*
 * Shows the must-read notes before the exam. Starting the exam from here launches
 * NewUserStudyActivity with no exam, so that screen loads a fresh one, and then this screen
 * closes.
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

public class NeedReadBoforeExamActivity extends XActivity implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_need_read_before_exam;
    }

    @Override
    public Object newP() {
        // No presenter is created, since this screen only displays a layout and navigates.
        return null;
    }

    /**
     *
     * @param activity  context
     */
    public static void start(Activity activity) {
        Router.newIntent(activity).to(NeedReadBoforeExamActivity.class).launch();
    }

    @Override
    public void initData(Bundle bundle) {
        titlebar.setTitle(getString(R.string.must_read_before_exam));
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(this);
    }

    @OnClick(R.id.tv_examing)
    public void onClick() {
        // A null exam makes NewUserStudyActivity.start pick type 1, which loads a new exam instead
        // of resuming one.
        NewUserStudyActivity.start(context, null);
        finish();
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
