/*
 * Robolectric tests cover the wallet, team, invite, rank, power and PXB screens against a local
 * backend that is started before each test and stopped after it. Each test first builds the server
 * state it needs. It signs in users, chaining invite codes to form master and apprentice trees,
 * calls UserApi directly, or uses TestBackend helpers. It then restores the saved token and user
 * of the person whose screen is opened. Screens load asynchronously, so assertions come after
 * idleUntil or awaitToast, and list rows are read through the layout manager, which gives only the
 * positions that are laid out.
 */
package com.lanbenor.future.ui.mine;

import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.clip;
import static com.lanbenor.future.TestBackend.list;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.signInAndSaveUser;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.BackendServer;


import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.api.UserApi;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.dialog.InviteRuleDialog;
import com.lanbenor.future.ui.dialog.PraiseDialog;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Wallet, team, invitations, ranking, power and PXB records. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * Replaced in every setUp; used to seed red packets and PXB credits.
     */
    private BackendServer server;
    private UserApi api;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Calls through this api act as whichever user is currently saved; the rank test's contact
        // update depends on the master being the saved user at that moment.
        api = ServiceFactory.getUserApi();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void verify() {
        // Verifies the current user's real name, then saves the refreshed user so that screens
        // opened later see the verified state.
        TestBackend.verifyRealName("李四", "110105194912310021");
        UserManager.saveUser(user());
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for positions that are not laid out, so tests read only the first rows, or
        // rows reached by scrolling.
        return list.getLayoutManager().findViewByPosition(position);
    }

    // Balance and amounts from the server; not verified → real-name screen; nothing chosen →
    // toast; a chosen amount is withdrawn, not above the balance; balance records page by page.
    @Test
    public void walletWithdrawsAndListsTheBalanceRecordsPageByPage() throws Exception {
        UserBean me = signInAndSaveUser("wx-wallet", "13800000041");
        // Eleven normal packets of 1 each are opened: this gives a balance of 11.0 and eleven
        // +1.00 records.
        for (int i = 0; i < 11; i++) {
            Map<String, String> packet = new HashMap<>();
            packet.put("package_no", server.createRedPacket(me.getNo(), "NORMAL", 1));
            api.openRedPacket(packet).blockingFirst();
        }
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        // tv_six shows a withdrawal option of 100.0元 and tv_wallet_sum shows the 11.0 balance.
        TestBackend.idleUntil(() -> text(wallet, R.id.tv_six).equals("100.0元") && text(wallet, R.id.tv_wallet_sum).equals("11.0"));
        click(wallet, R.id.tv_three);
        // The real-name check comes before the amount check: the amount was chosen, yet the
        // real-name screen opens.
        click(wallet, R.id.tv_cash_out);
        assertEquals(wallet.getString(R.string.please_realname_auth_first), ShadowToast.getTextOfLatestToast());
        assertEquals(RealnameAuthenticationActivity.class.getName(), startedClassName(wallet));

        verify();
        // A new wallet screen is opened so that it reads the verified user saved by verify().
        MyWalletActivity verified = open(MyWalletActivity.class, null);
        TestBackend.idleUntil(() -> text(verified, R.id.tv_three).equals("10.0元"));
        click(verified, R.id.tv_cash_out);
        assertEquals("请先选择提现金额", ShadowToast.getTextOfLatestToast());
        click(verified, R.id.tv_three);
        assertTrue(verified.findViewById(R.id.tv_three).isSelected());
        click(verified, R.id.tv_cash_out);
        awaitToast("提现申请已提交");
        // Withdrawing 10 from 11 leaves 1.0.
        TestBackend.idleUntil(() -> text(verified, R.id.tv_wallet_sum).equals("1.0"));
        // tv_three is still selected, and another 10 is more than the 1.0 left, so the server
        // refuses it and the balance stays 1.0.
        click(verified, R.id.tv_cash_out);
        awaitToast("余额不足");
        assertEquals(1.0, user().getWallet(), 0);

        verified.titlebar.getRightView().performClick();
        SmallChangeBalanceActivity records = open(SmallChangeBalanceActivity.class, started(verified));
        RecyclerView rows = list(records);
        // The first page shows 11 rows; row 0 is the newest record, the -10.00 withdrawal, and row
        // 1 is a +1.00 packet.
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals("提现", text(row(rows, 0), R.id.tv_message));
        assertEquals("-10.00", text(row(rows, 0), R.id.tv_num));
        assertEquals("+1.00", text(row(rows, 1), R.id.tv_num));
        // Scrolling to the end loads the next page, which raises the item count to 13.
        rows.scrollBy(0, 5000);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 13);
    }

    private static String title(TabLayout tabs, int index) {
        // Tab titles carry the label and the count separated by a newline, such as 徒弟 followed by
        // 2.
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    // Apprentices, grand-apprentices and waiting (unverified) apprentices with their counts in the
    // tab titles; a row's detail dialog; binding a master: 8 characters, not one's own apprentice.
    @Test
    public void teamListsTheTeamAndBindsAMaster() throws Exception {
        UserBean other = signInAndSaveUser("wx-other", "13800000051");
        // signIn returns the token without saving the user; user() then fetches the user under
        // that token.
        String meToken = TestBackend.signIn("wx-team", "13800000052");
        UserBean me = user();
        UserBean verifiedApprentice = signInAndSaveUser("wx-app1", "13800000053", me.getInvite_code());
        // The apprentice's token is kept for opening a second team screen later.
        String apprenticeToken = TestBackend.token();
        // Only this first apprentice is verified; the second stays unverified and counts as
        // waiting.
        verify();
        signInAndSaveUser("wx-app2", "13800000054", me.getInvite_code());
        // A user invited by the verified apprentice makes one grand-apprentice for me.
        signInAndSaveUser("wx-disciple", "13800000055", verifiedApprentice.getInvite_code());
        // The team screen is opened as me, after the sign-ins above replaced the saved user.
        AuthorizationManager.saveAuthorization(meToken);
        UserManager.saveUser(me);

        MyTeamActivity team = open(MyTeamActivity.class, null);
        TabLayout tabs = team.findViewById(R.id.tablayout);
        // The expected counts are 2 apprentices, 1 grand-apprentice and 1 waiting, which is the
        // unverified second apprentice.
        TestBackend.idleUntil(() -> title(tabs, 0).equals("徒弟\n2") && title(tabs, 1).equals("徒孙\n1") && title(tabs, 2).equals("待激活\n1"));
        // The master panel stays hidden while no master is bound.
        assertEquals(View.GONE, team.findViewById(R.id.rel_team_bottom).getVisibility());
        RecyclerView apprentices = list(team.fragments.get(0).getView());
        // Row 0 is the unverified apprentice, who signed in later, and row 1 is the verified one
        // at level 2.
        assertEquals("13800000054", text(row(apprentices, 0), R.id.tv_phone));
        assertEquals("待激活", text(row(apprentices, 0), R.id.tv_status));
        assertEquals("已激活", text(row(apprentices, 1), R.id.tv_status));
        assertEquals("2级", text(row(apprentices, 1), R.id.tv_level));
        assertEquals("13800000055", text(row(list(team.fragments.get(1).getView()), 0), R.id.tv_phone));
        assertEquals("13800000054", text(row(list(team.fragments.get(2).getView()), 0), R.id.tv_name));
        row(apprentices, 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // The detail dialog shows the phone in tv_mastr_time and the verified apprentice's own
        // apprentice count, which is 1.
        assertEquals("13800000053", text(detail, R.id.tv_mastr_time));
        assertEquals("1", text(detail, R.id.tv_master_appren_num));
        detail.dismiss();
        // With a second team screen open (the apprentice's), a row still opens this screen's person.
        AuthorizationManager.saveAuthorization(apprenticeToken);
        TabLayout otherTabs = open(MyTeamActivity.class, null).findViewById(R.id.tablayout);
        TestBackend.idleUntil(() -> title(otherTabs, 0).equals("徒弟\n1"));
        AuthorizationManager.saveAuthorization(meToken);
        // After the apprentice's screen has loaded, a row on my first screen must still open my
        // apprentice's details.
        row(apprentices, 1).performClick();
        assertEquals("13800000053", text(ShadowDialog.getLatestDialog(), R.id.tv_mastr_time));
        ShadowDialog.getLatestDialog().dismiss();

        team.titlebar.getRightView().performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        // The code field is the second child of pc_1.
        EditText code = (EditText) ((ViewGroup) bind.findViewById(R.id.pc_1)).getChildAt(1);
        // Three characters are refused on the screen itself: the toast is read at once, without
        // waiting for a reply.
        code.setText("ABC");
        bind.findViewById(R.id.tv_master_save).performClick();
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
        // A code that is valid on the client but belongs to my own apprentice is refused by the
        // server, and the dialog stays open.
        code.setText(verifiedApprentice.getInvite_code());
        bind.findViewById(R.id.tv_master_save).performClick();
        awaitToast("不能绑定自己或自己的徒弟");
        assertTrue(bind.isShowing());
        // An unrelated user's code is accepted, which closes the dialog.
        code.setText(other.getInvite_code());
        bind.findViewById(R.id.tv_master_save).performClick();
        TestBackend.idleUntil(() -> !bind.isShowing());
        // Advances the main looper clock by a second so that delayed work posted after the bind
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.idleUntil(() -> team.findViewById(R.id.rel_team_bottom).getVisibility() == View.VISIBLE);
        assertEquals("13800000051", text(team, R.id.tv_master_tel));
        // Once a master is bound, the right title button has no text.
        TestBackend.idleUntil(() -> team.titlebar.getRightView().getText().toString().trim().isEmpty());
    }

    // The invite code; copy the link and the code; the rules dialog opens and closes. (Counts
    // and the invite card: SharingTest.)
    @Test
    public void inviteScreenCopiesTheLinkAndTheCodeAndShowsTheRules() throws Exception {
        UserBean me = signInAndSaveUser("wx-invite", "13800000056");
        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        assertEquals(me.getInvite_code(), text(invite, R.id.tv_invite_code));
        click(invite, R.id.tv_copy_links);
        awaitToast(invite.getString(R.string.copy_success));
        // The copied link is the backend's invite page with the invite code as a query parameter.
        assertEquals("http://127.0.0.1:18080/pages/invite.html?code=" + me.getInvite_code(), clip(invite));
        // The code row copies only the code, with its own toast.
        click(invite, R.id.line_friend_code);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(me.getInvite_code(), clip(invite));
        click(invite, R.id.line_inivte_rule);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof InviteRuleDialog && rules.isShowing());
        rules.findViewById(R.id.iv_rule_close).performClick();
        assertFalse(rules.isShowing());
    }

    // Users by influence and the user's own rank; praise opens the master's card and is sent
    // once a day; without a master, a toast.
    @Test
    public void rankShowsInfluenceAndPraiseGoesToTheMaster() throws Exception {
        UserBean master = signInAndSaveUser("wx-master", "13800000061");
        Map<String, Object> contacts = new HashMap<>();
        contacts.put("wechat", "wx_master");
        // The master is still the saved user here, so the WeChat contact goes onto the master.
        api.updateUserInfo(contacts).blockingFirst();
        String otherToken = TestBackend.signIn("wx-alone", "13800000062");
        // The pupil, invited by the master, becomes the saved user and the one whose rank screen
        // opens.
        signInAndSaveUser("wx-pupil", "13800000063", master.getInvite_code());

        CommunityRankActivity rank = open(CommunityRankActivity.class, null);
        // The pupil ranks 3rd with influence 10; the top entry has 20 and the third has 10.
        TestBackend.idleUntil(() -> text(rank, R.id.tv_rank).equals("3"));
        assertEquals("10", text(rank, R.id.tv_myself_influence));
        assertEquals("20", text(rank, R.id.tv_influence_one));
        assertEquals("10", text(rank, R.id.tv_influence_three));
        click(rank, R.id.tv_to_praise);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof PraiseDialog);
        assertEquals("wx_master", text(card, R.id.tv_wechat));
        // The master set no QQ contact, so the card shows this placeholder text.
        assertEquals("无法查看师傅QQ", text(card, R.id.tv_qq));
        card.findViewById(R.id.frame_praise).performClick();
        awaitToast("为师父点赞成功");
        // One praise adds 1 to the top entry's influence, from 20 to 21.
        assertEquals(21, api.getInfluenceRank().blockingFirst().getData().getList().get(0).getInfluence());
        click(rank, R.id.tv_to_praise);
        ShadowDialog.getLatestDialog().findViewById(R.id.frame_praise).performClick();
        // A second praise on the same day is refused by the server.
        awaitToast("今天已经夸过师傅了，明天再来吧");

        AuthorizationManager.saveAuthorization(otherToken);
        CommunityRankActivity alone = open(CommunityRankActivity.class, null);
        // The user with no master ranks 2nd, and praising shows a toast instead of opening a card.
        TestBackend.idleUntil(() -> text(alone, R.id.tv_rank).equals("2"));
        click(alone, R.id.tv_to_praise);
        assertEquals("您暂无师傅", ShadowToast.getTextOfLatestToast());
    }

    // Power records with the power sum, and "calculate" → the task tab; PXB records with the
    // sum, the usage page; the countdown (none once it has ended) and its page.
    @Test
    public void calculateAndPxbScreensListRecordsAndOpenTheirPages() throws Exception {
        UserBean me = signInAndSaveUser("wx-power", "13800000071");
        // The sign-in task adds a +2 power record for the current user.
        TestBackend.finishTask("TODAY_SIGN");
        MyCalculateActivity calculate = open(MyCalculateActivity.class, null);
        RecyclerView rows = list(calculate);
        // Three power records whose total is 12; row 1 is the sign-in record.
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 3 && calculate.sumTextView.getText().toString().equals("12"));
        assertEquals("每日签到", text(row(rows, 1), R.id.tv_account_tips));
        assertEquals("+2", text(row(rows, 1), R.id.tv_account_num));
        // The calculate button opens MainActivity on the task tab and finishes this screen.
        click(calculate, R.id.tv_calculate);
        Intent next = started(calculate);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("task", next.getStringExtra("tag"));
        assertTrue(calculate.isFinishing());

        // A 1.5 PXB credit with the given reason text, which then appears as a record.
        server.creditPxb(me.getNo(), 1.5, "PXB活动奖励");
        // A null countdown makes the screen show its ended state, which still opens the usage
        // page.
        App.getInstance().setPxbCountDown(null);
        MyPXBActivity ended = open(MyPXBActivity.class, null);
        RecyclerView pxbRows = list(ended);
        TestBackend.idleUntil(() -> pxbRows.getAdapter().getItemCount() == 3 && text(ended, R.id.tv_pxb_sum).equals("1.5"));
        assertEquals("PXB活动奖励", text(row(pxbRows, 1), R.id.tv_account_tips));
        // PXB amounts are shown with three decimals, so 1.5 becomes +1.500.
        assertEquals("+1.500", text(row(pxbRows, 1), R.id.tv_account_num));
        click(ended, R.id.tv_use);
        assertEquals("PXB使用", started(ended).getStringExtra("title"));

        // The server's countdown is stored in App before the screen opens, so it shows as hours,
        // minutes and seconds separated by full-width colons.
        App.getInstance().setPxbCountDown(api.getPxbCountDown().blockingFirst().getData());
        MyPXBActivity pxb = open(MyPXBActivity.class, null);
        assertTrue(text(pxb, R.id.tv_go_web), text(pxb, R.id.tv_go_web).matches("\\d+：\\d+：\\d+"));
        click(pxb, R.id.tv_go_web);
        // The countdown page is waited for, not read at once, before its title and URL are
        // checked.
        Intent page = awaitStarted(pxb);
        assertEquals("PXB倒计时", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18080/pages/pxb-countdown.html", page.getStringExtra("url"));
    }
}
