/*
 * Exercises tryouts for user 10001, who is signed in before each test, through the real screens
 * and StandInServer. The tests cover applying for a tryout, refusing a bad mobile and a second
 * application, reading reports, and the welfare area. fill writes the three fields of the apply
 * form, and the server is reset after each test so application counts start fresh.
 */
package com.quaberen.app.module.tryout;

import static com.quaberen.app.Screens.click;
import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.tryout.activity.TryoutApplyActivity;
import com.quaberen.app.module.tryout.activity.TryoutCenterActivity;
import com.quaberen.app.module.tryout.activity.TryoutDetailActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StandInServer;

/**
 * Product tryouts as a signed-in user (10001) sees them, through the real screens and the server stand-in.
 */
@RunWith(AppTestRunner.class)
public class TryoutTest {

    /**
     * One text holds the title and, after a line break, the quota, the application count and the
     * status, so it matches the row's whole text.
     */
    private static final String RICE = "有机高铁米粉 试用装\n50份 · 326人申请 · 进行中";

    @Before
    public void signIn() {
        Screens.signIn("10001");
    }

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /**
     * Overwrites all three fields, so a second call replaces the earlier input.
     */
    private static void fill(Activity form, String consignee, String mobile, String address) {
        ((EditText) form.findViewById(R.id.consignee_edit)).setText(consignee);
        ((EditText) form.findViewById(R.id.mobile_edit)).setText(mobile);
        ((EditText) form.findViewById(R.id.address_edit)).setText(address);
    }

    @Test
    public void applyingForATryoutShowsInMyTryouts() {
        TryoutCenterActivity center = launch(TryoutCenterActivity.class);
        assertTrue(waitForText(center, RICE));
        click(center, RICE);
        Activity detail = follow(center);
        assertTrue(waitForText(detail, "申请试用"));
        click(detail, "申请试用");
        Activity form = follow(detail);
        fill(form, "李晓雨", "13800138001", "杭州市西湖区文三路 188 号");
        click(form, "提交申请");
        // The result is not asserted. follow then expects the success screen that the form
        // started.
        Screens.idleUntil(form::isFinishing, 5000);
        Activity success = follow(form);
        assertTrue(waitForText(success, "查看我的试用"));
        click(success, "查看我的试用");
        Activity mine = follow(success);
        assertTrue(waitForText(mine, "有机高铁米粉 试用装\n审核中"));

        // the detail below follows the application
        assertTrue(waitForText(detail, "已申请"));
        assertTrue(((TextView) detail.findViewById(R.id.summary_text)).getText().toString().contains("327人申请"));
    }

    @Test
    public void anApplicationWithAWrongMobileOrASecondOneIsRefused() {
        Activity form = launch(TryoutApplyActivity.class, Screens.intent(TryoutApplyActivity.class).putExtra("id", "701"));
        // A seven-digit mobile number is refused with 请填写正确的手机号.
        fill(form, "李晓雨", "1380013", "杭州市西湖区文三路 188 号");
        click(form, "提交申请");
        Screens.idleUntil(() -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        fill(form, "李晓雨", "13800138001", "杭州市西湖区文三路 188 号");
        click(form, "提交申请");
        Screens.idleUntil(form::isFinishing, 5000);
        // Submitting again after a success is refused with 已经申请过了. apply_num stays 327, so the
        // application is counted only once.
        click(form, "提交申请");
        Screens.idleUntil(() -> "已经申请过了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已经申请过了", ShadowToast.getTextOfLatestToast());
        assertEquals("327", StandInServer.get("tryout_products.0.apply_num"));
    }

    @Test
    public void aTryoutsReportsAndOneReport() {
        Activity detail = launch(TryoutDetailActivity.class, Screens.intent(TryoutDetailActivity.class).putExtra("id", "703"));
        assertTrue(waitForText(detail, "试用报告(1)"));
        assertTrue(waitForText(detail, "已结束"));
        click(detail, "试用报告(1)");
        Activity reports = follow(detail);
        String row = "薄而不漏，夜里换一次就够\n小橙子要出生啦 · "
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1794000000000L));
        assertTrue(waitForText(reports, row));
        click(reports, row);
        Activity report = follow(reports);
        assertTrue(waitForText(report, "朵朵妈妈：正需要，谢谢分享"));
        // The report's summary starts with the author's name, followed by a line break and the
        // report text.
        assertTrue(((TextView) report.findViewById(R.id.summary_text)).getText().toString().startsWith("小橙子要出生啦\n用了两周"));
    }

    @Test
    public void theWelfareAreaListsTryoutsAndPointsProducts() {
        WelfareAreaIndexActivity welfare = launch(WelfareAreaIndexActivity.class);
        // Welfare rows carry a prefix by kind, [免费试用] for tryouts and [积分兑换] for points products,
        // with price and stock on the second line.
        assertTrue(waitForText(welfare, "[免费试用] " + RICE));
        assertTrue(waitForText(welfare, "[积分兑换] 孕妇护腰枕\n3000积分 · 剩余5"));
    }
}
