package com.lanbenor.future.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExpiredSignInTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("wx-union-1", "13800000001");
        UserManager.saveUser(ServiceFactory.getUserApi().getUserInfo().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static StartActivity startAndWaitForTheUserCall() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final String failed = App.getInstance().getString(R.string.service_failed);
        TestBackend.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    // S5: a token the server does not know → user and token cleared, the login screen opens.
    @Test
    public void aRequestAnsweredNotSignedInClearsTheUserAndOpensLogin() throws Exception {
        AuthorizationManager.saveAuthorization("expired-token");
        StartActivity activity = startAndWaitForTheUserCall();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(UserManager.getUser());
        assertNull(AuthorizationManager.getAuthorization());
    }

    // S5: a request that fails for another reason (no server) keeps the sign-in.
    @Test
    public void aFailedRequestKeepsTheSignIn() throws Exception {
        TestBackend.stop();
        StartActivity activity = startAndWaitForTheUserCall();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(UserManager.getUser());
        assertNotNull(AuthorizationManager.getAuthorization());
    }
}
