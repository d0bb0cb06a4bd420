/*
 * Holds an invite_url string and a list of image URL strings.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

public class InviteImageBean implements Serializable {

    private String invite_url;
    private List<String> image_urls;

    /**
     * The getUrl and setUrl pair reads and writes image_urls, so the accessor names do not match
     * the field name.
     */
    public List<String> getUrl() {
        return image_urls;
    }

    public void setUrl(List<String> url) {
        this.image_urls = url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }
}
