/*
 * Gson model of getWithdrawAmounts, whose amounts arrive as boxed Doubles.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * list : the amounts (yuan) a user may withdraw
 */
public class WithdrawAmountBean {

    private List<Double> list;

    public List<Double> getList() {
        return list;
    }
}
