// Stand-in for Umeng share (not served): a piece of music to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    /**
     * The music and target URLs are dropped here; Umeng's UMusic keeps both for the share.
     */
    public UMusic(String musicUrl) {
    }

    public void setmTargetUrl(String targetUrl) {
    }
}
