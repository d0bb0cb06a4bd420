/*
 * Tests the mine tab of MainActivity and the screens it opens. It covers the user center values,
 * the three red packet rows and how they open on the server, the rows that start other activities,
 * profile edits in PersonalInfoActivity and SocialInfoActivity, and SettingActivity's update
 * check, pages and logout. Each test signs in a new user, so values such as a wallet of 0.0 start
 * from a fresh account. Steps that change server state with finishTask or verifyRealName then wait
 * for the tab to show the new replies.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.idle;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.pullDown;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewFlipper;

import backend.BackendServer;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.start.LoginActivity;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.RedPacketOpendActivity;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.dialog.UpdateApkDialog;
import com.lanbenor.future.ui.mine.CommunityRankActivity;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.mine.MyCalculateActivity;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.mine.MyTeamActivity;
import com.lanbenor.future.ui.mine.MyWalletActivity;
import com.lanbenor.future.ui.mine.PersonalInfoActivity;
import com.lanbenor.future.ui.mine.SettingActivity;
import com.lanbenor.future.ui.mine.SocialInfoActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The mine tab, its red packets and rows, and the profile and setting screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private BackendServer server;
    /**
     * The user as fetched right after sign-in, used to check the invite code, number and avatar
     * that the screens show.
     */
    private UserBean me;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        me = TestBackend.signInAndSaveUser("wx-mine", "13800000031");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** MainActivity on the mine tab, once the user and the user center have arrived. */
    private MainActivity openMineTab() throws Exception {
        MainActivity main = startMain("mine").get();
        // Two replies are waited for: the user fills in the nickname set at sign-in, and the user
        // center fills in the packet count text.
        TestBackend.idleUntil(() -> text(main, R.id.tv_name).equals("测试用户") && !text(main, R.id.tv_mine_pxb).isEmpty());
        return main;
    }

    // The user, the packet notes and states, the notices; an ad opens its page; pull down reloads.
    @Test
    public void mineTabShowsTheUserCenterAndPullDownReloads() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(me.getInvite_code(), text(main, R.id.tv_mine_code));
        // These are the top figures of a new account; the first one must read 12 after the sign
        // task and the pull down below.
        assertEquals("10", text(main, R.id.tv_mine_top_sl));
        assertEquals("0.0", text(main, R.id.tv_mine_top_qb));
        assertEquals(View.GONE, main.findViewById(R.id.tv_stag1).getVisibility());
        assertEquals("新手", text(main, R.id.tv_stag2));
        assertEquals("完成今日签到即可领取", text(main, R.id.tv_mine_packets));
        assertEquals("今日还可领取8次", text(main, R.id.tv_mine_pxb));
        assertEquals("升到2级可领取", text(main, R.id.tv_mine_w_packet));
        // This text arrives in its own reply, so it is waited for even after openMineTab has
        // returned.
        TestBackend.idleUntil(() -> text(main, R.id.tv_random_red_packet).equals("还差1级"));
        assertEquals("去完成", text(main, R.id.tv_work_red_packet));
        assertEquals("领取", text(main, R.id.tv_upgrade_red_packet));
        ViewFlipper notices = main.findViewById(R.id.viewflipper);
        // The notices are added asynchronously, and three children mean all of them have arrived.
        TestBackend.idleUntil(() -> notices.getChildCount() == 3);
        assertEquals("恭喜小雨通过红包获得", text(notices.getChildAt(0), R.id.tv_notic_name));

        // The banner's first child is its pager, and the pager's child 0 is the page that gets
        // tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent ad = started(main);
        assertEquals(HtmlActivity.class.getName(), ad.getComponent().getClassName());
        // The pattern accepts either ad page, so the test does not depend on which page the banner
        // shows first.
        assertTrue(ad.getStringExtra("url").matches("http://127.0.0.1:18080/pages/(invite|sign)-activity.html"));

        // Finishing the sign task on the server changes what the next pull down loads.
        assertEquals(0, TestBackend.finishTask("TODAY_SIGN"));
        pullDown(main.findViewById(R.id.refresh_layout));
        TestBackend.idleUntil(() -> text(main, R.id.tv_mine_top_sl).equals("12"));
        // The click is repeated inside the wait because the work row opens a dialog only once the
        // refreshed status has arrived; click() idles the looper on every round.
        TestBackend.idleUntil(() -> {
            click(main, R.id.tv_get_work);
            return ShadowDialog.getLatestDialog() instanceof RedPacketDialog;
        });
    }

    /** Taps the row, opens its packet, checks the amount went to the wallet and closes the result screen. */
    private void openPacket(MainActivity main, int row) throws Exception {
        // The wallet is read from the server before the tap, so the increase can be checked
        // afterwards.
        double before = user().getWallet();
        click(main, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must already be showing right after the click, without any further wait.
        assertTrue(dialog instanceof RedPacketDialog && dialog.isShowing());
        dialog.findViewById(R.id.rl_red_packet).performClick();
        Intent opened = awaitStarted(main);
        assertFalse(dialog.isShowing());
        // The 0.001 tolerance absorbs floating-point rounding in the sum.
        assertEquals(before + opened.getDoubleExtra("amount", 0), user().getWallet(), 0.001);
        assertEquals(user().getWallet(), opened.getDoubleExtra("balance", 0), 0.001);
        // Closing the result screen is the step that makes the tab refresh, which the caller then
        // waits for.
        click(open(RedPacketOpendActivity.class, opened), R.id.img_close);
    }

    // The day's tasks earn a task packet, a new level a level-up packet, and normal packets come
    // 8 a day; each opens on the server, and closing the result refreshes the tab.
    @Test
    public void packetsOpenOnTheServerAndClosingTheResultRefreshesTheTab() throws Exception {
        assertEquals(0, TestBackend.finishTask("TODAY_SIGN"));
        // Both are done before the tab opens, so its first status already offers the work packet.
        TestBackend.verifyRealName("张三", "11010519491231002X");
        MainActivity main = openMineTab();
        TestBackend.idleUntil(() -> text(main, R.id.tv_work_red_packet).equals("领取") && text(main, R.id.tv_random_red_packet).equals("领取"));

        openPacket(main, R.id.tv_work_red_packet);
        // Once its packet is opened, the work row goes back to its to-do text.
        TestBackend.idleUntil(() -> text(main, R.id.tv_work_red_packet).equals("去完成"));
        openPacket(main, R.id.tv_random_red_packet);
        // The packet status, the user center and the user come in separate replies: each text read is waited for.
        TestBackend.idleUntil(() -> text(main, R.id.tv_random_red_packet).equals("还差2级")
                && text(main, R.id.tv_mine_w_packet).equals("升到4级可领取"));
        openPacket(main, R.id.tv_upgrade_red_packet);
        // The wallet is captured as text after the last packet, so the top figure must show
        // exactly this String.valueOf form.
        String wallet = String.valueOf(user().getWallet());
        // One normal packet was taken, so the day's count drops from 8 to 7.
        TestBackend.idleUntil(() -> text(main, R.id.tv_mine_pxb).equals("今日还可领取7次")
                && text(main, R.id.tv_upgrade_red_packet).equals("领取") && text(main, R.id.tv_mine_top_qb).equals(wallet));
    }

    // Rows without a packet open no dialog; with the server gone the packet gives
    // service_failed, the dialog closes and nothing opens.
    @Test
    public void packetTapsWithoutAPacketOrAServerOpenNothing() throws Exception {
        MainActivity main = openMineTab();
        // Reset so that a null latest dialog proves the next two taps opened none.
        ShadowDialog.reset();
        click(main, R.id.tv_get_work);
        click(main, R.id.tv_get_update);
        assertNull(ShadowDialog.getLatestDialog());
        click(main, R.id.tv_get_random);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The server is stopped after the dialog has opened, so only the request to open the
        // packet fails.
        TestBackend.stopServer();
        dialog.findViewById(R.id.rl_red_packet).performClick();
        awaitToast(main.getString(R.string.service_failed));
        assertFalse(dialog.isShowing());
        // Nothing was started, so no result screen opened.
        assertNull(started(main));
    }

    // Each row opens its screen; contact us opens the chat, or asks for a restart
    // when the service has lost the account.
    @Test
    public void rowsOpenTheirScreensAndContactUsOpensTheChat() throws Exception {
        MainActivity main = openMineTab();
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.img_avatar, R.id.img_setting, R.id.rel_team, R.id.iv_mine_friend, R.id.card_money,
                R.id.card_pxb, R.id.card_calculator, R.id.tv_community_rank, R.id.rel_real_name_info, R.id.rel_contact_us};
        Class<?>[] screens = {PersonalInfoActivity.class, SettingActivity.class, MyTeamActivity.class, InviteFriendsActivity.class,
                MyWalletActivity.class, MyPXBActivity.class, MyCalculateActivity.class, CommunityRankActivity.class,
                RealnameAuthenticationActivity.class, ChatActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // click() idles after every tap, and startedClassName consumes the intent, so each
            // check sees only the screen its own row started.
            click(main, rows[i]);
            assertEquals(screens[i].getName(), startedClassName(main));
        }
        // The client is initialised again here; after that the contact row must show the restart
        // toast and start no screen.
        ChatClient.getInstance().init(main);
        click(main, R.id.rel_contact_us);
        assertEquals("请重新启动app重试", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }

    /** The picker's answer for PersonalInfoActivity: the path of the picked file. */
    private static void pick(PersonalInfoActivity info, File file) {
        click(info, R.id.rl_avatar);
        // receiveResult answers the picker's intent with RESULT_OK and an image_Path extra holding
        // the file's path.
        shadowOf(info).receiveResult(started(info), Activity.RESULT_OK, new Intent().putExtra("image_Path", file.getPath()));
    }

    // A picked picture is uploaded, becomes the avatar served by URL; the nickname dialog asks for
    // text, then renames the user.
    @Test
    public void personalInfoChangesTheAvatarAndTheNickname() throws Exception {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        assertEquals(me.getNo(), text(info, R.id.tv_ruiqiu_id));
        File picture = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 PNG gives a real image file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(info, picture);
        awaitToast("修改成功");
        String avatar = user().getAvatar();
        assertEquals(avatar, UserManager.getUser().getAvatar());
        // The avatar URL is opened to check that the served bytes equal the uploaded file.
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), readAll(served));
        }

        click(info, R.id.rl_nikename);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Tapping the confirm button with the field still empty is refused with a prompt and no
        // request.
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edittext)).setText("新昵称");
        edit.findViewById(R.id.tv_sure).performClick();
        assertFalse(edit.isShowing());
        TestBackend.idleUntil(() -> text(info, R.id.tv_nickname).equals("新昵称"));
        assertEquals("新昵称", user().getNickname());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // A file that is no picture is refused by the server; with the server gone a
    // switch shows service_failed and its spinner closes.
    @Test
    public void profileChangesThatFailShowAMessage() throws Exception {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        File note = new File(info.getCacheDir(), "note.txt");
        // A text file is picked in place of a picture.
        Files.write(note.toPath(), "no picture".getBytes("UTF-8"));
        pick(info, note);
        awaitToast("请上传图片");
        // The upload's dialog is the latest dialog, and it must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The avatar on the server is unchanged.
        assertEquals(me.getAvatar(), user().getAvatar());

        SocialInfoActivity social = open(SocialInfoActivity.class, null);
        TestBackend.stopServer();
        // The switch is tapped while the server is down, so saving it fails.
        click(social, R.id.chb_shifus);
        awaitToast(social.getString(R.string.service_failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Version, update check (none, then a newer one), the agreement and about pages, social
    // info; logout signs out of the chat and opens LoginActivity.
    @Test
    public void settingChecksUpdatesOpensPagesAndLogsOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals("1.0.0", text(setting, R.id.tv_version_name));
        click(setting, R.id.rl_check_upate);
        awaitToast("已是最新版本");
        server.publishAppVersion("0.9.10", "http://127.0.0.1:18080/apk/future-0.9.10.apk");
        // Reset so the second wait cannot be satisfied by the earlier toast with the same text.
        ShadowToast.reset();
        click(setting, R.id.rl_check_upate);
        awaitToast("已是最新版本");
        server.publishAppVersion("1.1", "http://127.0.0.1:18080/apk/future-1.1.apk");
        click(setting, R.id.rl_check_upate);
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
        ShadowDialog.getLatestDialog().dismiss();

        int[] rows = {R.id.rl_ageement_person, R.id.rl_ageement_y, R.id.rl_about_pxb};
        String[] titles = {"用户协议", "隐私协议", "关于"};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // Each row starts a page whose title extra names it.
            assertEquals(titles[i], started(setting).getStringExtra("title"));
        }
        click(setting, R.id.rl_setting);
        assertEquals(SocialInfoActivity.class.getName(), startedClassName(setting));

        // A callback that ignores every result; the two chat calls below exist only to put the
        // client in a signed-in state.
        Callback none = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        // The account is created and then signed in, with the user number as both name and
        // password, so the logout has a chat session to end.
        ChatClient.getInstance().createAccount(me.getNo(), me.getNo(), none);
        ChatClient.getInstance().login(me.getNo(), me.getNo(), none);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        click(setting, R.id.tv_login_out); // no WeChat account: revoking it fails, the logout goes on
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the logout work posted by the dialog button run before the results are
        // checked.
        idle();
        assertEquals(LoginActivity.class.getName(), startedClassName(setting));
        assertNull(UserManager.getUser());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        // Logging out also finishes the setting screen.
        assertTrue(setting.isFinishing());
    }

    // The switches start as stored and each tap saves its flag; WeChat and QQ are saved together.
    @Test
    public void socialInfoSavesTheSwitchesAndContacts() throws Exception {
        SocialInfoActivity social = open(SocialInfoActivity.class, null);
        CheckBox parent = social.findViewById(R.id.chb_shifu);
        // The switch starts checked, as stored for a new account.
        assertTrue(parent.isChecked());
        click(social, R.id.chb_shifu);
        awaitToast("修改成功");
        assertFalse(parent.isChecked());
        // Only the tapped flag changes; the grandparent flag stays on.
        assertFalse(user().isShow_parent());
        assertTrue(user().isShow_grandparent());

        // Reset so the next wait needs a new toast instead of matching the earlier one with the
        // same text.
        ShadowToast.reset();
        ((EditText) social.findViewById(R.id.edit_wechat)).setText("wx_me");
        ((EditText) social.findViewById(R.id.edit_qq)).setText("12345");
        // A single commit saves both contact fields.
        click(social, R.id.tv_commit);
        awaitToast("修改成功");
        assertEquals("wx_me", user().getWechat());
        assertEquals("12345", user().getQq());
    }
}
