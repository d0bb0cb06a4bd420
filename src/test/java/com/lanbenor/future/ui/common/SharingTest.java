/*
 * Robolectric tests drive the invite poster, fortune share, opened red packet and invite screens
 * against a local backend that is started before each test and stopped after it. Each test signs
 * in users through TestBackend and opens each activity with the intent the previous screen
 * launched. It polls with idleUntil for the replies, which arrive asynchronously, and then checks
 * views, toasts, the clipboard and the platform and media recorded on ShareAction. The share
 * helper ties a button click to what was recorded and waits for the loading dialog to close, so
 * several shares can run one after another. ShareAction's last-share fields are static and shared
 * by all tests, so setUp clears them.
 */
package com.lanbenor.future.ui.common;

import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.clip;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.signInAndSaveUser;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import backend.BackendServer;

import com.blankj.rxbus.RxBus;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.JavascriptBridge;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.event.RefreshRedPacketEvent;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.utils.BitmapFileUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The poster and fortune share screens, the opened red packet; and the invite counts. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * Replaced in every setUp; tests ask it for server-side facts such as how many moments shares
     * a user has reported.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // These fields are static, so without clearing them a share from an earlier test would
        // still be visible here, and the no-server test's assertNull on lastPlatform would fail.
        ShareAction.lastPlatform = null;
        ShareAction.lastMedia = null;
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        // The red packet test subscribes this instance to the bus; unregistering it here keeps the
        // finished test from receiving events that later tests post.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().unregister(this);
    }

    /** Clicks a share button: the image reaches the platform; the loading dialog shows until the result. */
    private static void share(Activity activity, int id, SHARE_MEDIA platform, Object image) throws Exception {
        // The share call must happen during the click itself, because the two asserts that follow
        // run without idling the looper.
        activity.findViewById(id).performClick();
        assertEquals(platform, ShareAction.lastPlatform);
        // assertSame requires the very Bitmap or File object the screen holds, so an equal copy
        // would fail; this ties the share to the cached, selected image.
        assertSame(image, ((UMImage) ShareAction.lastMedia).source);
        // The newest dialog right after the click is taken to be the loading dialog.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Waiting for the dialog to hide lets the next share call take its own new dialog as the
        // latest one instead of this one.
        TestBackend.idleUntil(() -> !loading.isShowing());
    }

    // The invite card opens the posters of the signed-in user, its code and the notices; copy,
    // share to WeChat, moments (reported) and QQ, and save the selected poster.
    @Test
    public void posterScreenSharesAndSavesTheUsersPosters() throws Exception {
        // The returned user supplies the invite code and user number that are checked against the
        // screen and the server.
        UserBean me = signInAndSaveUser("wx-poster", "13800000011");
        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        click(invite, R.id.tv_get_invite_card);
        // started(invite) is the intent the invite screen fired, so the poster screen is created
        // with the same extras the app would give it.
        final SharePosterActivity poster = open(SharePosterActivity.class, started(invite));
        ViewFlipper notices = poster.findViewById(R.id.viewflipper);
        // The posters and the notices come in separate replies.
        TestBackend.idleUntil(() -> poster.getImageUrls() != null
                && poster.getBitmapCache().get(poster.getImageUrls().get(0)) != null && notices.getChildCount() == 3);

        assertEquals("推广二维码", ((TextView) poster.titlebar1.getTitleView()).getText().toString());
        assertEquals(me.getInvite_code(), text(poster, R.id.tv_friend_code));
        // The backend serves three poster URLs, and the first one is the poster that is selected
        // and shared below.
        assertEquals(3, poster.getImageUrls().size());
        assertEquals(View.VISIBLE, notices.getVisibility());
        // The first notice row is checked for both its name text and its amount.
        assertEquals("恭喜小雨通过红包获得", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notic_name)).getText());
        assertEquals("￥8.88", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notic_price)).getText());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.line_share_friends).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.line_share_qq).getVisibility());

        click(poster, R.id.tv_friend_copy);
        assertEquals(me.getInvite_code(), clip(poster));
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        Bitmap selected = poster.getBitmapCache().get(poster.getImageUrls().get(0));
        share(poster, R.id.img_wechat, SHARE_MEDIA.WEIXIN, selected);
        // A WeChat share sends no report; the count is checked to be 0 first, so the later rise to
        // 1 comes from the moments share.
        assertEquals(0, server.shareCircleReports(me.getNo()));
        share(poster, R.id.img_wxcircle, SHARE_MEDIA.WEIXIN_CIRCLE, selected);
        // The moments report goes out asynchronously, so the count is polled rather than read
        // once.
        TestBackend.idleUntil(() -> server.shareCircleReports(me.getNo()) == 1);
        share(poster, R.id.img_qq, SHARE_MEDIA.QQ, selected);

        // Only the target path is computed here; assertFalse proves that the file checked below
        // was written by the save click and not left over.
        File saved = BitmapFileUtils.getPictureFile(poster, "poster.png");
        assertFalse(saved.exists());
        poster.titlebar1.getRightView().performClick();
        // The save is checked right after the click, with no idling, so writing the file happens
        // during the click.
        assertTrue(saved.length() > 0);
        assertEquals("已保存到" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    // The profit screenshot, moments only: a passed file is shown and shared, nothing is
    // loaded, and there is no save button.
    @Test
    public void posterScreenInFileModeSharesTheFileToMomentsOnly() throws Exception {
        UserBean me = signInAndSaveUser("wx-file", "13800000012");
        Activity host = open(Activity.class, null);
        // The preference is written before launchWithFile, so it is already stored when the poster
        // screen starts.
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(host).putString("poster", "poster");
        // Only the identity of this File object is checked later, when it is shared.
        File file = BitmapFileUtils.getPictureFile(host, "profit.png");
        SharePosterActivity.launchWithFile(host, file);
        SharePosterActivity poster = open(SharePosterActivity.class, started(host));

        assertEquals("晒一晒收益", ((TextView) poster.titlebar1.getTitleView()).getText().toString());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, poster.titlebar1.getRightView().getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.line_share_friends).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.line_share_qq).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.line_share_circle).getVisibility());
        // In this mode the shared image source is the File that was passed in, not a Bitmap.
        share(poster, R.id.img_wxcircle, SHARE_MEDIA.WEIXIN_CIRCLE, file);
        // A moments share from this mode is reported once too, just as on the image poster screen.
        TestBackend.idleUntil(() -> server.shareCircleReports(me.getNo()) == 1);
        // Null image URLs show that no poster list was loaded.
        assertNull(poster.getImageUrls());
        assertEquals(View.GONE, poster.findViewById(R.id.viewflipper).getVisibility());
    }

    // With the server unreachable: the failure toast, no notices, nothing to share or save.
    @Test
    public void posterScreenWithoutServerSharesAndSavesNothing() throws Exception {
        signInAndSaveUser("wx-down", "13800000013");
        // The user is saved before the server stops, so the screen opens signed in but every
        // request it makes fails.
        TestBackend.stopServer();
        Activity host = open(Activity.class, null);
        SharePosterActivity.launchWithTitle(host, "null");
        final SharePosterActivity poster = open(SharePosterActivity.class, started(host));
        // The failure toast and the hidden notice flipper can settle at different times, so the
        // wait covers both.
        TestBackend.idleUntil(() -> poster.getString(R.string.service_failed).equals(ShadowToast.getTextOfLatestToast())
                && poster.findViewById(R.id.viewflipper).getVisibility() == View.GONE);

        assertEquals("晒一晒收益", ((TextView) poster.titlebar1.getTitleView()).getText().toString());
        // The loading dialog is closed even though the requests failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(poster, R.id.img_wechat);
        // With no poster loaded, the WeChat click records nothing; this check depends on setUp
        // having cleared lastPlatform.
        assertNull(ShareAction.lastPlatform);
        poster.titlebar1.getRightView().performClick();
        // A save with nothing loaded shows this toast instead of writing a file.
        assertEquals("图片还未加载完成", ShadowToast.getTextOfLatestToast());
    }

    // The fortune page hands its images to shareWechat; the banner shows them and each of the
    // five buttons shares the current one to its platform.
    @Test
    public void fortuneScreenSharesTheImagesThePageGave() throws Exception {
        UserBean me = signInAndSaveUser("wx-fortune", "13800000014");
        // The URLs come straight from the API, so the test knows exactly which images the backend
        // serves; blockingFirst waits for the reply.
        List<String> urls = ServiceFactory.getUserApi().getInviteImage().blockingFirst().getData().getUrl();
        MainActivity main = startMain("home").get();
        HtmlFragment page = (HtmlFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // The bridge gets a JSON array string, as a page script would send it; here it holds URLs
        // 1 and 2.
        new JavascriptBridge(page).shareWechat("[\"" + urls.get(1) + "\",\"" + urls.get(2) + "\"]");
        // The fortune screen is opened from the intent that the bridge call made the main activity
        // start.
        final ShareFortuneActivity fortune = open(ShareFortuneActivity.class, started(main));
        TestBackend.idleUntil(() -> fortune.getBannerUrls() != null
                && fortune.getBitmapCache().get(urls.get(1)) != null);

        // subList(1, 3) holds indexes 1 and 2, so the banner keeps exactly the passed URLs in
        // their order.
        assertEquals(urls.subList(1, 3), fortune.getBannerUrls());
        assertEquals(fortune.getString(R.string.share_reporter), ((TextView) fortune.titlebar.getTitleView()).getText().toString());
        // The first banner image is the current one, and all five shares below must pass this same
        // Bitmap.
        Bitmap current = fortune.getBitmapCache().get(urls.get(1));
        share(fortune, R.id.img_wxcircle, SHARE_MEDIA.WEIXIN_CIRCLE, current);
        share(fortune, R.id.img_wechat, SHARE_MEDIA.WEIXIN, current);
        share(fortune, R.id.img_sina, SHARE_MEDIA.SINA, current);
        share(fortune, R.id.img_qq, SHARE_MEDIA.QQ, current);
        share(fortune, R.id.img_qzone, SHARE_MEDIA.QZONE, current);
        // Unlike the poster screen, the fortune screen's moments share sends no report.
        assertEquals(0, server.shareCircleReports(me.getNo()));
    }

    // The amount is shown; the close button and back each tell the mine tab to refresh.
    @Test
    public void openedRedPacketShowsTheAmountAndAsksForARefreshOnClose() {
        final List<RefreshRedPacketEvent> events = new ArrayList<>();
        // The subscription is made before the launch so that both close paths are counted.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRedPacketEvent>() {
            @Override
            public void onEvent(RefreshRedPacketEvent event) {
                events.add(event);
            }
        });
        Activity host = open(Activity.class, null);
        // Two amounts are passed; only the first appears in tv_amount, as 8.88.
        RedPacketOpendActivity.launch(host, 8.88, 20.5);
        // The same intent is kept so a second instance can be opened to test the back button.
        Intent next = started(host);

        RedPacketOpendActivity opened = open(RedPacketOpendActivity.class, next);
        assertEquals("8.88", text(opened, R.id.tv_amount));
        click(opened, R.id.img_close);
                // The count is read with no idling, so the close button posts its event during the
                // click.
                assertEquals(1, events.size());
        assertTrue(opened.isFinishing());

        opened = open(RedPacketOpendActivity.class, next);
        opened.onBackPressed();
        // Pending main-looper work runs before the second count is read.
        idle();
                assertEquals(2, events.size());
        assertTrue(opened.isFinishing());
    }

    // The invite counts: apprentices are the users the user invited, disciples those they invited.
    @Test
    public void inviteCountsAreTheUsersApprenticesAndDisciples() throws Exception {
        UserBean master = signInAndSaveUser("wx-master", "13800000015");
        // The master's token is kept because each later sign-in replaces the saved authorization.
        String masterToken = token();
        // The third argument is an inviter's code, which makes this user the master's apprentice.
        UserBean apprentice = signInAndSaveUser("wx-apprentice", "13800000016", master.getInvite_code());
        signInAndSaveUser("wx-disciple-1", "13800000017", apprentice.getInvite_code());
        signInAndSaveUser("wx-disciple-2", "13800000018", apprentice.getInvite_code());
        // A user outside the tree checks that the counts include only the master's own invitees.
        signInAndSaveUser("wx-other", "13800000019");
        // The master's token and user are restored so the screen loads the master's counts.
        AuthorizationManager.saveAuthorization(masterToken);
        UserManager.saveUser(master);

        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        // The loading dialog shown while the counts load; once it closes, the texts are final.
        final Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.idleUntil(() -> !loading.isShowing());
        assertEquals("1", text(invite, R.id.tv_apprentice_num));
        // The reward values follow the counts at ten per person: 1 apprentice gives 10 and 2
        // disciples give 20.
        assertEquals("10", text(invite, R.id.tv_apprentice_calculation));
        assertEquals("2", text(invite, R.id.tv_disciple_num));
        assertEquals("20", text(invite, R.id.tv_disciple_calculation));
    }
}
