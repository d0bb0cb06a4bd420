/*
 * Drives the games tab of MainActivity against the server. It covers the lists the tab loads and
 * reloads, the game and category screens it opens, the shake button's ad and red packet dialogs
 * with their daily limit, and the error view when loading fails. Rows are reached by adapter
 * position: the header first, then the top game at 1, one row per category, and a footer last.
 * Every reply arrives asynchronously, so each step waits with idleUntil or the await helpers.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.awaitDialog;
import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.list;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.RedPacketOpendActivity;
import com.lanbenor.future.ui.dialog.AdDialog;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.entertainment.SpecialTypeGameListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The games tab's lists and games, and its shake. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // room for every category row
public class GamesTabTest {
    /**
     * Kept so a test can read the ad events the server recorded; it is replaced when a test starts
     * the server again.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signInAndSaveUser("wx-games", "13800000051");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The games tab once its rows (header, top game, categories) are laid out. */
    private static RecyclerView openGamesTab(MainActivity main) throws Exception {
        RecyclerView list = list(main);
        // Position 3 is the second category row. Waiting until it has a view holder means the
        // header, the top game and both categories have arrived and been laid out; the tall screen
        // qualifier leaves room for all of them.
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // This throws a NullPointerException when the row has not been laid out yet, so callers
        // wait for the rows before calling it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String type(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_game_type)).getText().toString();
    }

    // Top game and categories from the server; pull down reloads; a game opens at its authorised URL; "more" lists a whole category.
    @Test
    public void gamesTabListsTheGamesAndOpensThem() throws Exception {
        MainActivity main = startMain("entertainment").get();
        RecyclerView list = openGamesTab(main);
        assertEquals("热门推荐", type(list, 1));
        assertEquals("休闲益智", type(list, 2));
        assertEquals("棋牌竞技", type(list, 3));
        RecyclerView topGames = row(list, 1).findViewById(R.id.recycler);
        assertEquals(4, topGames.getAdapter().getItemCount());
        // The top-game row hides its "more" link, while the category rows keep theirs.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_to_more).getVisibility());
        assertEquals(8, ((RecyclerView) row(list, 2).findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Position 1 in the top-game list is the second game. The URL checked below must carry the
        // signed-in user's token.
        topGames.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent game = started(main);
        assertEquals(HtmlActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://game-cdn.example/game?id=2&token=" + token(), game.getStringExtra("url"));
        assertEquals("跳一跳", game.getStringExtra("title"));

        // The one-element array lets the anonymous observer set a flag that the lambda passed to
        // idleUntil can read.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ((XRecyclerContentLayout) main.findViewById(R.id.xrecycler_contentlayout)).onRefresh();
        // Both conditions are needed: the rows already existed before the refresh, so only the
        // change notification shows that the reload has happened.
        TestBackend.idleUntil(() -> reloaded[0] && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(5, list.getAdapter().getItemCount()); // header, top game, two categories, footer
        assertEquals("棋牌竞技", type(list, 3));

        // The last category's "more" (the adapter's last row, after the header).
        row(list, 3).findViewById(R.id.tv_to_more).performClick();
        // started() consumes each intent, so the game intent read earlier is not returned again.
        Intent more = started(main);
        assertEquals(SpecialTypeGameListActivity.class.getName(), more.getComponent().getClassName());
        // The category screen is opened with the same intent MainActivity started, so that
        // intent's extras decide its title and its games.
        SpecialTypeGameListActivity category = open(SpecialTypeGameListActivity.class, more);
        assertEquals("棋牌竞技", ((TitleBar) category.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        RecyclerView grid = category.findViewById(R.id.recycler);
        assertEquals(8, grid.getAdapter().getItemCount());
        // Position 7 is the last of the category's eight games.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        game = started(category);
        assertEquals("http://game-cdn.example/game?id=28&token=" + token(), game.getStringExtra("url"));
        assertEquals("飞行棋", game.getStringExtra("title"));
    }

    private static void shake(MainActivity main) {
        // Reset so the awaitDialog that follows cannot match the dialog left by the previous
        // shake.
        ShadowDialog.reset();
        ((TitleBar) main.findViewById(R.id.titlebar1)).getRightView().performClick();
        idle();
    }

    // Shakes give an ad, every third a red packet opened on the server; past the day's shakes, the server's message.
    @Test
    public void shakeShowsAnAdOrARedPacket() throws Exception {
        MainActivity main = startMain("entertainment").get();
        openGamesTab(main);
        shake(main);
        AdDialog ad = awaitDialog(AdDialog.class);
        // The ad report reaches the server separately from the dialog, so its arrival is waited
        // for on its own.
        TestBackend.idleUntil(() -> !server.adEvents().isEmpty());
        // The last event is read because it belongs to the most recent ad.
        assertEquals("POPUP", server.adEvents().get(server.adEvents().size() - 1).get("type").getAsString());
        ad.findViewById(R.id.img_close).performClick();
        assertFalse(ad.isShowing());
        shake(main);
        // The second shake also gives an ad, which is dismissed directly because the close button
        // has already been checked.
        awaitDialog(AdDialog.class).dismiss();

        // The third shake gives the red packet.
        shake(main);
        RedPacketDialog packet = awaitDialog(RedPacketDialog.class);
        packet.findViewById(R.id.rl_red_packet).performClick();
        Intent opened = awaitStarted(main);
        assertEquals(RedPacketOpendActivity.class.getName(), opened.getComponent().getClassName());
        double amount = opened.getDoubleExtra("amount", 0);
        assertTrue(amount >= 0.1 && amount <= 2.0);
        // A new account's wallet starts empty, so after its first packet the balance equals the
        // amount; the tolerance of 0 requires an exact match.
        assertEquals(amount, opened.getDoubleExtra("balance", 0), 0);
        assertFalse(packet.isShowing());

        // i runs from 3 to 9, so these are shakes 4 to 10; shake 11 after the loop then gets the
        // server's limit message.
        for (int i = 3; i < 10; i++) {
            shake(main);
            // Either dialog is accepted, because the server decides what each of these shakes
            // gives.
            TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdDialog || ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        shake(main);
        awaitToast("今天的摇一摇次数已用完，明天再来吧");
    }

    // No answer from the server → the error view; a pull down once it answers loads the games.
    @Test
    public void aFailedLoadShowsTheErrorViewUntilAPullDown() throws Exception {
        // The server is stopped before the screen opens, so the tab's first load fails.
        TestBackend.stopServer();
        MainActivity main = startMain("entertainment").get();
        EntertainmentFragment games = (EntertainmentFragment) main.getSupportFragmentManager().findFragmentByTag("entertainment");
        // stateView and contentLayout are read as fields, which is possible because this test is
        // in the same package as the fragment.
        TestBackend.idleUntil(() -> games.stateView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.contentLayout.getRecyclerView().getVisibility());
        // start() also clears the stored sign-in, so the user has to sign in again against the new
        // server.
        server = TestBackend.start();
        TestBackend.signInAndSaveUser("wx-games", "13800000051");
        // The refresh runs the load again, and openGamesTab then waits for its rows.
        games.contentLayout.onRefresh();
        openGamesTab(main);
        assertEquals(View.GONE, games.stateView.getVisibility());
    }
}
