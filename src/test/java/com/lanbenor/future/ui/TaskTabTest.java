/*
 * Drives the task tab of MainActivity and the task screens it starts under Robolectric, with a
 * local backend started before each test and stopped after it. Each test signs in a fresh user and
 * usually opens the tab through openTaskTab, which waits for the task list to arrive. It then
 * clicks views and waits with idleUntil or awaitToast for the asynchronous replies. It checks
 * texts, toasts, started intents and the user's power, both as UserManager stores it and as user()
 * reports it. Screens started by another screen are opened through next, which checks the intent's
 * target first, so each test follows the same chain a user would. Some tests stop the server
 * midway to reach the failure paths.
 */
package com.lanbenor.future.ui;

import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.checked;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.pullDown;
import static com.lanbenor.future.TestBackend.startMain;
import static com.lanbenor.future.TestBackend.started;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.ExamNew;
import com.lanbenor.future.model.TaskInfoBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.dialog.AdBannerDialog;
import com.lanbenor.future.ui.mine.InviteFriendsActivity;
import com.lanbenor.future.ui.mine.MyCalculateActivity;
import com.lanbenor.future.ui.mine.MyPXBActivity;
import com.lanbenor.future.ui.task.CareForWechatSubscriptionActivity;
import com.lanbenor.future.ui.task.ExamFailedActivity;
import com.lanbenor.future.ui.task.ExamSuccessActivity;
import com.lanbenor.future.ui.task.NeedReadBoforeExamActivity;
import com.lanbenor.future.ui.task.NewUserStudyActivity;
import com.lanbenor.future.ui.task.RealnameAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The task tab and the screens it leads to, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    private BackendServer server;
    /**
     * Set only by openTaskTab; the server-gone test never calls it and uses screens opened on
     * their own.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be up before signInAndSaveUser, because signing in goes through it. Each
        // test gets a new server, so every test starts from the same account state, for example
        // power 10.
        server = TestBackend.start();
        TestBackend.signInAndSaveUser("wx-union-8", "13800000008");
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that already called stopServer, so the next
        // test's start begins clean.
        TestBackend.stop();
    }

    /** MainActivity opened on the task tab, once the task list has arrived (the layout's texts differ). */
    private MainActivity openTaskTab() throws Exception {
        main = startMain("task").get();
        // Only the server's counts put a slash into this text, as in 0/5. Until then the layout's
        // own text is shown, and asserting on the header any earlier would read layout defaults.
        TestBackend.idleUntil(() -> text(main, R.id.tv_invite_friends).contains("/"));
        return main;
    }

    /** Opens the screen this one started, which must be of this type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // started returns the last intent started from this activity; a null here means the click
        // was refused.
        Intent intent = started(from);
        // The message carries the latest toast, because the screens refuse to go on by showing
        // one.
        assertNotNull("nothing started; last toast: " + ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from that intent, so any extras it carries reach the new screen.
        return open(type, intent);
    }

    private void realName(String name, String no) {
        TestBackend.verifyRealName(name, no);
        // Stores the refreshed user; without it the app would still see the user as unverified,
        // and cards gated on real-name verification would keep sending them to that screen.
        UserManager.saveUser(user());
    }

    // The rows and the header come from the server and the stored user; pull down reloads both.
    @Test
    public void taskTabListsTasksAndPullDownReloads() throws Exception {
        openTaskTab();
        // A fresh user starts at power 10 and 0.000 PXB, with no sign-in streak and no invites.
        assertEquals("10", text(main, R.id.tv_my_calculate));
        assertEquals("0.000", text(main, R.id.tv_my_pxb));
        assertEquals("初级算力", text(main, R.id.tv_task_tag));
        assertEquals("每日签到", text(main, R.id.tv_daily_sign_in));
        assertEquals("已喂养0/12个灵丹", text(main, R.id.tv_use_dan_count));
        assertEquals("已连续签到0天", text(main, R.id.tv_task_online));
        assertEquals("邀请0/5名好友", text(main, R.id.tv_invite_friends));
        assertEquals("立即认证", text(main, R.id.tv_read_name));
        assertEquals("已完成", text(main, R.id.tv_binding_wechat));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_new_user_study).getVisibility());

        // Marks sign-in done on the server only; the tab still shows the old state until it
        // reloads.
        TestBackend.finishTask("TODAY_SIGN");
        pullDown(main.findViewById(R.id.refresh_layout));
        // Power rising from 10 to 12 shows the pull-down reloaded the header too, not just the
        // rows.
        TestBackend.idleUntil(() -> text(main, R.id.tv_my_calculate).equals("12"));
        TestBackend.idleUntil(() -> text(main, R.id.tv_sign_in).equals("已完成"));
        assertEquals("已连续签到1天", text(main, R.id.tv_task_online));

        // A reply without its info block keeps the counts shown.
        TaskInfoBean.TaskBean tasks = new Gson().fromJson("{\"today\":[{\"type\":\"TODAY_RELATION\",\"canFinish\":true}],\"once\":[]}", TaskInfoBean.TaskBean.class);
        ((TaskFragment) main.getSupportFragmentManager().findFragmentByTag("task")).updateTaskStatus(null, tasks.getToday(), tasks.getOnce());
        // The reply was passed with a null info block and one today row, and the invite count
        // still reads 0/5, so a null block leaves the header counts untouched.
        assertEquals("邀请0/5名好友", text(main, R.id.tv_invite_friends));
    }

    // Signing in marks the task done on the server, shows the ad dialog, and closing it reloads the list.
    @Test
    public void dailySignInShowsTheAdDialogAndClosingItShowsTheTaskDone() throws Exception {
        openTaskTab();
        click(main, R.id.tv_sign_in);
        // The ad dialog appears only once the server has accepted the sign-in.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdBannerDialog);
        // The server already holds the new power of 12 before the tab's header catches up.
        assertEquals(12, user().getPower());
        TestBackend.idleUntil(() -> text(main, R.id.tv_my_calculate).equals("12"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog dismisses it and reloads the list, which is what turns the sign-in
        // row to done and disables it.
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        TestBackend.idleUntil(() -> text(main, R.id.tv_sign_in).equals("已完成"));
        assertFalse(main.findViewById(R.id.tv_sign_in).isEnabled());
    }

    // A refused sign-in shows the server's message; a failed sign-in or reload shows service_failed.
    @Test
    public void signInAndReloadFailuresShowAMessage() throws Exception {
        openTaskTab();
        // Done on the server while the tab still shows sign-in as open, so the click reaches the
        // server and its refusal text comes back as a toast.
        TestBackend.finishTask("TODAY_SIGN");
        click(main, R.id.tv_sign_in);
        awaitToast("今天已经签到过了");

        // With the server gone, the call fails below the API, so the generic service_failed string
        // appears instead of a server message.
        TestBackend.stopServer();
        click(main, R.id.tv_sign_in);
        awaitToast(main.getString(R.string.service_failed));
        // A failed sign-in must not open the ad dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdBannerDialog);
        // Cleared so the next awaitToast cannot be satisfied by the identical toast already shown.
        ShadowToast.reset();
        pullDown(main.findViewById(R.id.refresh_layout));
        awaitToast(main.getString(R.string.service_failed));
    }

    // Each row opens the screen or tab it names.
    @Test
    public void rowsLeadToTheirScreens() throws Exception {
        openTaskTab();
        // startedClassName reads only the most recent started intent, so each click is checked on
        // its own while main stays in front.
        click(main, R.id.tv_inivte_friend);
        assertEquals(InviteFriendsActivity.class.getName(), startedClassName(main));
        click(main, R.id.tv_read_name);
        assertEquals(RealnameAuthenticationActivity.class.getName(), startedClassName(main));
        click(main, R.id.ll_my_calculate);
        assertEquals(MyCalculateActivity.class.getName(), startedClassName(main));
        click(main, R.id.ll_my_pxb);
        assertEquals(MyPXBActivity.class.getName(), startedClassName(main));

        // This row starts no screen; it switches the bottom bar to the home tab and shows the home
        // fragment.
        click(main, R.id.tv_eed_12_dan);
        assertTrue(checked(main, R.id.tab_home));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    /**
     * Clicks each box in the order given, then presses next. Clicking the same box twice would
     * uncheck it.
     */
    private void choose(Activity exam, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) exam.findViewById(box)).performClick();
        }
        click(exam, R.id.btn_down);
    }

    // Read-first screen → questions → one wrong → failed screen → retry with only that one → success.
    @Test
    public void newUserExamFailsThenPassesOnRetry() throws Exception {
        openTaskTab();
        click(main, R.id.card_new_user_study);
        // Before real-name verification the card refuses with a toast and starts the real-name
        // screen instead of the exam.
        assertEquals(main.getString(R.string.please_realname_auth_first), ShadowToast.getTextOfLatestToast());
        assertEquals(RealnameAuthenticationActivity.class.getName(), startedClassName(main));
        realName("张三", "11010519491231002X");

        click(main, R.id.card_new_user_study);
        // Once verified, the card leads to the read-first screen, and its tv_examing leads on to
        // the exam.
        NeedReadBoforeExamActivity read = next(main, NeedReadBoforeExamActivity.class);
        click(read, R.id.tv_examing);
        NewUserStudyActivity exam = next(read, NewUserStudyActivity.class);
        // 1/3 means three questions have loaded and the first is showing.
        TestBackend.idleUntil(() -> text(exam, R.id.tv_exam_no).equals("1/3"));
        assertEquals("新用户学习", ((TitleBar) exam.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        assertTrue(text(exam, R.id.tv_exam_title).startsWith("(单选题) 算力"));
        // The first question is single choice with three options, so the fourth box is hidden.
        assertEquals(View.GONE, exam.findViewById(R.id.rdo_d).getVisibility());
        // Pressing next with nothing chosen only toasts and stays on question 1.
        click(exam, R.id.btn_down);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        // After this answer the second question is multi choice and its boxes start unchecked.
        choose(exam, R.id.rdo_b, R.id.rdo_a);
        assertTrue(text(exam, R.id.tv_exam_title).startsWith("(多选题) "));
        assertFalse(((CheckBox) exam.findViewById(R.id.rdo_b)).isChecked());
        choose(exam, R.id.rdo_a, R.id.rdo_c);
        // On the last question the button reads commit, and pressing it submits the whole exam.
        assertEquals(exam.getString(R.string.commit), text(exam, R.id.btn_down));
        choose(exam, R.id.rdo_a);
        // The exam screen closes itself once the graded reply arrives.
        TestBackend.idleUntil(exam::isFinishing);

        ExamFailedActivity failed = next(exam, ExamFailedActivity.class);
        // Exactly one answer was wrong, and the failed screen lists that question.
        assertEquals("1", text(failed, R.id.tv_wrong_exam_num));
        View row = ((RecyclerView) failed.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("关注公众号任务需要输入几位验证码？", text(row, R.id.tv_title));
        click(failed, R.id.tv_retry);
        NewUserStudyActivity retry = next(failed, NewUserStudyActivity.class);
        // The retry holds only the wrongly answered question, hence 1/1.
        assertEquals("1/1", text(retry, R.id.tv_exam_no));
        choose(retry, R.id.rdo_b);
        TestBackend.idleUntil(retry::isFinishing);

        ExamSuccessActivity success = next(retry, ExamSuccessActivity.class);
        // Passing raised the power from 10 to 30 on the server.
        assertEquals(30, user().getPower());
        click(success, R.id.tv_login);
        assertTrue(success.isFinishing());
        ShadowToast.reset();
        // The tab learns of the finished task asynchronously. Each pass clicks the card again
        // until it answers with task_has_bean_finish; the reset above stops an older toast from
        // matching.
        TestBackend.idleUntil(() -> {
            click(main, R.id.card_new_user_study);
            return main.getString(R.string.task_has_bean_finish).equals(ShadowToast.getTextOfLatestToast());
        });
    }

    // A short code is refused, a wrong one gets the server's message, the right one adds power and closes.
    @Test
    public void wechatSubscriptionCodeAddsPower() throws Exception {
        // Verified before the tab opens, so the subscription card goes straight to its screen.
        realName("张三", "110105194912310029");
        openTaskTab();
        click(main, R.id.card_wechat_subscription);
        CareForWechatSubscriptionActivity care = next(main, CareForWechatSubscriptionActivity.class);
        EditText code = care.findViewById(R.id.edit_text_view);
        code.setText("WL201");
        // Five characters are refused locally at once, with no server call.
        click(care, R.id.tv_commit);
        assertEquals("请先输入完全验证码！", ShadowToast.getTextOfLatestToast());
        // No click follows: entering a full-length code submits it, and the wrong code gets the
        // server's message.
        code.setText("WL2018");
        awaitToast("验证码错误，请在公众号中重新获取");
        // The lower-case code is accepted, and the screen closes itself on success.
        code.setText("wl2019");
        TestBackend.idleUntil(care::isFinishing);

        // 10 plus this task gives 25, both in UserManager's stored user and on the server.
        assertEquals(25, UserManager.getUser().getPower());
        assertEquals(25, user().getPower());
        TestBackend.idleUntil(() -> text(main, R.id.tv_concern_wechat_subscription).equals("已完成"));
    }

    // With the server gone, the exam, the subscription code and real-name each show
    // service_failed; a failed exam submit sent again holds one answer a question, and next does
    // nothing without an exam.
    @Test
    public void taskScreensShowServiceFailedWhenTheServerIsGone() throws Exception {
        // Opened with a null intent, with no tab behind it; the exam still loads its three
        // questions.
        NewUserStudyActivity exam = open(NewUserStudyActivity.class, null);
        TestBackend.idleUntil(() -> text(exam, R.id.tv_exam_no).equals("1/3"));
        choose(exam, R.id.rdo_a);
        choose(exam, R.id.rdo_a);
        // The first two answers were sent while the server ran; stopping it now makes submitting
        // the third fail.
        TestBackend.stopServer();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.service_failed);
        choose(exam, R.id.rdo_a);
        awaitToast(failed);
        ShadowToast.reset();
        // Pressing next again sends the submit once more. Three answers afterwards shows the retry
        // replaced the last answer instead of adding a duplicate.
        click(exam, R.id.btn_down);
        awaitToast(failed);
        assertEquals(3, exam.answers.size());

        ShadowToast.reset();
        // With the server gone the exam never loads. Next must then do nothing, both with no exam
        // and with an empty ExamNew; the test passes only if neither click throws.
        NewUserStudyActivity empty = open(NewUserStudyActivity.class, null);
        awaitToast(failed);
        click(empty, R.id.btn_down);
        empty.onExamLoaded(new ExamNew());
        click(empty, R.id.btn_down);

        ShadowToast.reset();
        // Entering the full code submits at once. The failure keeps the screen open and the power
        // at 10.
        CareForWechatSubscriptionActivity care = open(CareForWechatSubscriptionActivity.class, null);
        ((EditText) care.findViewById(R.id.edit_text_view)).setText("WL2019");
        awaitToast(failed);
        assertFalse(care.isFinishing());
        assertEquals(10, UserManager.getUser().getPower());

        ShadowToast.reset();
        RealnameAuthenticationActivity auth = open(RealnameAuthenticationActivity.class, null);
        ((EditText) auth.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.edit_identification_card_number)).setText("110105194912310029");
        click(auth, R.id.tv_commit);
        awaitToast(failed);
        // After a failed submit the commit button stays visible so it can be pressed again; a
        // success makes it invisible.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.tv_commit).getVisibility());
    }

    // Empty fields are refused, a bad ID gets the server's message, a good one verifies and locks the screen.
    @Test
    public void realNameAuthenticationVerifiesAndLocks() throws Exception {
        openTaskTab();
        click(main, R.id.tv_read_name);
        RealnameAuthenticationActivity auth = next(main, RealnameAuthenticationActivity.class);
        EditText name = auth.findViewById(R.id.edit_name);
        EditText no = auth.findViewById(R.id.edit_identification_card_number);
        // An empty name, then an empty number, are refused locally; the toast is already there
        // without waiting.
        click(auth, R.id.tv_commit);
        assertEquals(auth.getString(R.string.input_your_name), ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        click(auth, R.id.tv_commit);
        assertEquals(auth.getString(R.string.input_your_card_no), ShadowToast.getTextOfLatestToast());
        // A 14-digit number and a bad last character are sent on, and the server's messages come
        // back asynchronously.
        no.setText("11010519491231");
        click(auth, R.id.tv_commit);
        awaitToast("身份证号应为18位");
        no.setText("11010519491231002Y");
        click(auth, R.id.tv_commit);
        awaitToast("身份证号格式不正确");

        // A lower-case x is accepted, and after verification the field shows it upper-cased.
        no.setText("11010519491231002x");
        click(auth, R.id.tv_commit);
        awaitToast(auth.getString(R.string.check_name_success));
        // Success locks the screen: the name is disabled, commit is invisible and the stored user
        // is verified.
        assertFalse(name.isEnabled());
        assertEquals(View.INVISIBLE, auth.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("11010519491231002X", no.getText().toString());
        assertTrue(user().getVerify_identity());

        // A newly opened screen fills the name from the verified user and keeps the number field
        // disabled.
        RealnameAuthenticationActivity again = open(RealnameAuthenticationActivity.class, null);
        assertEquals("张三", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
        assertFalse(again.findViewById(R.id.edit_identification_card_number).isEnabled());
    }
}
