/*
 * Shows the questions the user got wrong in an exam, with their count and a list built by
 * ExamFailedListAdapter. The exam and its wrong-question list come in as intent extras under
 * "examNew" and "data", and start and initData must agree on those keys. Retry asks the presenter
 * to filter the exam by the wrong questions and reopens NewUserStudyActivity with the result.
 */
package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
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

    /**
     * Built from wrongQuestions in initData, so it lists exactly the entries received in the
     * extra.
     */
    ExamFailedListAdapter adapter;
    List<ExamResultBean.ErrorQuestionBean> wrongQuestions;

    ExamNew examNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_failed;
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * The list is cast to Serializable, so its runtime class must implement Serializable;
     * otherwise this throws ClassCastException before the launch.
     */
    public static void start(Activity activity, ExamNew examNew, List<ExamResultBean.ErrorQuestionBean> wrongQuestions) {
        XLog.d("=======ExamFailedActivity");
        Router.newIntent(activity).to(ExamFailedActivity.class)
                .putSerializable("examNew", examNew)
                .putSerializable("data", (Serializable) wrongQuestions)
                .launch();
    }

    @Override
    public void initData(Bundle bundle) {
        titlebar.setTitle("答题结果");
        titlebar.getRightView().setVisibility(View.INVISIBLE);
        titlebar.setOnTitleBarListener(this);

        // Expects the "data" extra to be present, because size() is called on the result two lines
        // later.
        wrongQuestions = (List<ExamResultBean.ErrorQuestionBean>) getIntent().getSerializableExtra("data");
        examNew = (ExamNew) getIntent().getSerializableExtra("examNew");

        tvWrongExamNum.setText("" + wrongQuestions.size());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamFailedListAdapter(wrongQuestions, this);
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.tv_retry)
    public void onClick() {
        // The filtered exam is passed as a non-null value, so NewUserStudyActivity starts as type
        // 2 and shows this exam instead of loading a new one. This screen then closes.
        NewUserStudyActivity.start(this, ((ExamFailedPresenter) getP()).filterErrorQuestions(examNew, wrongQuestions));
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
