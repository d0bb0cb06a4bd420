// Stand-in for Umeng share (not served): app keys of the share platforms.
package com.umeng.socialize;

/** The stand-in talks to no platform, so the keys are not kept. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
