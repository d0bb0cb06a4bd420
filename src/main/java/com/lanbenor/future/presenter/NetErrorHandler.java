package com.lanbenor.future.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.NetError;

import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;

public class NetErrorHandler {


    public static void handleError(NetError e, Activity activity){
        // Only when e.getType() returns 2 are the user and token cleared and login opened. Every other
        // error is left to the caller.
        if (e.getType() == 2){
            UserManager.removeUser();
            AuthorizationManager.removeAuthorization();
            LoginActivity.start(activity);
        }
    }

}
