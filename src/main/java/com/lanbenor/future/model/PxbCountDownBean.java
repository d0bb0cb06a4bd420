/*
 * Gson model of the countdown reply, the type App keeps in pxbCountDown.
 */
package com.lanbenor.future.model;

/**
 * end_time : seconds left until the PXB activity ends
 * url : the countdown page
 */
public class PxbCountDownBean {

    private int end_time;
    private String url;

    public int getEnd_time() {
        return end_time;
    }

    public String getUrl() {
        return url;
    }
}
