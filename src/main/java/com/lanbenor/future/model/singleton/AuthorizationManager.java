/*
 * Keeps the login token in a static field backed by SharedPref under the key "authorization", and
 * loads it from there on first read. saveAuthorization adds a "Bearer " prefix, so saving "abc"
 * sets both the field and the stored value to "Bearer abc". removeAuthorization clears both. All
 * three methods synchronize on the class.
 */
package com.lanbenor.future.model.singleton;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.lanbenor.future.App;

public class AuthorizationManager {

    private static volatile String authorization;

    public synchronized static String getAuthorization() {
        if (authorization == null) {
            authorization = SharedPref.getInstance(App.getAppContext()).getString("authorization",null);
        }
        return authorization;
    }

    public synchronized static void saveAuthorization(String authorization) {
        AuthorizationManager.authorization = "Bearer " + authorization;
        SharedPref.getInstance(App.getAppContext()).putString("authorization", AuthorizationManager.authorization);
    }

    public synchronized static void removeAuthorization() {
        AuthorizationManager.authorization = null;
        SharedPref.getInstance(App.getAppContext()).remove("authorization");
    }
}
