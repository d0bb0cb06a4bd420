/*
 * Checks how the start screen reacts when its request for the user fails. A reply saying the token
 * is unknown signs the user out and opens login, while a failure with no server at all keeps the
 * stored user and token. Each test first signs in a real user, then either replaces the token or
 * stops the server before StartActivity opens.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.started;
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
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExpiredSignInTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // This leaves a stored user and a valid token, the signed-in state that each test then
        // breaks in its own way.
        TestBackend.signInAndSaveUser("wx-union-1", "13800000001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static StartActivity startAndWaitForTheUserCall() throws Exception {
        StartActivity activity = open(StartActivity.class, null);
        // Moves the main looper's clock forward by 4 s, so tasks the start screen posted with a
        // delay up to that point run before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // In both tests the failing user request ends with the service_failed toast, so that toast
        // marks the point where the reply has been handled.
        awaitToast(App.getInstance().getString(R.string.service_failed));
        return activity;
    }

    // A token the server does not know → user and token cleared, the login screen opens.
    @Test
    public void aRequestAnsweredNotSignedInClearsTheUserAndOpensLogin() throws Exception {
        // This token replaces the one signIn stored, so the server does not recognise the next
        // request.
        AuthorizationManager.saveAuthorization("expired-token");
        StartActivity activity = startAndWaitForTheUserCall();

        Intent next = started(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The mask isolates the clear-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(UserManager.getUser());
        assertNull(AuthorizationManager.getAuthorization());
    }

    // A request that fails for another reason (no server) keeps the sign-in.
    @Test
    public void aFailedRequestKeepsTheSignIn() throws Exception {
        TestBackend.stopServer();
        StartActivity activity = startAndWaitForTheUserCall();

        Intent next = started(activity);
        // Starting some other screen, or no screen at all, passes; only a start of LoginActivity
        // fails the test.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(UserManager.getUser());
        assertNotNull(AuthorizationManager.getAuthorization());
    }
}
