/*
 * Generic reply envelope that Gson fills for every call, with T as the type of data. It implements
 * IModel, whose checks the XApi transformer used by the presenters can apply to each reply.
 */
package com.lanbenor.future.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The server's reply envelope {"code":..,"message":..,"data":..}; code 0 is success, 401 means
 * not signed in. Presenters handle the other codes and null data themselves.
 */
public class BaseModel<T> implements IModel {

    protected int code;
    protected String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean isNull() {
        // Always false, so an absent data field is never flagged through IModel; callers test
        // getData() for null themselves.
        return false;
    }

    @Override
    public boolean isAuthError() {
        // Only code 401 counts as an auth error here.
        return code == 401;
    }

    @Override
    public boolean isBizError() {
        // Always false, so a non-zero code other than 401 is left for the presenter's own code
        // check.
        return false;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
