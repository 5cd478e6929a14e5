package com.quaberen.app.module.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.AccountTest;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.user.activity.IntegralActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The user tab's links: each reaches its screen (screens of other areas are checked by the intent only), and a
 * visitor is sent to the login first and then on to the screen.
 */
@RunWith(AppTestRunner.class)
public class UserIndexLinksTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void eachLinkStartsItsScreen() {
        AccountTest.logIn("13800138001", "mama2026");
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        // Pairs of clicked view id and expected activity class; the attention and fans links both
        // lead to AttentionActivity.
        Object[][] links = {
                {R.id.user_integral_layout, IntegralActivity.class}, {R.id.user_note_layout, UserCenterActivity.class},
                {R.id.user_attention_layout, AttentionActivity.class}, {R.id.user_fans_layout, AttentionActivity.class},
                {R.id.user_order_layout, UserOrderActivity.class}, {R.id.user_course_layout, UserCourseListActivity.class},
                {R.id.user_coupon_layout, UserCouponListActivity.class}, {R.id.integral_mall_layout, IntegralMallIndexActivity.class},
                {R.id.welfare_area_layout, WelfareAreaIndexActivity.class}, {R.id.year_card_layout, YearCardIndexActivity.class},
        };
        for (Object[] link : links) {
            // Each call takes one earlier intent until none is left, so the check below sees only
            // the intent the next click starts.
            while (Screens.started(main) != null) {
                // what the main screen started before (its permission request)
            }
            main.findViewById((Integer) link[0]).performClick();
            // The condition is never true, so this only runs the looper for 100 ms to let the
            // click's work finish.
            Screens.idleUntil(() -> false, 100);
            Intent started = Screens.started(main);
            assertNotNull(link[1].toString(), started);
            // A component-less intent compares as the string "null", so it fails with the view id
            // in the message rather than a NullPointerException.
            assertEquals(link[0] + ": " + started, ((Class<?>) link[1]).getName(), String.valueOf(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }

    @Test
    public void aVisitorLogsInFirstThenReachesTheScreen() {
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        while (Screens.started(main) != null) {
            // what the main screen started before (its permission request)
        }
        Screens.click(main, "我的订单");
        // The cast fails unless the visitor's tap started the login screen.
        LoginActivity login = (LoginActivity) Screens.follow(main);
        AccountTest.type(login, R.id.login_account, "13800138001");
        AccountTest.type(login, R.id.login_password, "mama2026");
        Screens.click(login, "登录");
        // Waits up to 5 s for the login screen to close after a successful sign-in, before
        // checking what the main screen started next.
        Screens.idleUntil(login::isFinishing, 5000);
        assertEquals(UserOrderActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }
}
