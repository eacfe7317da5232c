/*
 * Drives the account screens under Robolectric, starting each test with TestSupport.freshServer
 * and clearing SMS handlers. Each test clicks and types through the TestSupport helpers, then
 * follows the intent a screen started (openNext or next) to the screen after it. It checks results
 * through toasts, field errors and the id and fields of MyApplication.user, and uses waitFor where
 * a server reply arrives later. requestCode reads the SMS code from the server's sms/inbox
 * endpoint, and loginToast confirms each password change by logging in with both the old and the
 * new password.
 */
package com.seltenor.bargain;

import static com.seltenor.bargain.TestSupport.click;
import static com.seltenor.bargain.TestSupport.error;
import static com.seltenor.bargain.TestSupport.next;
import static com.seltenor.bargain.TestSupport.openNext;
import static com.seltenor.bargain.TestSupport.text;
import static com.seltenor.bargain.TestSupport.type;
import static com.seltenor.bargain.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.gc.materialdesign.widgets.Dialog;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.activity.InformationActivity;
import com.seltenor.bargain.user.activity.LoginActivity;
import com.seltenor.bargain.user.activity.ModifyPwdActivity;
import com.seltenor.bargain.user.activity.RegisterActivity;
import com.seltenor.bargain.user.activity.ResetActivity;

import cn.smssdk.SMSSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Login from the profile tab and logout from the personal information screen; register and reset
 * with an SMS code; change the password; and the checks of each.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * Mobile used for the account the register tests create; registerRefusesBadInput ends by
     * checking that logging in with it is refused as unregistered.
     */
    private static final String NEW_MOBILE = "13912345678";

    @Before
    public void setUp() {
        // The tests depend on starting from the same accounts each time: for example
        // resetRefusesBadInput still logs in with 123456, although other tests change that
        // password.
        TestSupport.freshServer();
        // a screen a failed test left open must not hear this test's SMS events
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void loginFromProfileTabThenLogout() {
        // setup() runs create, start and resume, so the tabs respond to clicks at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_user);
        // While logged out, tapping the avatar on the user tab is expected to start the login
        // screen, which openNext builds from the intent MainActivity started.
        click(main.get(), R.id.iv_head);
        LoginActivity login = openNext(main.get(), LoginActivity.class);
        type(login, R.id.et_username, "13800000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The login reply comes back later; the screen finishing marks success, and by then the
        // toast has been shown.
        TestSupport.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Simulates returning to MainActivity after the login screen closes.
        main.pause().resume();
        // the balance is fetched again when the tab is shown
        click(main.get(), R.id.rb_home);
        click(main.get(), R.id.rb_user);
        TextView balance = main.get().findViewById(R.id.tv_balance);
        // The balance arrives after a request, so the test waits for the exact formatted text
        // instead of reading it once.
        TestSupport.waitFor(() -> balance.getText().toString().equals("￥1000"));
        assertEquals("云购达人", text(main.get(), R.id.tv_nickname));

        click(main.get(), R.id.iv_head);
        InformationActivity info = openNext(main.get(), InformationActivity.class);
        click(info, R.id.rlay_exit);
        // The exit row asks for confirmation in a material Dialog; the checks right after
        // accepting it expect the logout to have happened with no waiting.
        Dialog confirm = (Dialog) ShadowDialog.getLatestDialog();
        confirm.getButtonAccept().performClick();
        assertTrue(info.isFinishing());
        // An id of -1 is what these tests treat as logged out.
        assertEquals(-1, MyApplication.user.getId());
        main.pause().resume();
        assertEquals("未登录", text(main.get(), R.id.tv_nickname));
    }

    @Test
    public void loginRefusesEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One click with both fields empty must set both errors.
        click(login, R.id.btn_login);
        assertEquals("账号不能为空", error(login, R.id.et_username));
        assertEquals("密码不能为空", error(login, R.id.et_password));
        type(login, R.id.et_username, "13800000000");
        click(login, R.id.btn_login);
        // Typing the username clears only its own error; the password error stays.
        assertNull(error(login, R.id.et_username));
        assertEquals("密码不能为空", error(login, R.id.et_password));
        // Idling gives a request, had one been sent, time to raise a toast; none must appear and
        // the user stays logged out.
        TestSupport.idleFor(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(-1, MyApplication.user.getId());
    }

    @Test
    public void loginScreenLeftBeforeTheReplyStillLogsIn() {
        // The reply must still be applied after the activity is destroyed, so the test polls the
        // user state rather than the screen.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        type(controller.get(), R.id.et_username, "13800000000");
        type(controller.get(), R.id.et_password, "123456");
        controller.get().findViewById(R.id.btn_login).performClick();
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> MyApplication.user.getId() != -1);
        // A short extra idle lets any remaining callbacks run against the destroyed screen before
        // the username is read.
        TestSupport.idleFor(100);
        assertEquals("云购达人", MyApplication.user.getUsername());
    }

    @Test
    public void registerWithSmsCodeThenLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Building RegisterActivity from the intent LoginActivity started, rather than with
        // openNext, keeps a controller so the screen can be destroyed after it finishes.
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class,
                next(login, RegisterActivity.class)).setup();
        String code = requestCode(register.get(), NEW_MOBILE);
        fill(register.get(), "abc123", "abc123", code);
        click(register.get(), R.id.tv_register);
        TestSupport.waitFor(register.get()::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        register.destroy();

        // The mobile on the logged-in user shows that registration stored the new account.
        TestSupport.login(NEW_MOBILE, "abc123");
        assertEquals(NEW_MOBILE, MyApplication.user.getMobile());
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = register.get();
        // Runs the local checks first; none of them may reach the server.
        checkPasswordAndCode(activity, R.id.tv_register);

        type(activity, R.id.et_mobile, "13800000000");
        // The server refuses a mobile that is already registered, so any four-digit code gets past
        // the local checks.
        fill(activity, "abc123", "abc123", "1234");
        click(activity, R.id.tv_register);
        waitToast("该手机号已注册");

        String code = requestCode(activity, NEW_MOBILE);
        // wrong gives a code other than the one sent, so only the code check can fail.
        fill(activity, "abc123", "abc123", wrong(code));
        click(activity, R.id.tv_register);
        waitToast("验证码错误");
        // The screen must stay open after a refused code, even after pending work has run.
        TestSupport.idleFor(300);
        assertFalse(activity.isFinishing());
        register.destroy();
        // The refused registration must not have created the account.
        assertEquals("该手机号未注册", loginToast(NEW_MOBILE, "abc123"));
    }

    @Test
    public void resetForgottenPasswordThenLoginWithTheNewOnly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        // As in the register test, the controller is kept so the screen can be destroyed once it
        // finishes.
        ActivityController<ResetActivity> reset = Robolectric.buildActivity(ResetActivity.class,
                next(login, ResetActivity.class)).setup();
        String code = requestCode(reset.get(), "13800000000");
        fill(reset.get(), "654321", "654321", code);
        click(reset.get(), R.id.tv_submit);
        TestSupport.waitFor(reset.get()::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        reset.destroy();
        // the countdown of the code button must not outlive the screen
        TestSupport.idleFor(1200);

        // The old password must now fail and the new one succeed.
        assertEquals("密码错误", loginToast("13800000000", "123456"));
        assertEquals("登录成功", loginToast("13800000000", "654321"));
    }

    @Test
    public void resetRefusesBadInput() throws Exception {
        ActivityController<ResetActivity> reset = Robolectric.buildActivity(ResetActivity.class).setup();
        ResetActivity activity = reset.get();
        // A seven-digit number fails the mobile check as soon as a code is requested, before any
        // password or code check.
        type(activity, R.id.et_mobile, "1380000");
        click(activity, R.id.tv_getcode);
        assertEquals("手机号码错误", error(activity, R.id.et_mobile));
        checkPasswordAndCode(activity, R.id.tv_submit);

        String code = requestCode(activity, "13800000000");
        fill(activity, "654321", "654321", wrong(code));
        click(activity, R.id.tv_submit);
        waitToast("验证码错误");
        assertFalse(activity.isFinishing());
        reset.destroy();
        // A refused reset leaves the original password working.
        assertEquals("登录成功", loginToast("13800000000", "123456"));
    }

    @Test
    public void changePasswordFromInformation() {
        // The password change applies to the logged-in account, here the demo one.
        TestSupport.loginDemo();
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        click(info, R.id.rlay_pass);
        ModifyPwdActivity modify = openNext(info, ModifyPwdActivity.class);
        // A wrong old password is refused by the server, so waitToast waits for its reply.
        type(modify, R.id.et_old, "111111");
        type(modify, R.id.et_new, "654321");
        type(modify, R.id.et_confirm, "654321");
        click(modify, R.id.tv_modify);
        waitToast("原密码错误");
        assertFalse(modify.isFinishing());

        // Only the old password is typed again; the new and confirm fields keep their values from
        // the first attempt.
        type(modify, R.id.et_old, "123456");
        click(modify, R.id.tv_modify);
        TestSupport.waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("密码错误", loginToast("13800000000", "123456"));
        assertEquals("登录成功", loginToast("13800000000", "654321"));
    }

    /** The local checks of register and reset: each refusal sends nothing. */
    private static void checkPasswordAndCode(Activity activity, int submit) {
        // With all three fields empty, each field shows its own error and the length rule still
        // raises its toast.
        type(activity, R.id.et_mobile, "13800000000");
        fill(activity, "", "", "");
        click(activity, submit);
        assertEquals("密码不能为空", error(activity, R.id.et_password));
        assertEquals("确认密码不能为空", error(activity, R.id.et_confirm));
        assertEquals("验证码不能为空", error(activity, R.id.et_code));
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toast means the next assertion can pass only on a toast that its
        // own click raised.
        ShadowToast.reset();

        // Five characters is below the six-character minimum, even with the other fields filled.
        fill(activity, "abc12", "abc12", "1234");
        click(activity, submit);
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
        // Passwords of valid length that differ are refused with their own toast.
        fill(activity, "abc123", "abc1234", "1234");
        click(activity, submit);
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With matching valid passwords but no code, only the code field shows an error; the
        // password error from the first attempt must be gone.
        fill(activity, "abc123", "abc123", "");
        click(activity, submit);
        assertEquals("验证码不能为空", error(activity, R.id.et_code));
        assertNull(error(activity, R.id.et_password));
        // Waiting shows that nothing was sent: no server toast arrives and the screen stays open.
        TestSupport.idleFor(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Asks for a code with the screen's button and reads it from the phone's inbox. */
    private static String requestCode(Activity activity, String mobile) throws Exception {
        type(activity, R.id.et_mobile, mobile);
        click(activity, R.id.tv_getcode);
        // The code is read from the inbox only after the send toast, so it has been stored by
        // then.
        waitToast("已发送");
        // The inbox is read over HTTP from the server's base URL; the JSON reply holds the code in
        // its data field.
        try (InputStream in = new URL(Url.BASE_HEAD_URL + "sms/inbox?phone=" + mobile).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        }
    }

    private static String wrong(String code) {
        // Any code other than the one sent will do: 0000, or 1111 when the sent code is 0000.
        return code.equals("0000") ? "1111" : "0000";
    }

    /** Logs in through a login screen and returns what it says. */
    private static String loginToast(String mobile, String password) {
        // Resetting first means a non-null toast can only be this login's reply.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // Returns the first toast this login raises, whether it is success or a refusal.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Types all three fields every time, so each call fully replaces the earlier values.
     */
    private static void fill(Activity activity, String password, String confirm, String code) {
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm, confirm);
        type(activity, R.id.et_code, code);
    }
}
