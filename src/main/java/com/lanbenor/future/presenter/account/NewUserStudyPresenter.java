/*
 * Loads the new-user exam, checks and reads the answers on a list of CheckBoxes, and submits them.
 * loadExam hands the exam to the view only on code 0 with data. A server refusal is otherwise
 * silent, and only network failures are toasted. buildAnswerJson turns one question's ticked boxes
 * into an {id, answer} object, and submitAnswers posts the exam id with the assembled array. The
 * view then gets success, the wrongly answered questions on code -1, or an error message.
 */
package com.lanbenor.future.presenter.account;

import android.widget.CheckBox;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.ExamResultBean;
import com.lanbenor.future.ui.task.NewUserStudyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserStudyPresenter extends XPresent<NewUserStudyActivity> {
//    加载考试题
    public void loadExam() {
        ServiceFactory.getUserApi().getNewUserExam().compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<ExamNew> model) {
                        // A non-zero code or null data leaves the view unchanged, with no message.
                        if (model.getData() != null && model.getCode() == 0) {
                            NewUserStudyPresenter.this.getV().onExamLoaded(model.getData());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        NewUserStudyPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }
//    提交考试题结果
    public void submitAnswers(int examId, JsonArray answerData) {
        // The map is untyped because it holds a String id next to a JsonArray value.
        Map params = new HashMap<>();
        params.put("exam_id", examId + "");
        params.put("answer_data", answerData);
        ServiceFactory.getUserApi().submitExam(params).compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel) o);
                    }

                    public void handleModel(BaseModel<ExamResultBean> baseModelObject) {
                        XLog.d("===onNext===objectBaseModel:" + baseModelObject.getCode());
                        if (baseModelObject.getCode() == 0) {
                            NewUserStudyPresenter.this.getV().onSubmitSuccess();
                        } else if (baseModelObject.getCode() == -1) {
                            // Code -1 means a graded failure: the data's error-question field is
                            // passed so the view can mark those questions.
                            NewUserStudyPresenter.this.getV().onSubmitFailed(baseModelObject.getData().getError_question());
                        } else {
                            NewUserStudyPresenter.this.getV().showError(baseModelObject.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("======error" + error.getMessage());
                        NewUserStudyPresenter.this.getV().showError(App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

    /**
     * position picks the question in examNew. Only the first size boxes are checked, where size is
     * that question's option count. For example, with 3 options and 4 boxes, the fourth box is
     * ignored. answerList must have at least size entries.
     */
    public boolean isQuestionAnswered(int position, List<CheckBox> answerList, ExamNew examNew) {
        boolean isAnswered = false;
        int size = examNew.getExam().getQuestions().get(position).getOptions().size();
        for (int i = 0; i < size; i++) {
            if (answerList.get(i).isChecked()) {
                isAnswered = true;
                break;
            }
        }
        return isAnswered;
    }

    /**
     * Adds the option number of each ticked box in option order. Boxes 0 and 2 ticked give answer
     * [no of option 0, no of option 2]; no ticks give an empty array.
     */
    public JsonObject buildAnswerJson(ExamNew.ExamBean.QuestionsBean questionsBean, List<CheckBox> answerList) {
        int size = questionsBean.getOptions().size();
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < size; i++) {
            if (answerList.get(i).isChecked()) {
                jsonArray.add(questionsBean.getOptions().get(i).getNo());
            }
        }
        jsonObject.addProperty("id", questionsBean.getId());
        jsonObject.add("answer", jsonArray);
        XLog.d("====getAnswer.jsonObject:" + jsonObject);

        return jsonObject;
    }

    public void clearChecks(List<CheckBox> answerList) {
        // A null or empty list returns at once, with nothing to clear.
        if (answerList == null || answerList.size() <= 0) {
            return;
        }
        for (CheckBox checkBox : answerList) {
            checkBox.setChecked(false);
        }
    }
}
