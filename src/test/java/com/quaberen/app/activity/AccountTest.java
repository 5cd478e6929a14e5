/*
 * Drives the account screens as a user would, through the Screens helpers, and checks the outcome
 * in three places: the toasts and views shown, the values the app keeps in SpUtil, and the
 * server's data read with StandInServer.get. Registration and password reset read the text-message
 * code that the server recorded for the number, so the code is never guessed. The server's data is
 * reset after each test.
 */
package com.quaberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.db.AccountHelper;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The account's jobs through the real screens and the server stand-in.
 */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * A number not among the server's users after a reset, so registering it succeeds; the refusal
     * test shows that a wrong code creates no user for it.
     */
    private static final String NEW_MOBILE = "13700137000";

    /**
     * Each test changes the server's users, codes and sessions, and resetting here lets the next
     * test start from the same data.
     */
    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void registerWithTheTextMessageCodeThenLogIn() {
        LoginActivity login = Screens.launch(LoginActivity.class);
        Screens.click(login, "注册账号");
        Activity register = Screens.follow(login);
        type(register, R.id.login_account, NEW_MOBILE);
        // the register button waits for the code and the password
        assertFalse(register.findViewById(R.id.register_btn).isEnabled());
        register.findViewById(R.id.register_code_get_code).performClick();
        // The code request is answered asynchronously, and waiting until the server's codes list
        // this number is what lets the next line find a code.
        Screens.idleUntil(() -> StandInServer.get("account_sms_codes").contains(NEW_MOBILE), 5000);
        type(register, R.id.register_code_content, StandInServer.get("account_sms_codes." + NEW_MOBILE));
        type(register, R.id.login_password, "newpass1");
        assertTrue(register.findViewById(R.id.register_btn).isEnabled());
        register.findViewById(R.id.register_btn).performClick();
        // A successful registration finishes both the register screen and the login screen under
        // it.
        assertTrue(Screens.idleUntil(register::isFinishing, 5000));
        assertTrue(login.isFinishing());

        // Turning login_state off here means the later check that it is true can only pass because
        // of the login done through the screen.
        SpUtil.getInstance().putBoolean("login_state", false);
        login = Screens.launch(LoginActivity.class);
        // the account last used is remembered
        assertEquals(NEW_MOBILE, ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        assertNotNull(AccountHelper.getAccount(NEW_MOBILE, NEW_MOBILE));
        type(login, R.id.login_password, "newpass1");
        Screens.click(login, "登录");
        assertTrue(Screens.idleUntil(login::isFinishing, 5000));
        assertTrue(SpUtil.getInstance().getBoolean("login_state", false));
        assertEquals("10009", SpUtil.getInstance().getString("user_id", null));
        // The expected nickname ends in the new number's last four digits.
        assertEquals("用户7000", SpUtil.getInstance().getString("user_nickname", null));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        LoginActivity login = Screens.launch(LoginActivity.class);
        type(login, R.id.login_account, "13800138001");
        Screens.click(login, "登录");
        // An empty password is refused before any request, so the toast is already there when the
        // click's short idle ends; the wrong password needs the server's reply and is waited for.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password, "wrong-one");
        Screens.click(login, "登录");
        Screens.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("login_state", false));
    }

    @Test
    public void theServersRefusalsReachTheUser() {
        Activity register = Screens.launch(RegisterActivity.class);
        type(register, R.id.login_account, "13800138001");
        register.findViewById(R.id.register_code_get_code).performClick();
        Screens.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refused number gets no code on the server.
        assertFalse(StandInServer.get("account_sms_codes").contains("13800138001"));

        type(register, R.id.login_account, NEW_MOBILE);
        register.findViewById(R.id.register_code_get_code).performClick();
        Screens.idleUntil(() -> StandInServer.get("account_sms_codes").contains(NEW_MOBILE), 5000);
        String code = StandInServer.get("account_sms_codes." + NEW_MOBILE);
        // Types a code that surely differs from the real one: 000001 if the server's code is
        // 000000, otherwise 000000.
        type(register, R.id.register_code_content, code.equals("000000") ? "000001" : "000000");
        type(register, R.id.login_password, "newpass1");
        register.findViewById(R.id.register_btn).performClick();
        Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(StandInServer.get("users").contains(NEW_MOBILE));

        Screens.signIn("10001");
        String token = SpUtil.getInstance().getString("user_token", null);
        // Expiring this session on the server while the app still holds its token makes the user
        // tab's request the one that is refused.
        StandInServer.set("user_sessions." + token + ".expires", 0);
        Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        // A default of true makes a missing key count as still signed in, so the wait ends only
        // once login_state is really written false.
        Screens.idleUntil(() -> !SpUtil.getInstance().getBoolean("login_state", true), 5000);
        assertFalse(SpUtil.getInstance().getBoolean("login_state", true));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetThePasswordByCodeThenLogInWithIt() {
        Activity find = Screens.launch(FindPasswordActivity.class);
        type(find, R.id.mobile, "13900139002");
        // the complete button waits for the code and both passwords
        assertFalse(find.findViewById(R.id.complete_btn).isEnabled());
        find.findViewById(R.id.register_code_get_code).performClick();
        Screens.idleUntil(() -> StandInServer.get("account_sms_codes").contains("13900139002"), 5000);
        type(find, R.id.register_code_content, StandInServer.get("account_sms_codes.13900139002"));
        type(find, R.id.new_password, "changed99");
        type(find, R.id.new_password_again, "changed99");
        assertTrue(find.findViewById(R.id.complete_btn).isEnabled());
        find.findViewById(R.id.complete_btn).performClick();
        // Logging in with the new password and then finding that account's id shows that the reset
        // changed this user's password.
        assertTrue(Screens.idleUntil(find::isFinishing, 5000));

        logIn("13900139002", "changed99");
        assertEquals("10002", SpUtil.getInstance().getString("user_id", null));
    }

    @Test
    public void theUserTabShowsTheLoggedInUser() {
        logIn("13800138001", "mama2026");
        // the baby's birthday is kept as the server gives it, months counted from 1
        assertEquals("2026-03-12", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "key_baby_birthday", null));
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        assertTrue(Screens.waitForText(main, "1280"));
        assertTrue(Screens.waitForText(main, "朵朵妈妈"));
        assertTrue(Screens.waitForText(main, "陪朵朵一起慢慢长大"));
        assertTrue(Screens.waitForText(main, "育儿中"));
        // she has bought no year card
        assertEquals(View.GONE, main.findViewById(R.id.card_expiry_time).getVisibility());
        assertEquals("2", ((TextView) main.findViewById(R.id.user_fans_count)).getText().toString());
    }

    @Test
    public void loggingOutShowsTheUserTabAsAVisitor() {
        logIn("13800138001", "mama2026");
        String token = SpUtil.getInstance().getString("user_token", null);
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        assertTrue(Screens.waitForText(main, "朵朵妈妈"));
        Screens.click(main, "设置");
        Activity settings = Screens.follow(main);
        Screens.click(settings, "退出登录");
        Screens.click(settings, "确定");
        assertTrue(Screens.idleUntil(settings::isFinishing, 5000));
        // Logging out ends the session on the server, not only on the device.
        assertFalse(StandInServer.get("user_sessions").contains(token));
        assertTrue(Screens.waitForText(main, "点击登录"));
        // The visitor's user tab hides the state row.
        assertEquals(View.GONE, main.findViewById(R.id.state_name_layout).getVisibility());
    }

    /** Logs in through the login screen, as a person would. */
    public static void logIn(String account, String password) {
        LoginActivity login = Screens.launch(LoginActivity.class);
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        Screens.click(login, "登录");
        assertTrue(Screens.idleUntil(login::isFinishing, 5000));
    }

    /**
     * Sets the text directly rather than typing keys; the screens still react to the change, which
     * is how the register and complete buttons become enabled in these tests.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
