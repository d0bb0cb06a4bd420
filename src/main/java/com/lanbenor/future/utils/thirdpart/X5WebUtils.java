package com.lanbenor.future.utils.thirdpart;

/**
 * Settings shared by the X5 web views.
 */
public class X5WebUtils {
    /**
     * User agent for the web views; null keeps the web view's own.
     */
    public static String userAgent;
}
