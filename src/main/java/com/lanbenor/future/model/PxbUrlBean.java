/*
 * Gson model of the getPxbUrl reply: one URL string.
 */
package com.lanbenor.future.model;

/**
 * url : the PXB countdown page
 */
public class PxbUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
