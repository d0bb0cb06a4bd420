/*
 * Extends BaseModel and overrides getData to return its UserBean, so callers holding a
 * UserInfoBean get the profile without a cast.
 */
package com.lanbenor.future.model;

public class UserInfoBean extends BaseModel {

    private UserBean data;

    @Override
    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

}
