// Stand-in for Umeng share (not served): a web link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    /**
     * The URL is dropped here; Umeng's UMWeb keeps it as the link to share.
     */
    public UMWeb(String url) {
    }
}
