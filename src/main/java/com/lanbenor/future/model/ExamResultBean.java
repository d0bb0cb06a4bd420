/*
 * Gson model of the submitExam reply, Serializable like ExamNew. When the key is missing, the list
 * is null rather than empty, so check both cases before listing wrong answers.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

/**
 * error_question : the wrongly answered questions [{"id":1,"title":"...","tips":"..."}]
 */
public class ExamResultBean implements Serializable {

    private List<ErrorQuestionBean> error_question;

    public List<ErrorQuestionBean> getError_question() {
        return error_question;
    }

    public static class ErrorQuestionBean implements Serializable {

        private int id;
        private String title;
        private String tips;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }
    }
}
