/*
 * Narrows an exam to the questions answered wrongly so they can be retried. It keeps each question
 * whose id appears in the error list, in that list's order. It then writes the reduced list and
 * its size back into the same exam object.
 */
package com.lanbenor.future.presenter.task;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.ExamResultBean;
import com.lanbenor.future.ui.task.ExamFailedActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamFailedPresenter extends XPresent<ExamFailedActivity> {
    /**
     * 过滤错误问题
     */
    public ExamNew filterErrorQuestions(ExamNew examNew, List<ExamResultBean.ErrorQuestionBean> errorQuestions) {
        List<ExamNew.ExamBean.QuestionsBean> oldQuestions = examNew.getExam().getQuestions();
        List<ExamNew.ExamBean.QuestionsBean> newQuestions = new ArrayList<>();

        // Outer loop over errors keeps their order, and break takes only the first matching
        // question; an id repeated in the error list is added again, one with no match is skipped.
        // Example: errors [5, 2] over questions [1, 2, 3, 5] gives [q5, q2] and count 2.
        for (ExamResultBean.ErrorQuestionBean errorQuestionBean : errorQuestions) {
            for (ExamNew.ExamBean.QuestionsBean questionsBean : oldQuestions) {
                if (errorQuestionBean.getId() == questionsBean.getId()) {
                    newQuestions.add(questionsBean);
                    break;
                }
            }
        }
        XLog.d("test", "newQuestions.size():" + newQuestions.size());
        // examNew is changed in place, and the caller gets back the same instance.
        examNew.getExam().setQuestions(newQuestions);
        examNew.getExam().setCount(newQuestions.size());
        return examNew;
    }
}
