/*
 * Gson model of the login and register replies: one token string.
 */
package com.lanbenor.future.model;

/**
 * token : the raw sign-in token; AuthorizationManager adds the "Bearer " prefix.
 */
public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
