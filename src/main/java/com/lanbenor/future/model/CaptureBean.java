/*
 * Gson model of the getCaptcha reply; both fields come straight from their JSON keys.
 */
package com.lanbenor.future.model;

/**
 * captcha : URL of the captcha image
 * key : the key to send back with the typed code
 */
public class CaptureBean {

    private String captcha;
    private String key;

    public String getCaptcha() {
        return captcha;
    }

    public String getKey() {
        return key;
    }
}
