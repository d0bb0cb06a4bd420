/*
 * Gson model of the getConfig reply; the flag sits inside info, so getInfo() is null when info is
 * absent.
 */
package com.lanbenor.future.model;

/**
 * info : {"in_review":false}
 */
public class ConfigBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private boolean in_review;

        public boolean isIn_review() {
            return in_review;
        }
    }
}
