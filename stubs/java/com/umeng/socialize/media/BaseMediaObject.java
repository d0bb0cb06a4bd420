// Stand-in for Umeng share (not served): common part of the things a share carries.
package com.umeng.socialize.media;

/** The stand-in share sends nothing, so media keep none of what they are given. */
public abstract class BaseMediaObject {
    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
