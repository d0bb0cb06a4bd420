/*
 * Gson model of the getWechatDescription reply. power is nested under info, so a missing info
 * makes getInfo() null.
 */
package com.lanbenor.future.model;

/**
 * info : {"power":10} the power the subscription task added
 */
public class WechatDescriptionBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private int power;

        public int getPower() {
            return power;
        }
    }
}
