/*
 * Forwards customer-service chat calls to the ChatClient singleton: start-up, account creation,
 * sign-in and sign-out, a sign-in check, and opening the chat screen. The outcomes of register2
 * and login2 come back only through the passed Callback, not as return values.
 */
package com.lanbenor.future.utils.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

/**
 * Customer-service chat (Hyphenate). The callbacks may come on any thread.
 */
public class HuanXinUtils {

    /**
     * Run once at app start, before any other method here.
     */
    public static void init(Context context) {
        ChatClient.getInstance().init(context);
    }

    /**
     * An unknown user gets onError with code 204.
     */
    public static void login2(String userName, String password, Callback callback) {
        ChatClient.getInstance().login(userName, password, callback);
    }

    public static void register2(String userName, String password, Callback callback) {
        // createAccount reports success or failure through the same Callback type that login uses.
        ChatClient.getInstance().createAccount(userName, password, callback);
    }

    public static void logout2() {
        ChatClient.getInstance().logout();
    }

    public static boolean isLoggedIn() {
        // Returns ChatClient's isLoggedInBefore as it is; openServiceChat does not consult it
        // before starting the chat screen.
        return ChatClient.getInstance().isLoggedInBefore();
    }

    /**
     * Opens the chat with customer service; sign in first.
     */
    public static void openServiceChat(Activity activity) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}
