/*
 * Tests MainActivity's tab switching, its broadcast receiver, the version check at start, the
 * customer service sign-in and the reporting of ad events. Each test has a fresh server and a
 * signed-in user and opens MainActivity through startMain with a tab tag. Results are read from
 * fragments, views, dialogs, the WebPage helpers and the events the server recorded.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.checked;
import static com.lanbenor.future.TestBackend.clip;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.ui.common.WebPage;
import com.lanbenor.future.ui.dialog.UpdateApkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * All five tab buttons: the lock broadcast must disable every one and the free broadcast must
     * enable every one.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_entertainment, R.id.tab_profit, R.id.tab_task, R.id.tab_mine};
    private BackendServer server;
    /**
     * The signed-in user, whose number must match what the app sends to customer service and in ad
     * reports.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = TestBackend.signInAndSaveUser("wx-main", "13800000011");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    // Each tab button shows its fragment, made once and kept; startWithTag and a "tag" intent open that tab.
    @Test
    public void eachTabShowsItsOwnFragmentMadeOnce() {
        ActivityController<MainActivity> controller = startMain("home");
        MainActivity main = controller.get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("home");

        main.findViewById(R.id.tab_task).performClick();
        // Idling lets the fragment transaction started by the click run before the fragment is
        // looked up.
        idle();
        Fragment task = fragments.findFragmentByTag("task");
        assertTrue(task instanceof TaskFragment);
        assertTrue(home.isHidden());
        main.findViewById(R.id.tab_home).performClick();
        idle();
        // assertSame shows that switching back reuses the same fragment object instead of making a
        // new one.
        assertSame(home, fragments.findFragmentByTag("home"));
        assertFalse(home.isHidden());
        assertTrue(task.isHidden());

        // newIntent delivers a second intent to the running activity, as happens when it is
        // started again with a tag.
        controller.newIntent(new Intent().putExtra("tag", "mine"));
        idle();
        assertTrue(checked(main, R.id.tab_mine));
        assertTrue(fragments.findFragmentByTag("mine") instanceof MineFragment);
        MainActivity.startWithTag(main, "profit");
        // startWithTag only starts an intent. Passing that captured intent back through newIntent
        // is what makes the already open activity switch tabs.
        controller.newIntent(started(main));
        idle();
        assertTrue(checked(main, R.id.tab_profit));
        assertFalse(fragments.findFragmentByTag("profit").isHidden());
        assertTrue(fragments.findFragmentByTag("mine").isHidden());
        // One fragment a tab, however it was opened.
        int tabFragments = 0;
        for (Fragment fragment : fragments.getFragments()) {
            tabFragments += fragment.getId() == R.id.frame_layout ? 1 : 0;
        }
        // Home, task, mine and profit were opened, so there are four fragments in frame_layout; a
        // second fragment made for any tab would raise the count.
        assertEquals(4, tabFragments);
    }

    // "Game" → task tab, "Task" → home tab, "1"/"2" lock and free the tabs; a quick double tap on home reloads the page.
    @Test
    public void broadcastsSwitchOrLockTheTabsAndADoubleTapReloadsHome() throws Exception {
        MainActivity main = startMain("home").get();
        // The temp extra chooses the action, and idle lets the registered receiver handle the
        // broadcast.
        main.sendBroadcast(new Intent("com.lanbenor.future.Broad").putExtra("temp", "Game"));
        idle();
        assertTrue(checked(main, R.id.tab_task));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("task").isVisible());
        main.sendBroadcast(new Intent("com.lanbenor.future.Broad").putExtra("temp", "Task"));
        idle();
        assertTrue(checked(main, R.id.tab_home));
        main.sendBroadcast(new Intent("com.lanbenor.future.Broad").putExtra("temp", "1"));
        idle();
        for (int tab : TABS) {
            assertFalse(main.findViewById(tab).isEnabled());
        }
        main.sendBroadcast(new Intent("com.lanbenor.future.Broad").putExtra("temp", "2"));
        idle();
        for (int tab : TABS) {
            assertTrue(main.findViewById(tab).isEnabled());
        }

        main.findViewById(R.id.tab_home).performClick();
        // The 1.1 s pause separates this tap from the next one, so that pair must not reload; the
        // two taps after it come with no pause and must cause exactly one reload.
        Thread.sleep(1100);
        // The count is read here, so only reloads caused by the later taps are measured.
        int reloads = shadowOf(WebPage.engine(main)).getReloadInvocations();
        main.findViewById(R.id.tab_home).performClick();
        idle();
        assertEquals(reloads, shadowOf(WebPage.engine(main)).getReloadInvocations());
        main.findViewById(R.id.tab_home).performClick();
        idle();
        assertEquals(reloads + 1, shadowOf(WebPage.engine(main)).getReloadInvocations());
    }

    // A newer version on the server → the update dialog; its button copies the download URL.
    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() throws Exception {
        startMain("home");
        awaitUpdateCheck();
        assertNull("same version as the app", ShadowDialog.getLatestDialog());
        // A lower version than the app's must not offer an update either.
        server.publishAppVersion("0.9.10", "http://127.0.0.1:18080/apk/future-0.9.10.apk");
        // A new MainActivity is opened for each case because the check runs when the screen
        // starts.
        startMain("home");
        awaitUpdateCheck();
        assertNull("older than the app's 1.0.0", ShadowDialog.getLatestDialog());

        String url = "http://127.0.0.1:18080/apk/future-1.1.apk";
        server.publishAppVersion("1.1", url);
        MainActivity main = startMain("home").get();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_app_tips), text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.tv_close).performClick();
        assertEquals(url, clip(main));
        // Copying the URL leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    /** The check's reply has no sign on screen: gives it half a second. */
    private static void awaitUpdateCheck() throws InterruptedException {
        // A fixed number of rounds is used instead of idleUntil, because when no update is offered
        // there is no condition that ever turns true.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    // At start the user signs in to customer service; unknown there (204), the account is registered first.
    @Test
    public void customerServiceRegistersTheUserThenSignsIn() {
        startMain("home");
        // After the first start the account has only been registered; the second start then finds
        // it and signs in.
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        startMain("home");
        assertEquals(user.getNo(), ChatClient.getInstance().getCurrentUserName());
    }

    // An ad shown anywhere (here the page's banner) is reported to the server for the user.
    @Test
    public void adEventsAreReportedForTheUser() throws Exception {
        MainActivity main = startMain("home").get();
        // This calls the bridge method the web page would call to show its banner.
        WebPage.bridge(main).showBannerAd();
        TestBackend.idleUntil(() -> !server.adEvents().isEmpty());
        // The server is fresh for each test, so the first recorded event is expected to be this
        // banner.
        JsonObject event = server.adEvents().get(0);
        assertEquals("BANNER", event.get("type").getAsString());
        assertEquals("TOU_TIAO", event.get("partner").getAsString());
        assertEquals(user.getNo(), event.get("user").getAsString());
    }
}
