/*
 * Exercises the web page screens and the JavascriptBridge that page scripts call, by calling
 * bridge methods directly on the home tab's page of MainActivity. setUp starts the server and
 * signs a user in. It clears the stored time of the last reward video, then opens main on the home
 * tab and takes that page's bridge. Results are read back as the last URL the web view loaded,
 * where calls into the page appear as javascript: URLs. Started intents, shown dialogs, toasts and
 * the records the server keeps, such as ad events and opened packets, are read too. Reward videos
 * are played through watchVideo, which advances the main looper's clock.
 */
package com.lanbenor.future.ui.common;

import static com.lanbenor.future.TestBackend.awaitDialog;
import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.checked;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.JavascriptBridge;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.UpdateNIcknameOrAvatarEvent;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.dialog.ProfitDialog;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.dialog.RewardsDialog;
import com.lanbenor.future.ui.dialog.TreasureDialog;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.mine.MyTeamActivity;
import com.lanbenor.future.ui.profit.PlatformProfitActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The web screens and the page bridge, driven on the home tab's page as its script would. */
@RunWith(RobolectricTestRunner.class)
public class HtmlFragmentTest {
    /**
     * Used for the records only the server holds: ad events, created red packets and whether one
     * was opened.
     */
    private BackendServer server;
    /**
     * Its number owns the test's red packets and appears in the user data the game page receives.
     */
    private UserBean user;
    private MainActivity main;
    /**
     * Calling its methods does what the home page's script would.
     */
    private JavascriptBridge page;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        user = TestBackend.signInAndSaveUser("wx-page", "13800000021");
        // The time of the last reward video outlives a test in the app's preferences.
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).remove("sp_key_last_ad_times");
        main = startMain("home").get();
        // Taken after the activity has started, once the home tab's page exists.
        page = WebPage.bridge(main);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Plays the reward video that is showing to its end and closes it. */
    private void watchVideo() {
        // The first idle lets the dialog from the preceding bridge call show. Three seconds of
        // looper time play the video to its end, back closes it, and the last idle runs the
        // callbacks that reply to the page and report the ad event.
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        video.onBackPressed();
        idle();
    }

    // HtmlActivity shows its URL under its title, with no bridge or file access off the game
    // host, and one page after a rotation; the left button closes it.
    @Test
    public void htmlActivityOpensTheUrlUnderItsTitle() {
        page.openHtml(3);
        // Kept as a controller so the screen can be recreated later in the test.
        ActivityController<HtmlActivity> controller = TestBackend.openController(HtmlActivity.class, started(main));
        HtmlActivity screen = controller.get();
        TitleBar titleBar = screen.findViewById(R.id.titlebar);
        assertEquals("消息列表", titleBar.getTitleView().getText().toString());
        assertEquals("http://h5.example:8083/h5/#/pages/article/system", WebPage.lastUrl(screen));
        // This URL is off the game host, so the screen gets no bridge and no file access.
        assertNull(WebPage.bridge(screen));
        assertFalse(WebPage.engine(screen).getSettings().getAllowFileAccess());

        // Recreating stands for a rotation; one fragment afterwards shows the restored fragment is
        // not added a second time.
        screen = controller.recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        titleBar = screen.findViewById(R.id.titlebar);
        titleBar.getLeftView().performClick();
        assertTrue(screen.isFinishing());
    }

    // A loaded game page gets the signed-in user (startGame), and updateInfo after a profile change; other pages get neither.
    @Test
    public void gamePagesGetTheSignedInUser() {
        // Reports the page as loaded; a game page then receives startGame with the user's data.
        WebPage.loaded(main);
        String startGame = WebPage.lastUrl(main);
        assertTrue(startGame, startGame.startsWith("javascript:startGame({") && startGame.endsWith("})"));
        // Strips the startGame( prefix and the closing parenthesis, leaving the JSON object.
        JsonObject json = JsonParser.parseString(startGame.substring("javascript:startGame(".length(), startGame.length() - 1)).getAsJsonObject();
        assertEquals(user.getNo(), json.get("no").getAsString());
        assertEquals("测试用户", json.get("nickname").getAsString());
        assertTrue(json.get("token").getAsString().startsWith("Bearer "));
        assertEquals("android", json.get("pf").getAsString());
        // A profile change posted on the bus makes the game page get updateInfo.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateNIcknameOrAvatarEvent());
        idle();
        assertTrue(WebPage.lastUrl(main).startsWith("javascript:updateInfo({"));

        page.openHtmlByUrl("http://h5.example:8083/notice/1");
        HtmlActivity notice = open(HtmlActivity.class, started(main));
        WebPage.loaded(notice);
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateNIcknameOrAvatarEvent());
        idle();
        // The notice page is not a game page: after loading and the same event, its last URL is
        // still its own address, so no script was sent.
        assertEquals("http://h5.example:8083/notice/1", WebPage.lastUrl(notice));
    }

    // The reward video plays and the page gets onRewardVerify; within 15 s of it another is refused.
    @Test
    public void rewardVideoPlaysOnceIn15Seconds() throws Exception {
        // An empty ad JSON plays the video straight away with no dialog. The type, amount and
        // units come back unchanged in onRewardVerify.
        page.showRewardVideoAd(3, "50", "金币", "个", "");
        watchVideo();
        assertEquals("javascript:onRewardVerify(3,50,'金币','个','TOU_TIAO')", WebPage.lastUrl(main));
        // The ad event reaches the server asynchronously; a plain reward video is recorded as
        // VIDEO.
        TestBackend.idleUntil(() -> !server.adEvents().isEmpty());
        assertEquals("VIDEO", server.adEvents().get(0).get("type").getAsString());

        // Called again within 15 s of the last video, it is refused with a toast at once.
        page.showRewardVideoAd(3, "50", "金币", "个", "");
        assertEquals(main.getString(R.string.ad_interval_limit), ShadowToast.getTextOfLatestToast());
    }

    // An ad JSON of type 1 → shake → TreasureDialog, of type 2 → ProfitDialog; each plays the reward video.
    @Test
    public void adJsonShakesForATreasureOrAProfitDialogThatPlaysTheVideo() throws Exception {
        // Type 1 with floatRemainTime 0 gives an unlocked treasure; adTime 5 is shown as five
        // videos left.
        page.showRewardVideoAd(1, "20", "金币", "个", "{\"type\":1,\"floatRemainTime\":0,\"lingqiStr\":\"领取20金币\",\"adTime\":5}");
        TreasureDialog treasure = awaitDialog(TreasureDialog.class);
        assertEquals("领取20金币", text(treasure, R.id.tv_collect_amount));
        assertEquals("每天早上6点重置视频次数（剩余5次）", text(treasure, R.id.tv_video_num));
        // Tapping the treasure plays the video, and this time the server records a POPUP event.
        treasure.findViewById(R.id.line_treasure).performClick();
        watchVideo();
        assertEquals("javascript:onRewardVerify(1,20,'金币','个','TOU_TIAO')", WebPage.lastUrl(main));
        TestBackend.idleUntil(() -> !server.adEvents().isEmpty());
        assertEquals("POPUP", server.adEvents().get(0).get("type").getAsString());

        String profitAd = "{\"type\":2,\"lingqiStr\":\"领取20金币\",\"adTime\":4}";
        // The 15 s window holds across ad types; removing the stored time below lets the next call
        // through.
        page.showRewardVideoAd(2, "20", "金币", "个", profitAd);
        assertEquals(main.getString(R.string.ad_interval_limit), ShadowToast.getTextOfLatestToast());
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getAppContext()).remove("sp_key_last_ad_times");
        page.showRewardVideoAd(2, "20", "金币", "个", profitAd);
        ProfitDialog profit = awaitDialog(ProfitDialog.class);
        assertEquals("AD", text(profit, R.id.tv_title));
        // The double-collect button plays the reward video as well.
        profit.findViewById(R.id.iv_collect_double).performClick();
        watchVideo();
        assertEquals("javascript:onRewardVerify(2,20,'金币','个','TOU_TIAO')", WebPage.lastUrl(main));
    }

    // A treasure still counting down is locked and shows the time left; its close tells the page;
    // once the user's shakes are used up the server's refusal shows service_failed.
    @Test
    public void treasureCountsDownAndUsedUpShakesFail() throws Exception {
        // floatRemainTime 3700 locks the treasure. After 1 s, 3699 remain, which is 3600 + 60 +
        // 39, shown as 1 hour 1 minute 39 seconds.
        String ad = "{\"type\":1,\"floatRemainTime\":3700,\"lingqiStr\":\"x\",\"adTime\":1}";
        page.showRewardVideoAd(1, "20", "金币", "个", ad);
        TreasureDialog treasure = awaitDialog(TreasureDialog.class);
        assertFalse(treasure.findViewById(R.id.line_treasure).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1小时1分钟39秒", text(treasure, R.id.iv_collect_hour) + text(treasure, R.id.iv_collect_min) + text(treasure, R.id.iv_collect_mill));
        // Close both tells the page through closeAppWin and dismisses the dialog.
        treasure.findViewById(R.id.tv_close).performClick();
        assertEquals("javascript:closeAppWin()", WebPage.lastUrl(main));
        assertFalse(treasure.isShowing());

        // Calls getShake until its code is no longer 0, using up the user's shakes for the day on
        // the server; blockingFirst makes each call wait for its reply.
        while (ServiceFactory.getUserApi().getShake().blockingFirst().getCode() == 0) {
            // the day's shakes are used up on the server
        }
        page.showRewardVideoAd(1, "20", "金币", "个", ad);
        awaitToast(main.getString(R.string.service_failed));
        // A refused shake shows only the toast; the latest dialog is still the treasure closed
        // above.
        assertSame(treasure, ShadowDialog.getLatestDialog());
    }

    // The page's packet → RedPacketDialog → opened on the server → RedPacketOpendActivity; the page gets getRedPacketBack.
    @Test
    public void pagePacketIsOpenedOnTheServer() throws Exception {
        // Returns the new packet's number, owned by the signed-in user, of type NORMAL, worth 1.5.
        String packet = server.createRedPacket(user.getNo(), "NORMAL", 1.5);
        page.getRedPacket(1, packet, "NORMAL");
        RedPacketDialog dialog = awaitDialog(RedPacketDialog.class);
        assertEquals("随机红包", text(dialog, R.id.tv_packet_type));
        dialog.findViewById(R.id.rl_red_packet).performClick();
        idle();
        // The page is told with getRedPacketBack and the packet type, and the opened screen gets
        // the amount and balance as extras.
        assertEquals("javascript:getRedPacketBack('NORMAL')", WebPage.lastUrl(main));
        Intent opened = awaitStarted(main);
        assertEquals(RedPacketOpendActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1.5, opened.getDoubleExtra("amount", 0), 0);
        assertEquals(1.5, opened.getDoubleExtra("balance", 0), 0);
        assertFalse(dialog.isShowing());
        assertTrue(server.redPacketOpened(packet));
    }

    /**
     * Shows the dialog for a TASK packet, taps it, and waits for it to close; it closes on a
     * refusal too, so the caller can then read the server's toast.
     */
    private void tapPacket(String packageNo) throws Exception {
        page.getRedPacket(1, packageNo, "TASK");
        RedPacketDialog dialog = awaitDialog(RedPacketDialog.class);
        dialog.findViewById(R.id.rl_red_packet).performClick();
        TestBackend.idleUntil(() -> !dialog.isShowing());
    }

    // A packet opens once, an unknown one not at all (the server's message); no number or off the home tab, no dialog.
    @Test
    public void packetsOpenOnceAndOnlyOnTheHomeTab() throws Exception {
        String packet = server.createRedPacket(user.getNo(), "TASK", 0.8);
        tapPacket(packet);
        // The second tap on the same packet is refused by the server.
        tapPacket(packet);
        assertEquals("红包已经领取过了", ShadowToast.getTextOfLatestToast());
        tapPacket("RP99999999");
        assertEquals("红包不存在", ShadowToast.getTextOfLatestToast());
        // Reset so getLatestDialog is null unless a new dialog shows.
        ShadowDialog.reset();
        // An empty packet number shows no dialog.
        page.getRedPacket(1, "", "TASK");
        assertNull(ShadowDialog.getLatestDialog());
        // After switching to the task tab, a valid packet still shows no RedPacketDialog, checked
        // across every dialog shown.
        main.findViewById(R.id.tab_task).performClick();
        page.getRedPacket(1, server.createRedPacket(user.getNo(), "TASK", 0.8), "TASK");
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof RedPacketDialog);
        }
    }

    // The page's calls open the screens and tabs they name.
    @Test
    public void bridgeCallsOpenTheScreensAndTabsTheyName() {
        String[] titles = {"怎么玩", "活动列表", "消息列表"};
        // Types 1 to 3 start the web screen with the title at index type - 1.
        for (int type = 1; type <= 3; type++) {
            page.openHtml(type);
            assertEquals(titles[type - 1], started(main).getStringExtra("title"));
        }
        page.openHtml(4);
        assertEquals(PlatformProfitActivity.class.getName(), startedClassName(main));
        // Type 5 starts nothing until App holds the PXB countdown. The test fetches it from the
        // server and sets it, after which its URL is opened.
        page.openHtml(5);
        assertNull("no PXB countdown yet", started(main));
        App.getInstance().setPxbCountDown(ServiceFactory.getUserApi().getPxbCountDown().blockingFirst().getData());
        page.openHtml(5);
        Intent countdown = started(main);
        assertEquals("PXB倒计时", countdown.getStringExtra("title"));
        assertEquals(App.getInstance().getPxbCountDown().getUrl(), countdown.getStringExtra("url"));
        page.openHtml(6);
        // Type 6 puts the user's number into the id parameter, with level 1.
        assertEquals("http://api.example:8081/api?id=" + user.getNo() + "&level=1", started(main).getStringExtra("url"));
        page.openHtmlByUrl("http://h5.example:8083/notice/2");
        assertEquals("公告", started(main).getStringExtra("title"));
        page.openTeam();
        assertEquals(MyTeamActivity.class.getName(), startedClassName(main));
        page.showPlbInfo();
        assertEquals(MyPXBActivity.class.getName(), startedClassName(main));
        page.openRealnameAuthentication();
        assertEquals(RealnameAuthenticationActivity.class.getName(), startedClassName(main));

        // Tab switches are posted, so idle before checking; startIngot with Task returns to the
        // home tab.
        page.openTask(2);
        idle();
        assertTrue(checked(main, R.id.tab_task));
        page.startIngot("Task");
        idle();
        assertTrue(checked(main, R.id.tab_home));
    }

    // Share and shareFriends open the poster screen (all rows, or moments only), shareWechat the fortune screen.
    @Test
    public void shareCallsOpenThePosterOrFortuneScreens() {
        cn.droidlover.xdroidmvp.cache.SharedPref preferences = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(main);
        page.share(1);
        Intent poster = started(main);
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("推广二维码", poster.getStringExtra("title"));
        // share(1) stores an empty poster key, which the poster screen reads as all rows;
        // shareFriends stores poster, for moments only.
        assertEquals("", preferences.getString("poster", null));
        page.shareFriends();
        assertEquals(SharePosterActivity.class.getName(), startedClassName(main));
        assertEquals("poster", preferences.getString("poster", null));
        page.shareWechat("{\"images\":[]}");
        assertEquals(ShareFortuneActivity.class.getName(), startedClassName(main));
        // The raw JSON is stored under fortune for the fortune screen to read.
        assertEquals("{\"images\":[]}", preferences.getString("fortune", null));
    }

    // ShowBannerAd and showOnceBannerAd show a banner in the page's container; hideBannerAd hides it.
    @Test
    public void bannerShowsInThePageAndHides() throws Exception {
        ViewGroup banner = main.findViewById(R.id.banner_container);
        page.showBannerAd();
        // The banner is added asynchronously as the container's only child, with its close icon
        // shown.
        TestBackend.idleUntil(() -> banner.getChildCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_close).getVisibility());
        page.hideBannerAd();
        idle();
        // Hiding hides both the container and its close icon.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_close).getVisibility());
        page.showOnceBannerAd();
        TestBackend.idleUntil(() -> banner.getVisibility() == View.VISIBLE);
    }

    // OpenCollectChip → shake → RewardsDialog; "show" → openChipBag, the feed → closeAppWin;
    // with the shakes used up, service_failed.
    @Test
    public void collectChipShakesForTheRewardsDialog() throws Exception {
        page.openCollectChip("{\"have_num\":5,\"merge_num\":3}");
        RewardsDialog rewards = awaitDialog(RewardsDialog.class);
        // With have_num 5 and merge_num 3 the label shows; with 3 and 3 below it is gone.
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.tv_ticket_loca).getVisibility());
        rewards.findViewById(R.id.iv_ticket_show).performClick();
        assertEquals("javascript:openChipBag()", WebPage.lastUrl(main));

        page.openCollectChip("{\"have_num\":3,\"merge_num\":3}");
        // Waits until a new dialog has replaced the first one.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != rewards);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, second.findViewById(R.id.tv_ticket_loca).getVisibility());
        second.findViewById(R.id.iv_ticket_feed).performClick();
        assertEquals("javascript:closeAppWin()", WebPage.lastUrl(main));

        // Uses up the day's shakes the same way as the treasure test, so the next shake is
        // refused.
        while (ServiceFactory.getUserApi().getShake().blockingFirst().getCode() == 0) {
            // the day's shakes are used up on the server
        }
        page.openCollectChip("{\"have_num\":5,\"merge_num\":3}");
        awaitToast(main.getString(R.string.service_failed));
    }

    // OnEvent records the analytics event.
    @Test
    public void onEventRecordsTheAnalyticsEvent() {
        page.onEvent("game_home_009");
        // The event id reaches MobclickAgent unchanged, checked through its list of recorded
        // events.
        assertTrue(MobclickAgent.getEvents().contains("game_home_009"));
    }
}
