/*
 * Robolectric tests drive the phone-binding screen against a local backend. A code request first
 * passes the screen's phone checks and then opens a captcha dialog; the test reads the captcha
 * code from the backend. Once the captcha is right, an SMS is sent, and the test types back its
 * digits. Binding then creates the account, with any inviter code taken from the clipboard, and
 * finishes the screen. tearDown clears the WeChat account held statically on UMShareAPI so it does
 * not carry into the next test.
 */
package com.lanbenor.future.ui.start;

import static com.lanbenor.future.TestBackend.awaitStarted;
import static com.lanbenor.future.TestBackend.awaitToast;
import static com.lanbenor.future.TestBackend.click;
import static com.lanbenor.future.TestBackend.open;
import static com.lanbenor.future.TestBackend.startedClassName;
import static com.lanbenor.future.TestBackend.text;
import static com.lanbenor.future.TestBackend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.lanbenor.future.R;
import com.lanbenor.future.TestBackend;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.AuthorizationManager;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.ui.MainActivity;
import com.lanbenor.future.ui.dialog.CaptureDialog;
import com.lanbenor.future.utils.ClipboardUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {
    /**
     * Replaced when the second test restarts the backend, so later captcha and SMS reads go to the
     * new server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        UMShareAPI.setWeixinAccount(null);
        TestBackend.stop();
    }

    private static void type(BindingPhoneActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code, until the captcha dialog shows. */
    private static void openCaptcha(BindingPhoneActivity activity, String phone) throws Exception {
        // The phone must be typed before the click, since the request uses the field's current
        // text.
        type(activity, R.id.edit_phone, phone);
        click(activity, R.id.tv_get_code);
        // The dialog appears only after a reply, so the test polls until the newest dialog is a
        // CaptureDialog.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptureDialog);
    }

    // Captcha with the server's image, SMS code with countdown, then the account is created
    // with the inviter from the clipboard and the main screen opens.
    @Test
    public void aNewWechatUserBindsAPhoneWithTheInviteCodeAndReachesTheMainScreen() throws Exception {
        TestBackend.signIn("wx-master", "13800000001");
        UserBean master = user();
        // Removing the authorization makes the next sign-in start as a new WeChat user with no
        // session.
        AuthorizationManager.removeAuthorization();
        LoginActivity login = LoginActivityTest.signInWithWechat("wx-new");
        // The binding screen is opened from the intent that the WeChat sign-in launched.
        final BindingPhoneActivity activity = open(BindingPhoneActivity.class, awaitStarted(login));

        openCaptcha(activity, "13800000002");
        CaptureDialog dialog = (CaptureDialog) ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.img_capture);
        TestBackend.idleUntil(() -> image.getDrawable() != null);
        Drawable first = image.getDrawable();
        image.performClick();
        // Clicking the image loads a new captcha, which is told apart by a different Drawable
        // object.
        TestBackend.idleUntil(() -> image.getDrawable() != null && image.getDrawable() != first);
        ((EditText) dialog.findViewById(R.id.edittext)).setText(server.lastCaptchaCode());
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("验证码已发送");
        // A correct captcha sends the SMS and closes the dialog.
        assertFalse(dialog.isShowing());
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        // The button shows a countdown such as 59s and cannot be clicked while it runs.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());
        // Sixty seconds of looper time runs the countdown out, and the button offers a resend
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.resend), getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The inviter code wrapped in @@ markers in the clipboard is read when the binding is
        // made.
        ClipboardUtils.copyText(activity, "@@" + master.getInvite_code() + "@@");
        // Stripping every non-digit from the SMS text leaves the code to type.
        type(activity, R.id.edit_verify_code, server.lastSmsText().replaceAll("\\D", ""));
        click(activity, R.id.tv_binding_phone);
        TestBackend.idleUntil(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), startedClassName(activity));
        // A new account gets this default nickname and sex "1".
        assertEquals("微信用户", UserManager.getUser().getNickname());
        assertEquals("1", UserManager.getUser().getSex());
        // The server records the clipboard's inviter as the new phone's master.
        assertEquals(master.getNo(), server.masterOf("13800000002"));
    }

    // Phone and code checks on the screen, a failed request, the server's answer to a wrong
    // captcha or SMS code, and the title's back button.
    @Test
    public void wrongInputIsToldAndBackLeaves() throws Exception {
        BindingPhoneActivity activity = open(BindingPhoneActivity.class, null);
        // An empty phone field is refused before any request is sent.
        click(activity, R.id.tv_get_code);
        assertEquals(activity.getString(R.string.input_phone_first), ShadowToast.getTextOfLatestToast());
        // Ten digits gives the length error.
        type(activity, R.id.edit_phone, "1380000000");
        click(activity, R.id.tv_get_code);
        assertEquals(activity.getString(R.string.phone_length_error), ShadowToast.getTextOfLatestToast());
        ClipboardUtils.copyText(activity, "@@@"); // markers only: no invite code
        click(activity, R.id.tv_binding_phone);
        // With no SMS code typed, binding is refused at once.
        assertEquals(activity.getString(R.string.input_verifycode_first), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edit_phone, "13800000002");
        // The server is stopped after a valid phone is typed, so the request itself fails.
        TestBackend.stopServer();
        click(activity, R.id.tv_get_code);
        awaitToast(activity.getString(R.string.service_failed));
        server = TestBackend.start();

        // A fresh screen against the restarted backend.
        activity = open(BindingPhoneActivity.class, null);
        openCaptcha(activity, "13800000002");
        CaptureDialog dialog = (CaptureDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("0000");
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("图形验证码错误");
        // A wrong captcha keeps the dialog open, and no countdown starts.
        assertTrue(dialog.isShowing());
        assertFalse(text(activity, R.id.tv_get_code).matches("\\d+s"));
        ((EditText) dialog.findViewById(R.id.edittext)).setText(server.lastCaptchaCode());
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("验证码已发送");
        // Appending a digit makes the SMS code wrong; the screen stays open after the refusal.
        type(activity, R.id.edit_verify_code, server.lastSmsText().replaceAll("\\D", "") + "0");
        click(activity, R.id.tv_binding_phone);
        awaitToast("短信验证码错误");
        assertFalse(activity.isFinishing());

        // The title bar's left view finishes the screen.
        click(((com.hjq.bar.TitleBar) activity.findViewById(R.id.titlebar)).getLeftView());
        assertTrue(activity.isFinishing());
    }
}
