/*
 * Tests of the start screen, the app's entry point. On each launch it shows a first-run agreement
 * dialog, reports the start and shows a splash ad. Once the splash has ended, it goes to the login
 * screen without a token or to the home tab with one. Tests use a fresh local backend and move the
 * main looper's clock forward instead of waiting in real time.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.checked;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import backend.BackendServer;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new backend, so its report counts and ad events start empty.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * A null intent launches the start screen the way the launcher does, with no extras.
     */
    private StartActivity launch() {
        return open(StartActivity.class, null);
    }

    private void waitOutSplash() {
        // Moves the main looper's clock forward four seconds, so delayed splash steps run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    // No token → the start is reported, the splash ad shows, then the login screen.
    @Test
    public void withoutTokenTheSplashShowsItsAdAndMovesOnToLogin() throws Exception {
        final StartActivity activity = launch();
        // The start report is sent asynchronously, so the test polls until the server has counted
        // exactly one.
        TestBackend.idleUntil(() -> server.startReports() == 1);
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The single child of the splash container is the ad view.
        assertEquals(1, container.getChildCount());
        waitOutSplash();

        Intent next = started(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The OPEN ad event reaches the server some time after the screen moves on, so it is
        // awaited rather than read at once.
        TestBackend.idleUntil(() -> !server.adEvents().isEmpty());
        assertEquals("OPEN", server.adEvents().get(0).get("type").getAsString());
    }

    // A valid token → the PXB countdown and the user are fetched, then the home tab.
    @Test
    public void withValidTokenTheUserIsFetchedAndTheHomeTabOpens() throws Exception {
        // Signing in first leaves a saved token, which sends the start screen down the signed-in
        // path.
        TestBackend.signIn("wx-union-1", "13800000001");
        final StartActivity activity = launch();
        waitOutSplash();
        // Finishing and the PXB countdown arriving happen in separate callbacks, so the wait needs
        // both.
        TestBackend.idleUntil(() -> activity.isFinishing() && App.getInstance().getPxbCountDown() != null);

        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("tag"));
        assertEquals("测试用户", UserManager.getUser().getNickname());
        // The recorded intent is used to open the main activity, to check that its "home" tag
        // selects the home tab.
        MainActivity main = open(MainActivity.class, next);
        assertTrue(checked(main, R.id.tab_home));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("home"));
    }

    // Closing the first-run agreement tells the user to agree first and ends the app.
    @Test
    public void closingTheFirstRunAgreementFinishesTheApp() {
        StartActivity activity = launch();
        // On a first launch the agreement dialog is already showing when open() returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Closing without agreeing shows the toast and finishes the start screen.
        dialog.findViewById(R.id.tv_ageement_close).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.agree_first), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // The links open the agreement pages, agreeing dismisses, and the dialog is shown only once.
    @Test
    public void agreeingDismissesTheAgreementWhichIsShownOnlyOnce() {
        StartActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_service_agreement).performClick();
        Intent page = started(activity);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        dialog.findViewById(R.id.tv_yin_agreement).performClick();
        assertEquals("隐私协议", started(activity).getStringExtra("title"));
        // Opening the agreement pages leaves the dialog up.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_ageement_save).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // After a reset, a second launch in the same test records no dialog, so agreeing is
        // remembered between launches.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
