/*
 * Wraps one InfoBean holding stage and zhu figures: three double stage amounts, three int zhu
 * counts, and the my-prefixed pair myZhuCount and myZhuStage. The outer class holds only that
 * reference, so getInfo returns null until setInfo is called. Both types implement Serializable
 * and do no arithmetic of their own.
 */
package com.lanbenor.future.model;

import java.io.Serializable;

public class PlatformProfitBean implements Serializable{

    /**
     * info : {"yesterday_stage":0,"all_stage":0,"yesterday_zhu_stage":0,"all_zhu_count":0,"today_has_zhu_count":0,"today_expect_zhu_count":0,"myZhuCount":10,"myZhuStage":"1000"}
     */

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Fields fall into three groups by name: yesterday and all-time stage amounts as doubles, zhu
     * counts as ints, and the my-prefixed pair.
     */
    public static class InfoBean implements Serializable{
        /**
         * yesterday_stage : 0.0
         * all_stage : 0.0
         * yesterday_zhu_stage : 0.0
         * all_zhu_count : 0
         * today_has_zhu_count : 0
         * today_expect_zhu_count : 0
         * myZhuCount : 10
         * myZhuStage : 1000
         */

        private double yesterday_stage;
        private double all_stage;
        private double yesterday_zhu_stage;
        /**
         * today_has_zhu_count and today_expect_zhu_count sit beside this total. Nothing here keeps
         * has at or below expect, or either of them at or below all_zhu_count.
         */
        private int all_zhu_count;
        private int today_has_zhu_count;
        private int today_expect_zhu_count;
        private int myZhuCount;
        /**
         * Kept as a String while myZhuCount is an int, and the sample quotes "1000" as text. Parse
         * it before doing arithmetic with it.
         */
        private String myZhuStage;

        public double getYesterday_stage() {
            return yesterday_stage;
        }

        public void setYesterday_stage(double yesterday_stage) {
            this.yesterday_stage = yesterday_stage;
        }

        public double getAll_stage() {
            return all_stage;
        }

        public void setAll_stage(double all_stage) {
            this.all_stage = all_stage;
        }

        public double getYesterday_zhu_stage() {
            return yesterday_zhu_stage;
        }

        public void setYesterday_zhu_stage(double yesterday_zhu_stage) {
            this.yesterday_zhu_stage = yesterday_zhu_stage;
        }

        public int getAll_zhu_count() {
            return all_zhu_count;
        }

        public void setAll_zhu_count(int all_zhu_count) {
            this.all_zhu_count = all_zhu_count;
        }

        public int getToday_has_zhu_count() {
            return today_has_zhu_count;
        }

        public void setToday_has_zhu_count(int today_has_zhu_count) {
            this.today_has_zhu_count = today_has_zhu_count;
        }

        public int getToday_expect_zhu_count() {
            return today_expect_zhu_count;
        }

        public void setToday_expect_zhu_count(int today_expect_zhu_count) {
            this.today_expect_zhu_count = today_expect_zhu_count;
        }

        public int getMyZhuCount() {
            return myZhuCount;
        }

        public void setMyZhuCount(int myZhuCount) {
            this.myZhuCount = myZhuCount;
        }

        public String getMyZhuStage() {
            return myZhuStage;
        }

        public void setMyZhuStage(String myZhuStage) {
            this.myZhuStage = myZhuStage;
        }
    }
}
