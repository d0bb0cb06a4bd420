/*
 * Gson model of the new-user exam: the exam holds its questions, and each question holds its
 * options. Every level is Serializable, so the whole tree can be passed as one object. Each
 * option's no is the value an answer refers to, and each question's id ties that answer to its
 * question.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

/**
 * exam : {"id":1,"name":"...","count":2,"questions":[{"id":1,"question":"...","is_multi":0,
 * "options":[{"no":"A","option":"..."}]}]}
 * Serializable throughout, as it travels in intents.
 */
public class ExamNew implements Serializable {

    private ExamBean exam;

    public ExamBean getExam() {
        return exam;
    }

    public static class ExamBean implements Serializable {

        private int id;
        private String name;
        /**
         * count and questions both have setters, so a screen can change them after loading.
         * Nothing here keeps count equal to the size of questions.
         */
        private int count;
        private List<QuestionsBean> questions;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * Stores the passed list itself, not a copy, so later changes to that list show through
         * getQuestions.
         */
        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public static class QuestionsBean implements Serializable {

            private int id;
            private String question;
            /**
             * 0 single choice, otherwise multiple choice.
             */
            private int is_multi;
            /**
             * null, not empty, when the question has no options key.
             */
            private List<OptionsBean> options;

            public int getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public int getIs_multi() {
                return is_multi;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean implements Serializable {

                private String no;
                private String option;

                public String getNo() {
                    return no;
                }

                public String getOption() {
                    return option;
                }
            }
        }
    }
}
