package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.ExamFailedListAdapter;
import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.ExamResultBean;
import com.lanbenor.future.presenter.task.ExamFailedPresenter;

import java.io.Serializable;
import java.util.List;

/*考试失败*/
public class ExamFailedActivity extends XActivity implements OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_wrong_exam_num)
    TextView tvWrongExamNum;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    ExamFailedListAdapter adapter;
    List<ExamResultBean.ErrorQuestionBean> wrongQuestions;

    ExamNew examNew;

    @Override
    public int a() {
        return R.layout.activity_exam_failed;
    }

    @Override
    public Object b() {
        return createPresenter();
    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList. Any other List fails the cast with ClassCastException.
     */
    public static void start(Activity activity, ExamNew examNew, List<ExamResultBean.ErrorQuestionBean> wrongQuestions) {
        b.a("=======ExamFailedActivity");
        a_2.a(activity).a(ExamFailedActivity.class)
                .a("examNew", examNew)
                .a("data", (Serializable) wrongQuestions)
                .a();
    }

    @Override
    public void a(Bundle bundle) {
        titlebar.setTitle("答题结果");
        titlebar.getRightView().setVisibility(View.INVISIBLE);
        titlebar.setOnTitleBarListener(this);

        // The keys "data" and "examNew" must match those written in start(); renaming one side
        // alone breaks the read.
        wrongQuestions = (List<ExamResultBean.ErrorQuestionBean>) getIntent().getSerializableExtra("data");
        examNew = (ExamNew) getIntent().getSerializableExtra("examNew");

        // Shows the wrong-answer count, e.g. 3 wrong questions gives "3".
        tvWrongExamNum.setText("" + wrongQuestions.size());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamFailedListAdapter(wrongQuestions, this);
        recycler.setAdapter(adapter);
    }

    /**
     * Passing a non-null exam makes NewUserStudyActivity show it directly instead of loading a new
     * one. Finishing keeps back navigation from returning here.
     */
    @OnClick(R.id.tv_retry)
    public void onClick() {
        NewUserStudyActivity.start(this, ((ExamFailedPresenter) d()).filterErrorQuestions(examNew, wrongQuestions));
        finish();
    }

    public ExamFailedPresenter createPresenter() {
        return new ExamFailedPresenter();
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
