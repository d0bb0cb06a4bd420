/*
 * Runs an exam one question at a time using eight reusable check boxes, A through H. With type 1
 * it asks the presenter to load a new exam; with type 2 it continues an exam passed in the intent.
 * The next button checks, records and advances: questionIndex tracks the current question, and
 * answers holds one JSON element per answered question at the same position. After the last
 * question the answers go to the presenter with the exam id. The presenter's callbacks then open
 * the success or failed screen and close this one. Back and the title bar's left button both ask
 * for confirmation first.
 */
package com.lanbenor.future.ui.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.JsonArray;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.ExamResultBean;
import com.lanbenor.future.presenter.account.NewUserStudyPresenter;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/*新用户学习*/
public class NewUserStudyActivity extends XActivity implements CompoundButton.OnCheckedChangeListener, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_exam_no)
    TextView tvExamNo;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.rdo_a)
    CheckBox rdo1;
    @BindView(R.id.rdo_b)
    CheckBox rdo2;
    @BindView(R.id.rdo_c)
    CheckBox rdo3;
    @BindView(R.id.rdo_d)
    CheckBox rdo4;
    @BindView(R.id.rdo_e)
    CheckBox rdo5;
    @BindView(R.id.rdo_f)
    CheckBox rdo6;
    @BindView(R.id.rdo_g)
    CheckBox rdo7;
    @BindView(R.id.rdo_h)
    CheckBox rdo8;

    @BindView(R.id.btn_down)
    Button btnDown;

    /**
     * Filled in A to H order in initData, so box i always shows option i of the current question.
     */
    private List<CheckBox> checkBoxes;

    /**
     * Zero-based index of the shown question; it is also the position of that question's answer in
     * answers.
     */
    private int questionIndex = 0;
    private ExamNew exam;

    /**
     * Set from is_multi on every showQuestion and read by onCheckedChanged to choose single or
     * multiple selection.
     */
    private boolean multiSelect = false;
    public JsonArray answers;

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * 1 means load a new exam and 2 means continue a passed exam; initData sets it from the
     * intent.
     */
    private int type;

    /**
     * @param activity context
     * @param examNew  null：正常 问题：答案
     */
    public static void start(Activity activity, ExamNew examNew) {
        // Chooses the mode from the argument: null gives type 1 (new exam) and any exam gives type
        // 2 (continue with it).
        int type = examNew == null ? 1 : 2;
        Router.newIntent(activity).putInt("type", type).putSerializable("examNew", examNew).to(NewUserStudyActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_study;
    }

    @Override
    public void initData(Bundle bundle) {
        titlebar.setOnTitleBarListener(this);
        titlebar.setTitle(getString(R.string.news_learning));
        titlebar.getRightView().setVisibility(View.GONE);

        checkBoxes = new ArrayList<>();
        answers = new JsonArray();

        checkBoxes.add(rdo1);
        checkBoxes.add(rdo2);
        checkBoxes.add(rdo3);
        checkBoxes.add(rdo4);
        checkBoxes.add(rdo5);
        checkBoxes.add(rdo6);
        checkBoxes.add(rdo7);
        checkBoxes.add(rdo8);

        Intent intent = getIntent();
        // Without a "type" extra the screen behaves as type 1 and also shows the loading dialog,
        // which onExamLoaded dismisses.
        if (intent == null || !intent.hasExtra("type")) {
            type = 1;
            getLoadingDialog().show(null, false);
            ((NewUserStudyPresenter) getP()).loadExam();
        } else {
            type = intent.getIntExtra("type", 1);
            if (type == 1) { //正常考试，重新开始
                ((NewUserStudyPresenter) getP()).loadExam();
            } else {  //继续完成考试
                // Continues the passed exam starting at question 0. The extra must be present,
                // because getExam is called on it directly.
                exam = (ExamNew) intent.getSerializableExtra("examNew");
                showExam(exam.getExam());
            }
        }
    }

    /*试题加载完成*/
    public void onExamLoaded(ExamNew exam) {
        getLoadingDialog().dismiss();
        this.exam = exam;

        // An exam with no body leaves the screen empty after the dialog closes, and onClick then
        // ignores every tap.
        if (exam.getExam() == null) {
            return;
        }
        showExam(exam.getExam());
    }


    private void showExam(ExamNew.ExamBean examBean) {
        titlebar.setTitle(examBean.getName());
        // Shows the question at questionIndex, which is 0 when the exam first appears.
        showQuestion(examBean.getQuestions().get(questionIndex));
    }

    private void showQuestionNo(int index) {
        // Converts the index to one-based for display. For example, index 4 with a count of 5
        // shows "5/5" and turns the button into submit.
        index += 1;
        // The total comes from getCount, not from the size of the questions list.
        int total = exam.getExam().getCount();
        StringBuffer stringBuffer = new StringBuffer().append(index).append("/").append(total);
        tvExamNo.setText(stringBuffer.toString());

        if (index >= total) { //最后一题
            btnDown.setText(getString(R.string.commit));
        }
    }

    private void showQuestion(ExamNew.ExamBean.QuestionsBean questionsBean) {
        XLog.e("======getOptions().size:" + questionsBean.getOptions().size());
        showQuestionNo(questionIndex);
        //显示问题
        int maxSize = questionsBean.getOptions().size();
        // Only eight boxes exist, so options past the eighth are not shown.
        if (maxSize > 8) {
            maxSize = 8;  //只支持8个选项
        }

        multiSelect = (questionsBean.getIs_multi() != 0);
        String title;
        if (multiSelect) {
            title = "(多选题) " + questionsBean.getQuestion();
        } else {
            title = "(单选题) " + questionsBean.getQuestion();
        }

        ViewUtils.setTwoColorText(tvExamTitle, title, Color.BLACK, ContextCompat.getColor(context, R.color.gray_666666), 4);
        for (int i = 0; i < maxSize; i++) {
            //显示有选项
            checkBoxes.get(i).setVisibility(View.VISIBLE);
            ExamNew.ExamBean.QuestionsBean.OptionsBean optionsBean = questionsBean.getOptions().get(i);
            String text = optionsBean.getNo() + "、" + optionsBean.getOption();
            CheckBox checkBox = checkBoxes.get(i);
            // Each shown box gets this activity as its listener, so checks go through
            // onCheckedChanged.
            checkBox.setOnCheckedChangeListener(this); //先设置监听
            checkBox.setText(text);
        }

        //其余选项不显示
        if (maxSize < 8) {
            // Hides the unused boxes from the last one down to maxSize. With 3 options, boxes 3 to
            // 7 are hidden.
            for (int i = 7; i >= maxSize; i--) {
                checkBoxes.get(i).setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_down)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_down) {
            // Before an exam body has loaded, or once the index passes the last question, taps do
            // nothing.
            if (exam == null || exam.getExam() == null || questionIndex > exam.getExam().getCount() - 1) {
                return;
            }

            // The presenter decides whether the current boxes count as an answer, and an
            // unanswered question blocks the step.
            if (!((NewUserStudyPresenter) getP()).isQuestionAnswered(questionIndex, checkBoxes, exam)) {
                ToastUtils.show(this, "请先选择答案");
                return;
            }
            // The answer is appended before advancing, so its position in answers equals
            // questionIndex. A submit tapped again after a failed one replaces its answer.
            if (answers.size() > questionIndex) {
                answers.remove(questionIndex);
            }
            answers.add(((NewUserStudyPresenter) getP()).buildAnswerJson(exam.getExam().getQuestions().get(questionIndex), checkBoxes));

            // The last question triggers submission and keeps the index where it is. Otherwise the
            // index moves on, the boxes are cleared and the next question is drawn.
            if (questionIndex == exam.getExam().getCount() - 1) {
                submitAnswers();  //已完成
            } else {
                questionIndex++;
                ((NewUserStudyPresenter) getP()).clearChecks(checkBoxes);
                showQuestion(exam.getExam().getQuestions().get(questionIndex));
            }
        }
    }

    /*提交答案*/
    private void submitAnswers() {
        // This dialog can be cancelled, unlike the one shown while loading.
        getLoadingDialog().show("提交答案中...", true);
        XLog.d("===============:" + answers);
        ((NewUserStudyPresenter) getP()).submitAnswers(exam.getExam().getId(), answers);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In single-choice mode the presenter clears the boxes first, and then the tapped box gets
        // its new state back. In multiple-choice mode every box keeps its own state.
        if (!multiSelect) { //单选
            ((NewUserStudyPresenter) getP()).clearChecks(checkBoxes);
        }
        buttonView.setChecked(isChecked);
    }

    /*提交成功*/
    public void onSubmitSuccess() {
        getLoadingDialog().dismiss();
        // Opens the success screen titled with the exam name, then closes this one.
        ExamSuccessActivity.start(this, exam.getExam().getName());
        finish();
    }

    /*提交失败 答案有错误*/
    public void onSubmitFailed(List<ExamResultBean.ErrorQuestionBean> wrongQuestionList) {
        XLog.d("=====answerHasWrong:");
        getLoadingDialog().dismiss();
        // Passes the exam and its wrong questions to the failed screen; its retry comes back here
        // as type 2.
        ExamFailedActivity.start(this, exam, wrongQuestionList);
        finish();
    }

    /**
     * Dismisses any open dialog before the toast, so a failed load or submit does not leave the
     * screen blocked.
     */
    public void showError(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    public void showToast(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    public NewUserStudyPresenter createPresenter() {
        return new NewUserStudyPresenter();
    }

    @Override
    public void onLeftClick(View v) {
        confirmExit();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The back key uses the same confirmation as the title bar's left button, so leaving
        // always needs explicit consent.
        confirmExit();
    }

    /*确认退出*/
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("是否退出答题？");
        builder.setMessage("退出后再丢失答题数据");
        // Cancel has no listener, so it only closes the dialog and keeps the exam state.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming finishes the activity, and the answers collected so far are discarded
                // with it.
                finish();
            }
        });
        builder.show();
    }
}
