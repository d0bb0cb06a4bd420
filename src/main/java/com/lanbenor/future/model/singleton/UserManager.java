package com.lanbenor.future.model.singleton;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.b.a_2;
import cn.droidlover.xdroidmvp.f.b;

import com.google.gson.Gson;
import com.lanbenor.future.App;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;

/**
 * 记录用户信息
 */
public class UserManager {
    private static volatile UserBean user;

    /**
     * Loaded lazily from the stored JSON. With no stored user this returns null and tries storage
     * again on the next call.
     */
    public static UserBean getUser() {
        if (user == null) {
            synchronized (UserBean.class) {
                String json = a_2.a(App.getAppContext()).b("sp_key_user",null);
                b.a("getUser:"+json);
                if (!TextUtils.isEmpty(json)){
                    user = new Gson().fromJson(json, UserBean.class);
                }
            }
        }
        return user;
    }


    public static void saveUser(UserBean user) {
        b.a("saveUser:"+user);
        UserManager.user = user;
        a_2.a(App.getAppContext()).a("sp_key_user", new Gson().toJson(UserManager.user));
    }

    /**
     * 清除用户信息
     */
    public synchronized static void removeUser() {
        // Clearing the field makes the next getUser read storage, which is removed on the next
        // line.
        UserManager.user = null;
        a_2.a(App.getAppContext()).a("sp_key_user");
    }

    /**
     * 退出登录
     */
    public static void logout(){
        // The chat logout runs first, then the local user and token are dropped.
        HuanXinUtils.logout2();
        UserManager.removeUser();
        AuthorizationManager.removeAuthorization();
    }
}
