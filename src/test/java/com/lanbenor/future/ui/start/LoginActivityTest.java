/*
 * Robolectric tests of the login screen, each run against a local backend that setUp starts and
 * tearDown stops. signInWithWechat plants a fake WeChat account on UMShareAPI, opens
 * LoginActivity, ticks the policy box and taps login. The tests then wait for the next screen or a
 * toast. They check the stored authorization, the user, and that the dialog shown during the
 * request was closed.
 */
package com.lanbenor.future.ui.start;

import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;

import backend.BackendServer;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // The account is set through a static call; without this reset the next test would start
        // with it still planted.
        UMShareAPI.setWeixinAccount(null);
        TestBackend.stop();
    }

    /** Opens the login screen and taps login, policy ticked, as this WeChat user (null: none set). */
    static LoginActivity signInWithWechat(String unionId) {
        Map<String, String> account = new HashMap<>();
        // A null id still plants an account, an empty map rather than null; the policy test
        // expects that to end in a toast starting with "失败：".
        if (unionId != null) {
            account.put("unionid", unionId);
            // Derived from the union id: "wx-new" gives "open-wx-new", which the binding test
            // reads back from the intent.
            account.put("openid", "open-" + unionId);
            account.put("name", "微信用户");
            account.put("iconurl", "http://127.0.0.1/avatar.png");
            account.put("gender", "男");
        }
        UMShareAPI.setWeixinAccount(account);
        final LoginActivity activity = open(LoginActivity.class, null);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // The tap only leads anywhere because the box was ticked; unticked, it just shows
        // input_policy_first and starts nothing, as the policy test checks.
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    // A known WeChat user is signed in (token, countdown, user) and reaches the main screen.
    @Test
    public void aKnownWechatUserIsSignedInAndReachesTheMainScreen() throws Exception {
        // Signing wx-union-1 in on the backend first is what makes it a known user; dropping the
        // stored authorization then ensures the Bearer token checked below comes from the WeChat
        // login.
        TestBackend.signIn("wx-union-1", "13800000001");
        AuthorizationManager.removeAuthorization();

        final LoginActivity activity = signInWithWechat("wx-union-1");
        // Both conditions are awaited because the token, user and countdown are all read right
        // after; the activity finishing alone does not ensure the countdown is set.
        TestBackend.idleUntil(() -> activity.isFinishing() && App.getInstance().getPxbCountDown() != null);

        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AuthorizationManager.getAuthorization().startsWith("Bearer "));
        // The backend's nickname, not the name "微信用户" planted in the WeChat account.
        assertEquals("测试用户", UserManager.getUser().getNickname());
        // getLatestDialog is not null, so a dialog was shown during login; it must be closed by
        // the time the next screen starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // An unknown WeChat user (code -1) is sent to phone binding with the WeChat data.
    @Test
    public void anUnknownWechatUserIsSentToPhoneBinding() throws Exception {
        // wx-new was never signed in on the backend, so the server answers code -1 and phone
        // binding starts instead of a sign-in.
        final LoginActivity activity = signInWithWechat("wx-new");
        Intent next = awaitStarted(activity);

        assertEquals(BindingPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The extras copy the planted account: open id "open-wx-new", nickname from name, sex from
        // gender.
        assertEquals("wx-new", next.getStringExtra("union_id"));
        assertEquals("open-wx-new", next.getStringExtra("open_id"));
        assertEquals("微信用户", next.getStringExtra("nickname"));
        assertEquals("男", next.getStringExtra("sex"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AuthorizationManager.getAuthorization());
    }

    // Without the policy ticked nothing starts; a WeChat error or a failed login request is told.
    @Test
    public void policyWechatErrorAndFailedLoginAreToldToTheUser() throws Exception {
        LoginActivity activity = open(LoginActivity.class, null);
        click(activity.findViewById(R.id.tv_login));
        assertEquals(activity.getString(R.string.input_policy_first), ShadowToast.getTextOfLatestToast());
        // No dialog exists at all, so the refusal comes before any request is made.
        assertNull(ShadowDialog.getLatestDialog());

        // Each call opens a fresh LoginActivity, while the toast and dialog checks read the latest
        // of all of them; the empty account fails at the WeChat step.
        signInWithWechat(null);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        signInWithWechat(""); // refused by the server with a code other than 0 and -1
        awaitToast("缺少微信unionid");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped no answer comes, and the toast is the app's own service_failed
        // text instead of a server message.
        TestBackend.stopServer();
        final String failed = activity.getString(R.string.service_failed);
        signInWithWechat("wx-union-1");
        awaitToast(failed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // The agreement links open their pages; holding the red packet runs the waves until release.
    @Test
    public void agreementLinksOpenPagesAndTheRedPacketRunsTheWaves() {
        LoginActivity activity = open(LoginActivity.class, null);
        click(activity.findViewById(R.id.tv_service_agreement));
        Intent page = started(activity);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        click(activity.findViewById(R.id.tv_yin_agreement));
        assertEquals("隐私协议", started(activity).getStringExtra("title"));

        // The waves repeat forever: frames must wait for the clock, or idling never ends.
        ShadowChoreographer.setPaused(true);
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.iv_new_packet).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Pressing starts wave1 at once but not wave2, which has begun after 600 ms of clock, so
        // the waves start one after another.
        assertNotNull(activity.findViewById(R.id.wave1).getAnimation());
        assertNull(activity.findViewById(R.id.wave2).getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(activity.findViewById(R.id.wave2).getAnimation());

        activity.findViewById(R.id.iv_new_packet).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(activity.findViewById(R.id.wave1).getAnimation());
        assertNull(activity.findViewById(R.id.wave2).getAnimation());
        assertNull(activity.findViewById(R.id.wave3).getAnimation());
    }
}
