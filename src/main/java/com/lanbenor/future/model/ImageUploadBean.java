/*
 * Gson model of the uploadImage reply, holding one URL string.
 */
package com.lanbenor.future.model;

/**
 * image_url : where the server serves the uploaded image
 */
public class ImageUploadBean {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
