package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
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
    public int a() {
        return R.layout.activity_exam_success;
    }

    @Override
    public Object b() {
        // This screen has no presenter.
        return null;
    }

    /**
     * examTitle travels under "title" and becomes the title bar text.
     */
    public static void start(Activity activity, String examTitle) {
        a_2.a(activity).a(ExamSuccessActivity.class)
                .a("title", examTitle)
                .a();
    }

    @Override
    public void a(Bundle bundle) {
        title = getIntent().getStringExtra("title");
        titlebar.setTitle(title);
        titlebar.getRightView().setVisibility(View.GONE);
        titlebar.setOnTitleBarListener(this);
    }

    /**
     * The tv_login button and the left bar button both post UpdateTaskInfoEvent before finishing,
     * so both exits trigger the same update.
     */
    @OnClick(R.id.tv_login)
    public void onClick() {
        cn.droidlover.xdroidmvp.d.a_2.a().a(new UpdateTaskInfoEvent());
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        cn.droidlover.xdroidmvp.d.a_2.a().a(new UpdateTaskInfoEvent());
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
