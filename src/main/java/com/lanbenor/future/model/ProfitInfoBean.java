/*
 * Flat record of income and progress figures in three tiers named by prefix: plain, child_ and
 * sub_child_, each split into today and yesterday. A parallel zhu_ income set follows the same
 * split, and six f_zhu count strings are added. Today amounts are numeric, double for income and
 * float for zhu income, while the matching yesterday amounts are Strings, so the two cannot be
 * compared without parsing. The class only has getters and setters and computes or checks nothing.
 */
package com.lanbenor.future.model;

import java.io.Serializable;

public class ProfitInfoBean implements Serializable{

    /**
     * today_income : 0
     * yesterday_income : 0.0
     * child_today_income : 0
     * child_yesterday_income : 0.0
     * sub_child_today_income : 0
     * sub_child_yesterday_income : 0.0
     * level : 7
     * process : 0.0
     * expect_amount : 0
     * full_amount : 200万
     * rate : 0
     * rate_text : 0/100
     * friend_count : 0
     * today_zhu_income : 0.0
     * yesterday_zhu_income : 0.0
     * child_today_zhu_income : 0.0
     * child_yesterday_zhu_income : 0.0
     * sub_child_today_zhu_income : 0.0
     * sub_child_yesterday_zhu_income : 0.0
     * zhu_process : 0.0
     */

    private float today_zhu_income;
    /**
     * Yesterday figures in all three tiers are Strings, while today figures are floats or doubles.
     * To compare today 1.5 with yesterday "0.0", first parse the string to 0.0.
     */
    private String yesterday_zhu_income;
    private float child_today_zhu_income;
    private String child_yesterday_zhu_income;
    private float sub_child_today_zhu_income;
    private String sub_child_yesterday_zhu_income;
    /**
     * process and zhu_process are floats with no enforced range, and the sample gives 0.0 for
     * both.
     */
    private float zhu_process;
    /**
     * The plain income set uses double while the zhu_ set above uses float, so the two sets differ
     * in precision.
     */
    private double today_income;
    private String yesterday_income;
    private double child_today_income;
    private String child_yesterday_income;
    private double sub_child_today_income;
    private String sub_child_yesterday_income;
    /**
     * A String here although the sample shows 7, and UserBean keeps its level as an int. Convert
     * before comparing the two.
     */
    private String  level;
    private float process;
    /**
     * expect_amount is a double, but full_amount is a display String that includes a non-digit
     * unit character in the sample. The two cannot be divided to get progress without parsing.
     */
    private double expect_amount;
    private String full_amount;
    /**
     * rate is numeric and rate_text is a display string. The sample pairs rate 0 with the text
     * 0/100, and nothing here keeps the two in step.
     */
    private double rate;
    private String rate_text;
    /**
     * Kept as a String, so parse it before any numeric use.
     */
    private String friend_count;
    /**
     * The six f_zhu_count fields are absent from the sample block above. They stay null until
     * their setters run, so check for null before display or parsing.
     */
    private String my_today_f_zhu_count;
    private String my_yesterday_f_zhu_count;
    private String child_today_f_zhu_count;
    private String child_yesterday_f_zhu_count;
    private String sub_child_today_f_zhu_count;
    private String sub_child_yesterday_f_zhu_count;

    public float getToday_zhu_income() {
        return today_zhu_income;
    }

    public void setToday_zhu_income(float today_zhu_income) {
        this.today_zhu_income = today_zhu_income;
    }

    public String getYesterday_zhu_income() {
        return yesterday_zhu_income;
    }

    public void setYesterday_zhu_income(String yesterday_zhu_income) {
        this.yesterday_zhu_income = yesterday_zhu_income;
    }

    public float getChild_today_zhu_income() {
        return child_today_zhu_income;
    }

    public void setChild_today_zhu_income(float child_today_zhu_income) {
        this.child_today_zhu_income = child_today_zhu_income;
    }

    public String getChild_yesterday_zhu_income() {
        return child_yesterday_zhu_income;
    }

    public void setChild_yesterday_zhu_income(String child_yesterday_zhu_income) {
        this.child_yesterday_zhu_income = child_yesterday_zhu_income;
    }

    public float getSub_child_today_zhu_income() {
        return sub_child_today_zhu_income;
    }

    public void setSub_child_today_zhu_income(float sub_child_today_zhu_income) {
        this.sub_child_today_zhu_income = sub_child_today_zhu_income;
    }

    public String getSub_child_yesterday_zhu_income() {
        return sub_child_yesterday_zhu_income;
    }

    public void setSub_child_yesterday_zhu_income(String sub_child_yesterday_zhu_income) {
        this.sub_child_yesterday_zhu_income = sub_child_yesterday_zhu_income;
    }

    public float getZhu_process() {
        return zhu_process;
    }

    public void setZhu_process(float zhu_process) {
        this.zhu_process = zhu_process;
    }

    public double getToday_income() {
        return today_income;
    }

    public void setToday_income(double today_income) {
        this.today_income = today_income;
    }

    public String getYesterday_income() {
        return yesterday_income;
    }

    public void setYesterday_income(String yesterday_income) {
        this.yesterday_income = yesterday_income;
    }

    public double getChild_today_income() {
        return child_today_income;
    }

    public void setChild_today_income(double child_today_income) {
        this.child_today_income = child_today_income;
    }

    public String getChild_yesterday_income() {
        return child_yesterday_income;
    }

    public void setChild_yesterday_income(String child_yesterday_income) {
        this.child_yesterday_income = child_yesterday_income;
    }

    public double getSub_child_today_income() {
        return sub_child_today_income;
    }

    public void setSub_child_today_income(double sub_child_today_income) {
        this.sub_child_today_income = sub_child_today_income;
    }

    public String getSub_child_yesterday_income() {
        return sub_child_yesterday_income;
    }

    public void setSub_child_yesterday_income(String sub_child_yesterday_income) {
        this.sub_child_yesterday_income = sub_child_yesterday_income;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }


    public double getExpect_amount() {
        return expect_amount;
    }

    public void setExpect_amount(double expect_amount) {
        this.expect_amount = expect_amount;
    }

    public String getFull_amount() {
        return full_amount;
    }

    public void setFull_amount(String full_amount) {
        this.full_amount = full_amount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getRate_text() {
        return rate_text;
    }

    public void setRate_text(String rate_text) {
        this.rate_text = rate_text;
    }

    public String getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(String friend_count) {
        this.friend_count = friend_count;
    }

    public String getMy_today_f_zhu_count() {
        return my_today_f_zhu_count;
    }

    public void setMy_today_f_zhu_count(String my_today_f_zhu_count) {
        this.my_today_f_zhu_count = my_today_f_zhu_count;
    }

    public String getMy_yesterday_f_zhu_count() {
        return my_yesterday_f_zhu_count;
    }

    public void setMy_yesterday_f_zhu_count(String my_yesterday_f_zhu_count) {
        this.my_yesterday_f_zhu_count = my_yesterday_f_zhu_count;
    }

    public String getChild_today_f_zhu_count() {
        return child_today_f_zhu_count;
    }

    public void setChild_today_f_zhu_count(String child_today_f_zhu_count) {
        this.child_today_f_zhu_count = child_today_f_zhu_count;
    }

    public String getChild_yesterday_f_zhu_count() {
        return child_yesterday_f_zhu_count;
    }

    public void setChild_yesterday_f_zhu_count(String child_yesterday_f_zhu_count) {
        this.child_yesterday_f_zhu_count = child_yesterday_f_zhu_count;
    }

    public String getSub_child_today_f_zhu_count() {
        return sub_child_today_f_zhu_count;
    }

    public void setSub_child_today_f_zhu_count(String sub_child_today_f_zhu_count) {
        this.sub_child_today_f_zhu_count = sub_child_today_f_zhu_count;
    }

    public String getSub_child_yesterday_f_zhu_count() {
        return sub_child_yesterday_f_zhu_count;
    }

    public void setSub_child_yesterday_f_zhu_count(String sub_child_yesterday_f_zhu_count) {
        this.sub_child_yesterday_f_zhu_count = sub_child_yesterday_f_zhu_count;
    }
}
