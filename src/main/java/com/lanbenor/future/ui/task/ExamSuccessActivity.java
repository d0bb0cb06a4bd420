/*
 * Confirms a passed exam, with the exam title taken from the "title" extra and shown in the title
 * bar. The screen has no presenter. The confirm button and the back arrow both post
 * UpdateTaskInfoEvent and then close, so each exit tells listeners to refresh task data.
 */
package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.event.UpdateTaskInfoEvent;

/*考试成功*/
public class ExamSuccessActivity extends XActivity implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_success;
    }

    @Override
    public Object newP() {
        // Returns no presenter, since nothing on this screen calls into one.
        return null;
    }

    public static void start(Activity activity, String examTitle) {
        Router.newIntent(activity).to(ExamSuccessActivity.class)
                .putString("title", examTitle)
                .launch();
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing "title" extra gives null, which is passed straight to the title bar.
        title = getIntent().getStringExtra("title");
        titlebar.setTitle(title);
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(this);
    }

    @OnClick(R.id.tv_login)
    public void onClick() {
        // Posts before finish so subscribers are notified while this screen is leaving.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateTaskInfoEvent());
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        // The back arrow repeats the confirm button's event, so leaving either way has the same
        // effect.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateTaskInfoEvent());
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
