package com.lanbenor.future.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.NetError;

import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;

public class NetErrorHandler {


    public static void handleError(NetError e, Activity activity){
        // Only an AuthError clears the user and token and opens login. Every other error is left to
        // the caller.
        if (e.getType() == NetError.AuthError){
            UserManager.removeUser();
            AuthorizationManager.removeAuthorization();
            LoginActivity.start(activity);
        }
    }

}
