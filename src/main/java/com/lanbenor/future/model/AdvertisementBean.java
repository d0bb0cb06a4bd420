/*
 * Holds four values for one advertisement, two int timers, an int type code and a string, through
 * plain getters and setters with no checks.
 */
package com.lanbenor.future.model;

public class AdvertisementBean {

    private int floatRemainTime;
    private String lingqiStr;
    private int adTime;
    /**
     * A raw int code with no named constants in this class. It reads 0 until setType is called.
     */
    private int type;

    public int getFloatRemainTime() {
        return floatRemainTime;
    }

    public void setFloatRemainTime(int floatRemainTime) {
        this.floatRemainTime = floatRemainTime;
    }

    public String getLingqiStr() {
        return lingqiStr;
    }

    public void setLingqiStr(String lingqiStr) {
        this.lingqiStr = lingqiStr;
    }

    public int getAdTime() {
        return adTime;
    }

    public void setAdTime(int adTime) {
        this.adTime = adTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
