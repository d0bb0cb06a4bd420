/*
 * Reports whether a click falls within 1000 ms of the previous call; the single static timestamp
 * is shared by all callers and updated on every call.
 */
package com.lanbenor.future.utils;

public abstract class ClickThrottle {
    private static long lastClickTime;

    /**
     * 是否点击过快
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = currentTime - lastClickTime <= 1000;
        lastClickTime = currentTime;
        return isRapid;
    }
}
