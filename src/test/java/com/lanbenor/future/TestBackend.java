package com.lanbenor.future;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.rxbus.RxBus;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.api.UserApi;
import com.lanbenor.future.model.CaptureBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: starts a fresh backend stand-in, signs a user in through it, and runs the
 * main looper until the app's replies have arrived.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** A fresh stand-in with the state of its data file; no user is signed in on the app's side. */
    public static BackendServer start() throws IOException {
        stop();
        server = BackendServer.start();
        // The app keeps the signed-in user and token in statics, which outlive a Robolectric test.
        UserManager.removeUser();
        AuthorizationManager.removeAuthorization();
        // Statics outlive a test. ButterKnife ignores clicks until a runnable it posts runs, which a
        // test that ended mid-click never ran; the bus still holds the screens of earlier tests,
        // whose stale windows fail when an event makes them lay out again.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field subscriptions = RxBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            Map<?, ?> subscribers = (Map<?, ?>) subscriptions.get(RxBus.getDefault());
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                RxBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Creates a user on the stand-in as a first sign-in does (captcha, SMS, register) and stores its token. */
    public static String signIn(String unionId, String mobile) {
        return signIn(unionId, mobile, "");
    }

    /** The same, the invite code ("" for none) naming the new user's master. */
    public static String signIn(String unionId, String mobile, String inviteCode) {
        UserApi api = ServiceFactory.getUserApi();
        CaptureBean captcha = api.getCaptcha(new HashMap<String, String>()).blockingFirst().getData();
        Map<String, String> sms = new HashMap<>();
        sms.put("captcha_code", server.lastCaptchaCode());
        sms.put("captcha_key", captcha.getKey());
        sms.put("mobile", mobile);
        sms.put("access_token", "nonce1");
        api.sendSmsCode(sms).blockingFirst();
        Map<String, String> register = new HashMap<>();
        register.put("access_token", "nonce1");
        register.put("mobile", mobile);
        register.put("union_id", unionId);
        register.put("open_id", "open-" + unionId);
        register.put("nickname", "测试用户");
        register.put("avatar", "");
        register.put("sex", "1");
        register.put("verify_code", server.lastSmsText().replaceAll("\\D", ""));
        register.put("invite_code", inviteCode);
        String token = api.registerThirdParty(register).blockingFirst().getData().getToken();
        AuthorizationManager.saveAuthorization(token);
        return token;
    }

    /** Runs the main looper until the condition holds: replies come from io threads through it. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
