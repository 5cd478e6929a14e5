/*
 * Tests account security on SecurityCenterActivity, whose steps run as pages inside that one
 * activity: changing the password, and binding then changing a mobile number. Codes typed into the
 * flow are read from the server's account_sms_codes after 获取验证码 is clicked. Each flow ends when
 * the activity finishes, and the stored user record is then checked.
 */
package com.quaberen.app.activity.user;

import static com.quaberen.app.activity.AccountTest.logIn;
import static com.quaberen.app.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * Account and security: the step pages of fragment/user hosted by SecurityCenterActivity.
 */
@RunWith(AppTestRunner.class)
public class SecurityCenterTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data, including the changed password and mobile number.
        StandInServer.reset();
    }

    @Test
    public void changeThePassword() {
        // Logging in with the current password gives the session that the password change needs.
        logIn("13800138001", "mama2026");
        Activity security = Screens.launch(SecurityCenterActivity.class);
        Screens.click(security, "修改密码");
        // The first step asks for the old password and the second for the new one; both use the
        // same password field.
        type(security, R.id.password, "mama2026");
        Screens.click(security, "下一步");
        type(security, R.id.password, "newmama99");
        Screens.click(security, "确定");
        assertTrue(Screens.idleUntil(security::isFinishing, 5000));
        // The server record now holds the new password, and logging in with it again proves that
        // it works.
        assertEquals("newmama99", StandInServer.get("users.0.password"));
        logIn("13800138001", "newmama99");
    }

    @Test
    public void bindThenChangeTheMobile() {
        // User 10003 has no mobile number yet, so the bind_mobile extra opens the bind flow
        // directly.
        Screens.signIn("10003");
        Activity security = Screens.launch(SecurityCenterActivity.class,
                Screens.intent(SecurityCenterActivity.class).putExtra("bind_mobile", true));
        type(security, R.id.mobile, "13600136003");
        Screens.click(security, "获取验证码");
        // The code is read back from the server under the number it was sent to.
        type(security, R.id.code_edit, StandInServer.get("account_sms_codes.13600136003"));
        Screens.click(security, "下一步");
        // Binding ends by setting a password before the activity finishes.
        type(security, R.id.password, "anan2026");
        Screens.click(security, "确定");
        assertTrue(Screens.idleUntil(security::isFinishing, 5000));
        // The third user record now holds the bound number.
        assertEquals("13600136003", StandInServer.get("users.2.mobile"));

        // Launched without the extra, the screen shows the bound number as an entry; clicking it
        // starts the change flow.
        security = Screens.launch(SecurityCenterActivity.class);
        Screens.click(security, "13600136003");
        // The old number must be confirmed with its own code before a new number can be entered.
        Screens.click(security, "获取验证码");
        type(security, R.id.code_edit, StandInServer.get("account_sms_codes.13600136003"));
        Screens.click(security, "下一步");
        type(security, R.id.mobile, "13500135003");
        Screens.click(security, "获取验证码");
        // The new number gets its own code, read from the server under that number.
        type(security, R.id.code_edit, StandInServer.get("account_sms_codes.13500135003"));
        Screens.click(security, "下一步");
        assertTrue(Screens.idleUntil(security::isFinishing, 5000));
        assertEquals("13500135003", StandInServer.get("users.2.mobile"));
        // The local preference user_mobile is updated as well, not only the server.
        assertEquals("13500135003", SpUtil.getInstance().getString("user_mobile", null));
    }
}
