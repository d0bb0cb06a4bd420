/*
 * Static helpers shared by every UI test. start() clears the app's static sign-in and library
 * state and starts a BackendServer. signIn runs the captcha, SMS and register calls against that
 * server through the app's own UserApi. The open helpers build activities with Robolectric and
 * record their controllers, and idleUntil runs the main looper until an asynchronous reply shows
 * up. The server field and the screens list are shared for the length of one test, so a test calls
 * start() before anything else and stop() in its teardown; stop() destroys every recorded screen
 * before the server goes away.
 */
package com.lanbenor.future;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.blankj.rxbus.RxBus;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.api.UserApi;
import com.lanbenor.future.model.CaptureBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: starts a fresh backend stand-in, signs a user in through it, opens the
 * screens a test drives, and runs the main looper until the app's replies have arrived.
 */
public final class TestBackend {
    /**
     * The running server, or null after stopServer. signIn reads its last captcha code and SMS
     * text, so signIn needs start() to have run first.
     */
    private static BackendServer server;
    /**
     * Controllers of every activity opened through openController, in opening order, kept so that
     * stop() can take each one through pause, stop and destroy.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private TestBackend() {
    }

    /** A fresh stand-in with the state of its data file; no user is signed in on the app's side. */
    public static BackendServer start() throws IOException {
        // Stopping any earlier server first means a second start() in the same test replaces the
        // old server instead of leaving it running.
        stopServer();
        server = BackendServer.start();
        // The app keeps the signed-in user and token in statics, which outlive a Robolectric test.
        UserManager.removeUser();
        // Both are cleared so that every test begins signed out; signIn stores a fresh token
        // later.
        AuthorizationManager.removeAuthorization();
        // Statics outlive a test. ButterKnife ignores clicks until a runnable it posts runs, which a
        // test that ended mid-click never ran; the bus still holds the screens of earlier tests,
        // whose stale windows fail when an event makes them lay out again.
        try {
            // The flag is private, so it is set through reflection; the null receiver works only
            // because the field is static.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field subscriptions = RxBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            // The map is read from the default bus instance, which is the same instance that
            // unregister is called on below.
            Map<?, ?> subscribers = (Map<?, ?>) subscriptions.get(RxBus.getDefault());
            // The keys are copied first, since unregister may change the map being iterated.
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                RxBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            // If either field cannot be found the reset cannot happen, so the test fails right
            // here instead of running with state left over from an earlier test.
            throw new AssertionError(e);
        }
        return server;
    }

    /** Destroys the screens the test opened, which drops their pending replies, and stops the stand-in. */
    public static void stop() {
        try {
            for (ActivityController<?> screen : screens) {
                // The controllers were built with setup(), so they are resumed; pause, stop and
                // destroy take them down in the order the system would.
                screen.pause().stop().destroy();
            }
        } finally {
            // This runs in finally, so the list is emptied and the server stopped even when
            // destroying a screen throws, and the next start() finds nothing left over.
            screens.clear();
            stopServer();
        }
    }

    /** Stops the stand-in only: the screens stay open and their requests fail. */
    public static void stopServer() {
        // When server is already null, as before start() or on a second call, this does nothing.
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
        // The captcha call must come first. Its reply gives the key, while the code itself is read
        // back from the server, which recorded it when it made the captcha.
        CaptureBean captcha = api.getCaptcha(new HashMap<String, String>()).blockingFirst().getData();
        Map<String, String> sms = new HashMap<>();
        sms.put("captcha_code", server.lastCaptchaCode());
        sms.put("captcha_key", captcha.getKey());
        sms.put("mobile", mobile);
        sms.put("access_token", "nonce1");
        // blockingFirst waits for the reply, so the SMS has been recorded on the server before
        // lastSmsText is read below.
        api.sendSmsCode(sms).blockingFirst();
        Map<String, String> register = new HashMap<>();
        register.put("access_token", "nonce1");
        register.put("mobile", mobile);
        register.put("union_id", unionId);
        register.put("open_id", "open-" + unionId);
        register.put("nickname", "测试用户");
        register.put("avatar", "");
        register.put("sex", "1");
        // The code is taken from the last SMS text by deleting every non-digit, so a text such as
        // "code 123456" gives "123456"; any other digit in the text would end up in the code.
        register.put("verify_code", server.lastSmsText().replaceAll("\\D", ""));
        register.put("invite_code", inviteCode);
        // The raw token is returned here, and token() later gives back the same string by
        // stripping the "Bearer " prefix from the stored authorization.
        String token = api.registerThirdParty(register).blockingFirst().getData().getToken();
        AuthorizationManager.saveAuthorization(token);
        return token;
    }

    /** Signs in as above, then fetches the user and keeps it as the app does after sign-in. */
    public static UserBean signInAndSaveUser(String unionId, String mobile) {
        return signInAndSaveUser(unionId, mobile, "");
    }

    /**
     * The user is fetched after signIn so that it carries the fields the server assigned, such as
     * the number and the invite code, before it is stored the way the app stores it.
     */
    public static UserBean signInAndSaveUser(String unionId, String mobile, String inviteCode) {
        signIn(unionId, mobile, inviteCode);
        UserBean user = user();
        UserManager.saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds: replies come from io threads through it. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is measured on the wall clock, so a condition that never holds fails after
        // about 10 s instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so one that already holds returns
        // without running the looper at all.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // idle() runs only the tasks already queued on the main looper; the short sleep after
            // it gives the io threads time to post their next reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The signed-in user as the stand-in has it now. */
    public static UserBean user() {
        // The request blocks, so it needs a stored token and a running server; blockingFirst
        // rethrows a failed request as an exception.
        return ServiceFactory.getUserApi().getUserInfo().blockingFirst().getData();
    }

    /** The stored token without its "Bearer " prefix, as signIn returns it. */
    public static String token() {
        // For example, a stored "Bearer abc" gives "abc".
        return AuthorizationManager.getAuthorization().substring("Bearer ".length());
    }

    /** Marks a task of this type done for the signed-in user; returns the reply's code. */
    public static int finishTask(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // This returns the code rather than asserting it, so the calling test decides which code
        // it expects; tests check for 0.
        return ServiceFactory.getUserApi().finishTask(params).blockingFirst().getCode();
    }

    /** Verifies the signed-in user's real name on the stand-in. */
    public static void verifyRealName(String name, String no) {
        Map<String, String> params = new HashMap<>();
        params.put("real_name", name);
        params.put("no", no);
        // The code is asserted to be 0 here, so a refused verification fails the calling test at
        // this line.
        assertEquals(0, ServiceFactory.getUserApi().submitRealName(params).blockingFirst().getCode());
    }

    /** The screen started as the app starts it; stop() destroys it, which drops its pending replies. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The screen is built through openController, so it is recorded and destroyed by stop().
        return openController(type, intent).get();
    }

    /** MainActivity opened on the tab with this tag. */
    public static ActivityController<MainActivity> startMain(String tag) {
        return openController(MainActivity.class, new Intent().putExtra("tag", tag));
    }

    /** The same, as its controller, to drive its lifecycle. */
    public static <T extends Activity> ActivityController<T> openController(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is resumed and attached to a window.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** The next activity this one started, or null. */
    public static Intent started(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue. A second call returns
        // the intent started after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    public static String startedClassName(Activity from) {
        // When nothing was started, started() returns null and this throws a NullPointerException,
        // which fails the test here.
        return started(from).getComponent().getClassName();
    }

    /** Waits for the next activity this one starts. */
    public static Intent awaitStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; started() has already
        // consumed that intent, so it would otherwise be lost.
        idleUntil(() -> (next[0] = started(from)) != null);
        return next[0];
    }

    public static void idle() {
        // This runs only the main-looper tasks already due and does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the looper run, which also re-arms ButterKnife's click debouncing. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        // Each text helper casts the found view, so an id that does not name a TextView fails with
        // a ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /** The text last copied to the clipboard. */
    public static String clip(Activity activity) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // This reads the first item of the primary clip; when nothing has been copied,
        // getPrimaryClip returns null and this line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so tests call ShadowToast.reset() before waiting for
        // the same text again; otherwise the earlier toast would satisfy the wait at once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until a dialog of this type is the latest and showing. */
    public static <T extends Dialog> T awaitDialog(Class<T> type) throws Exception {
        // Both checks are needed, because a dismissed dialog of the right type stays the latest
        // dialog until another one is created.
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A finger drags the view down, as a pull to refresh. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, moves to y 300 after 50 ms and lifts at y 400 after 100
        // ms, a 390-pixel drag downward; all three events share the down time t.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The list inside the XRecyclerContentLayout under this view. */
    public static RecyclerView list(View parent) {
        // findViewById returns the first view with this id under parent, so the view must contain
        // the content layout.
        return ((XRecyclerContentLayout) parent.findViewById(R.id.xrecycler_contentlayout)).getRecyclerView();
    }

    public static RecyclerView list(Activity activity) {
        // The search starts from the decor view, so it also finds views that belong to the
        // activity's fragments.
        return list(activity.getWindow().getDecorView());
    }
}
