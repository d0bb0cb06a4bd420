// Stand-in for the Hyphenate (Easemob) customer-service SDK (not served): the client, with its accounts kept in memory.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Accounts and the signed-in user live in this process only; {@link #init} starts afresh. Callbacks
 * are called before the method returns, on the caller's thread.
 */
public class ChatClient {
    /** Error codes as the service numbers them; callers register on 204. */
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> passwords = new HashMap<>();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Forgets all accounts and signs out. */
    public synchronized void init(Context context) {
        passwords.clear();
        currentUser = null;
    }

    /**
     * In the real SDK accounts live on the service's server and callbacks come later on its worker
     * threads; here a map answers at once.
     */
    public synchronized void createAccount(String user, String password, Callback callback) {
        if (passwords.containsKey(user)) {
            callback.onError(USER_ALREADY_EXIST, "user already exist");
            return;
        }
        passwords.put(user, password);
        callback.onSuccess();
    }

    public synchronized void login(String user, String password, Callback callback) {
        if (!passwords.containsKey(user)) {
            callback.onError(USER_NOT_FOUND, "user not found");
        } else if (!passwords.get(user).equals(password)) {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
        } else {
            currentUser = user;
            callback.onSuccess();
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Null when nobody is signed in. */
    public synchronized String getCurrentUserName() {
        return currentUser;
    }
}
