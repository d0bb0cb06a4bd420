/*
 * Robolectric tests of the profit tab and the platform-profit and net-dividend screens. They run
 * against a local test backend, and each test is signed in as the same user before it starts. Each
 * test first feeds the server ad reports through the app's own API, then opens a screen and waits
 * until an asynchronous load has filled a known view. Only after that does it assert on texts,
 * dialogs and started intents. The expected figures all follow from the number of ads reported,
 * which changes between tests but is fixed within each one.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.list;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.pullDown;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.token;
import static com.lanbenor.future.TestBackend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ViewFlipper;

import backend.BackendServer;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.SharePosterActivity;
import com.lanbenor.future.ui.common.WebPage;
import com.lanbenor.future.ui.dialog.CommonDialog;
import com.lanbenor.future.ui.dialog.ProfitFastDialog;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.profit.NetDividendActivity;
import com.lanbenor.future.ui.profit.PlatformProfitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The profit tab, its claim, modes and screenshot; the platform profit and net dividend screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // room for the lists below the platform screen's figures
public class ProfitTabTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for every test, so ad counts, stages and wallets never carry over from
        // an earlier test.
        server = TestBackend.start();
        // Every test starts signed in as this user, so token() and user() refer to it until a test
        // signs in someone else.
        TestBackend.signInAndSaveUser("wx-profit", "13800000041");
    }

    @After
    public void tearDown() {
        // Shuts the backend down even after a failed test, so the next test's start() does not
        // meet a server that is still running.
        TestBackend.stop();
    }

    /** The signed-in user watches n ads: each is reported to the server, as the app reports ad events. */
    private static void watchAds(int n) {
        // One event map serves every report; type and partner match what the app sends when it
        // reports an ad.
        Map<String, Object> event = new HashMap<>();
        event.put("type", "VIDEO");
        event.put("partner", "TOU_TIAO");
        for (int i = 0; i < n; i++) {
            // blockingFirst waits for each report to finish, so the server has counted all n ads
            // before any screen loads.
            ServiceFactory.getUserApi().reportAdEvent(event).blockingFirst();
        }
    }

    /** The profit tab once its info has come; the first-run invite dialog is left open. */
    private static MainActivity openProfitTab(String unlocked) throws Exception {
        // startMain gives a future; get() waits until the main activity with the profit tab
        // exists.
        MainActivity main = startMain("profit").get();
        // The tab fills in asynchronously, so this polls until the unlocked text arrives. Matching
        // a prefix lets callers leave out the speed-up suffix.
        TestBackend.idleUntil(() -> text(main, R.id.tv_profit_unlock).startsWith(unlocked));
        return main;
    }

    // The stage, its progress and income from the user's ads, and the notices; pull down reloads.
    @Test
    public void profitTabShowsTheStageAndNoticesAndPullDownReloads() throws Exception {
        // Four ads give 2.0 unlocked against the 5-yuan stage, so progress is 2.0 / 5 = 40%.
        watchAds(4);
        MainActivity main = openProfitTab("已解锁2.0元，进度40.0% 1.0倍加速");
        assertEquals("第1阶段", text(main, R.id.tv_live));
        assertEquals("5元", text(main, R.id.tv_live_value));
        assertEquals("2.0", text(main, R.id.tv_earn_day_price));
        assertEquals("0.00", text(main, R.id.tv_earn_price));
        assertEquals("我的分红珠：33.33%", text(main, R.id.tv_fenghong));
        ViewFlipper notices = main.findViewById(R.id.viewflipper);
        // The notices load separately from the stage info, so they get their own wait.
        TestBackend.idleUntil(() -> notices.getChildCount() == 3);
        assertEquals("恭喜小雨通过红包获得", text(notices.getChildAt(0), R.id.tv_notic_name));
        assertEquals("￥8.88", text(notices.getChildAt(0), R.id.tv_notic_price));

        // Two more ads make six: 3.0 unlocked and 60% after the reload.
        watchAds(2);
        pullDown(main.findViewById(R.id.refresh_layout));
        TestBackend.idleUntil(() -> text(main, R.id.tv_profit_unlock).startsWith("已解锁3.0元，进度60.0%"));
        // Still three notices after the reload, so the flipper is refilled rather than added to.
        assertEquals(3, notices.getChildCount());
    }

    private static AlertDialog nextStageDialog() throws Exception {
        // The stage dialog is shown only after the tab's load finishes, so this polls until an
        // AlertDialog is both the latest dialog and showing.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // A full stage asks to move on; cancel asks again at the next load; sure pays the stage and starts the next.
    @Test
    public void aFullStageIsClaimedAndTheNextBegins() throws Exception {
        // Twelve ads would be 6.0 at 0.5 each, but the tab expects 5.0, the stage's full value, at
        // 100%.
        watchAds(12);
        MainActivity main = openProfitTab("已解锁5.0元，进度100.0%");
        AlertDialog ask = nextStageDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        // Only a fresh load can ask again, since cancelling just dismissed the dialog.
        pullDown(main.findViewById(R.id.refresh_layout));
        ask = nextStageDialog();
        // Clearing the recorded dialogs means the later wait for a CommonDialog cannot match a
        // dialog from before the claim.
        ShadowDialog.reset();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestBackend.idleUntil(() -> "第2阶段".equals(text(main, R.id.tv_live)));
        assertEquals("已解锁1.0元，进度5.0% 1.2倍加速", text(main, R.id.tv_profit_unlock));
        // The claim pays the 5.0 stage value into the wallet.
        assertEquals(5.0, user().getWallet(), 0);
        // The first notice is the claim just made: the user's nickname, the stage-income type and
        // 5.00.
        NoticBean notice = ServiceFactory.getUserApi().getNotices().blockingFirst().getData().get(0);
        assertEquals("测试用户 阶段收益 5.00", notice.getNick_name() + " " + notice.getType() + " " + notice.getAmount());
        // Stage under way, today's bead done (12 ads): the bead dialog instead of the stage one.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog beads = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.fenghong_zhu_process_finish_tips), text(beads, R.id.tv_content));
    }

    // First-run invite dialog, the two income modes with an apprentice's share, expand/collapse, tips and help page.
    @Test
    public void modesExplanationsAndTheFirstRunInvite() throws Exception {
        String masterToken = token();
        String inviteCode = user().getInvite_code();
        // Signing in with the first user's invite code makes this second user that user's
        // apprentice, and the 12 ads below are reported as the apprentice.
        TestBackend.signIn("wx-apprentice", "13800000042", inviteCode);
        watchAds(12);
        // The apprentice's sign-in replaced the saved token; restoring the first user's token
        // makes the tab load that user's profits.
        AuthorizationManager.saveAuthorization(masterToken);
        // The first user reported no ads, so the 1.2 unlocked (24% of 5) comes only from the
        // apprentice's 12 ads.
        MainActivity main = openProfitTab("已解锁1.2元，进度24.0%");

        // The invite dialog is already up because openProfitTab returns before anything dismisses
        // it.
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof ProfitFastDialog);
        assertEquals(main.getString(R.string.invite_reward_title), text(invite, R.id.tv_title));
        // Tapping the image both starts the invite screen and closes the dialog.
        invite.findViewById(R.id.iv_profit_f).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), startedClassName(main));
        assertFalse(invite.isShowing());

        assertEquals("1", text(main, R.id.tv_profit_friend_num));
        assertEquals("1.2", text(main, R.id.tv_earn_day_a));
        assertEquals("1.0倍加速", text(main, R.id.tv_earn_day_c));
        // The share mode shows a bead count in place of the speed-up, and a different daily
        // figure.
        click(main, R.id.tv_pets_share_profits);
        assertEquals("1颗", text(main, R.id.tv_earn_day_c));
        assertEquals("0.6", text(main, R.id.tv_earn_day_a)); // 20% of the bead's 12 ads × 1.0 × 25%
        // The tips dialog shows different text in each mode, so it is checked once per mode.
        click(main, R.id.img_tips);
        assertEquals(main.getString(R.string.px_profit_tips), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        click(main, R.id.tv_all_profit);
        assertEquals("1.0倍加速", text(main, R.id.tv_earn_day_c));
        click(main, R.id.img_tips);
        assertEquals(main.getString(R.string.apprentice_profit_tips), text(ShadowDialog.getLatestDialog(), R.id.tv_content));

        // Expanding hides the top block and shows the friends line; tapping again puts the label
        // back.
        click(main, R.id.line_is_open);
        assertEquals("收起", text(main, R.id.tv_profit_open));
        assertEquals(View.GONE, main.findViewById(R.id.line_profit_top).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_is_friend).getVisibility());
        click(main, R.id.line_is_open);
        assertEquals("展开", text(main, R.id.tv_profit_open));

        click(main, R.id.img_question);
        Intent help = started(main);
        assertEquals(HtmlActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("收益说明", help.getStringExtra("title"));
        // The invite dialog comes on the first open only.
        ShadowDialog.reset();
        // The same user opens the tab a second time; the loose prefix only waits for the load.
        openProfitTab("已解锁1.2元");
        // No invite dialog on the second open, since the first one was already shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProfitFastDialog);
    }

    // The profit view is saved as an image file and shared from SharePosterActivity in file mode.
    @Test
    public void screenshotIsSavedAndShared() throws Exception {
        // With no ads the tab shows 0.0 unlocked.
        MainActivity main = openProfitTab("已解锁0.0元");
        click(main, R.id.iv_profit_sun);
        Intent share = awaitStarted(main);
        assertEquals(SharePosterActivity.class.getName(), share.getComponent().getClassName());
        // The image goes to the share screen as a serializable File extra.
        File picture = (File) share.getSerializableExtra("file");
        assertTrue(picture.getName().endsWith(".WEBP"));
        // A non-empty file shows the view was really drawn and written, not only named.
        assertTrue(picture.length() > 0);
    }

    private PlatformProfitActivity openPlatformProfit() throws Exception {
        MainActivity main = startMain("home").get();
        // The web-page bridge's openHtml with 4 starts the platform profit screen from the home
        // tab, as the page does; open() then builds that screen from the recorded intent.
        WebPage.bridge(main).openHtml(4);
        PlatformProfitActivity screen = open(PlatformProfitActivity.class, started(main));
        // The bead-count label gets its prefix only once the screen's data has loaded.
        TestBackend.idleUntil(() -> text(screen, R.id.tv_profit_num).startsWith("分红珠（全网共"));
        return screen;
    }

    // The page's openHtml(4): the beads' pool, the beads, the daily log and notices; pull down reloads; links.
    @Test
    public void platformProfitShowsThePoolAndLeadsOn() throws Exception {
        // Twelve ads put 3.00 into the pool; with one bead in the whole network, that bead gets
        // all of it.
        watchAds(12);
        PlatformProfitActivity screen = openPlatformProfit();
        assertEquals("3.0", text(screen, R.id.tv_history_profit));
        assertEquals("1", text(screen, R.id.tv_all_zhu_sum));
        assertEquals("9998", text(screen, R.id.tv_waiting_out));
        assertEquals("1颗", text(screen, R.id.tv_profit_my_num));
        // The log list and the notices load independently, so the wait needs both.
        TestBackend.idleUntil(() -> list(screen).getChildCount() > 0 && ((ViewFlipper) screen.findViewById(R.id.viewflipper)).getChildCount() == 3);
        View row = list(screen).getChildAt(0);
        assertEquals("分红池3.00元", text(row, R.id.tv_zhu_name));
        assertEquals("全网1颗分红珠，每颗分得3.00元", text(row, R.id.tv_zhu_text));
        // The log row is dated today in ISO form, matching LocalDate.toString().
        assertEquals(LocalDate.now().toString(), text(row, R.id.tv_zhu_time));

        // Four more ads make sixteen, and the pool grows by 0.25 per ad to 4.00.
        watchAds(4);
        ((XRecyclerContentLayout) screen.findViewById(R.id.xrecycler_contentlayout)).onRefresh();
        TestBackend.idleUntil(() -> "分红池4.00元".equals(text(list(screen).getChildAt(0), R.id.tv_zhu_name)));

        TitleBar titleBar = screen.findViewById(R.id.titlebar1);
        titleBar.getRightView().performClick();
        assertEquals("https://w.url.cn/s/AqLF4k5", started(screen).getStringExtra("url"));
        click(screen, R.id.img_ad_profit);
        assertEquals(screen.getString(R.string.ad_profit_tips), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        click(screen, R.id.rel_profit_dividend);
        assertEquals(NetDividendActivity.class.getName(), startedClassName(screen));
        // The left title button finishes the screen rather than starting another.
        titleBar.getLeftView().performClick();
        assertTrue(screen.isFinishing());
    }

    // The bead holders with their beads and dividends, the notices and the help page; pull down reloads.
    @Test
    public void netDividendListsTheBeadHolders() throws Exception {
        // After twelve ads this user holds the only bead and the whole 3.00 dividend.
        watchAds(12);
        NetDividendActivity screen = open(NetDividendActivity.class, null);
        TestBackend.idleUntil(() -> list(screen).getChildCount() > 0 && ((ViewFlipper) screen.findViewById(R.id.viewflipper)).getChildCount() == 3);
        View row = list(screen).getChildAt(0);
        assertEquals("测试用户", text(row, R.id.tv_net_name));
        assertEquals("1", text(row, R.id.tv_net_num));
        assertEquals("￥3.00", text(row, R.id.tv_net_price));

        watchAds(4);
        ((XRecyclerContentLayout) screen.findViewById(R.id.xrecycler_contentlayout)).onRefresh();
        TestBackend.idleUntil(() -> "￥4.00".equals(text(list(screen).getChildAt(0), R.id.tv_net_price)));
        ((TitleBar) screen.findViewById(R.id.titlebar)).getRightView().performClick();
        Intent help = started(screen);
        assertEquals(screen.getString(R.string.fenhongzhu_introduce), help.getStringExtra("title"));
    }

    // Failed requests: the profit tab and the platform screen say the service failed; no bead holders → the empty view.
    @Test
    public void failedRequestsAndEmptyLists() throws Exception {
        // With no ads, no one holds a bead, so the list is hidden and the empty view shows.
        NetDividendActivity dividend = open(NetDividendActivity.class, null);
        TestBackend.idleUntil(() -> list(dividend).getVisibility() == View.GONE);
        // Only the server is stopped, so the app's later requests fail instead of loading.
        TestBackend.stopServer();
        MainActivity main = startMain("profit").get();
        awaitToast(main.getString(R.string.service_failed));
        // Clearing toasts means the second wait can only match the platform screen's own failure
        // toast.
        ShadowToast.reset();
        PlatformProfitActivity screen = open(PlatformProfitActivity.class, null);
        awaitToast(main.getString(R.string.service_failed));
        // A dialog was shown during the failed load and is dismissed afterwards rather than left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
