/*
 * Extends BaseModel to carry a TokenBean in its data field, read and written through getToken and
 * setToken.
 */
package com.lanbenor.future.model;

public class LoginBean extends BaseModel {

    private TokenBean data;


    public TokenBean getToken() {
        return data;
    }

    public void setToken(TokenBean data) {
        this.data = data;
    }

    /**
     * Prints only the inherited message and code and leaves the token out.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }

    /**
     * The four BaseModel checks here return constants, false, false, null and false, whatever
     * message and code hold.
     */
    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
