/*
 * Caches the signed-in UserBean in a static field and mirrors it as Gson JSON in SharedPref under
 * "sp_key_user". getUser loads it on first use and returns null when nothing is stored. saveUser
 * replaces both copies. logout calls HuanXinUtils.logout2, then clears the user, then clears the
 * token through AuthorizationManager.
 */
package com.lanbenor.future.model.singleton;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;

import com.google.gson.Gson;
import com.lanbenor.future.App;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;

/**
 * 记录用户信息
 */
public class UserManager {
    private static volatile UserBean user;

    public static UserBean getUser() {
        if (user == null) {
            synchronized (UserBean.class) {
                String json = SharedPref.getInstance(App.getAppContext()).getString("sp_key_user",null);
                XLog.d("getUser:"+json);
                // A missing or empty stored string leaves user null, so the next call reads
                // SharedPref again.
                if (!TextUtils.isEmpty(json)){
                    user = new Gson().fromJson(json, UserBean.class);
                }
            }
        }
        return user;
    }


    public static void saveUser(UserBean user) {
        XLog.d("saveUser:"+user);
        UserManager.user = user;
        SharedPref.getInstance(App.getAppContext()).putString("sp_key_user", new Gson().toJson(UserManager.user));
    }

    /**
     * 清除用户信息
     */
    public synchronized static void removeUser() {
        UserManager.user = null;
        SharedPref.getInstance(App.getAppContext()).remove("sp_key_user");
    }

    /**
     * 退出登录
     */
    public static void logout(){
        HuanXinUtils.logout2();
        UserManager.removeUser();
        AuthorizationManager.removeAuthorization();
    }
}
