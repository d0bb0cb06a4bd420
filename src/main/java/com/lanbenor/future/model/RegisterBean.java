/*
 * Extends BaseModel to carry a TokenBean in data, read and written through getToken and setToken.
 */
package com.lanbenor.future.model;

public class RegisterBean extends BaseModel {
    private TokenBean data;



    public TokenBean getToken() {
        return data;
    }

    public void setToken(TokenBean data) {
        this.data = data;
    }

}
