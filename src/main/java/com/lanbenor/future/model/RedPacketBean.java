/*
 * Gson model of the openRedPacket reply. Both values are doubles, so a figure like 0.1 may need
 * rounding for display.
 */
package com.lanbenor.future.model;

/**
 * amount : what the opened packet gave
 * balance : the wallet after it
 */
public class RedPacketBean {

    private double amount;
    private double balance;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }
}
