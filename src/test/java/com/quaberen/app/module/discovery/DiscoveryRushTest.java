package com.quaberen.app.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.discovery.activity.DiscoveryConcessionDeductionActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushRecordActivity;

import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * A flash sale: grab a product of the running session, try to bargain by sharing it (no share client is installed, so
 * the share discount is not given), and see the record.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryRushTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void grabInTheRunningSessionShareToBargainAndSeeTheRecord() {
        Screens.signIn("10001");
        Activity rush = Screens.launch(DiscoveryRushIndexActivity.class);
        // the running session comes first: the day session (08:00-22:00 China time) or the night one
        int hour = LocalTime.now(ZoneId.of("Asia/Shanghai")).getHour();
        String name = hour >= 8 && hour < 22 ? "婴儿超薄纸尿裤 L码 54片" : "宽口径玻璃奶瓶 240ml";
        assertTrue(Screens.waitForText(rush, name));
        Screens.click(rush, name);
        Activity product = Screens.follow(rush);
        assertTrue(Screens.waitForText(product, name));
        Screens.click(product, "立即购买");
        Activity sku = Screens.follow(product);
        Screens.click(sku, "马上抢");
        Activity deduction = Screens.follow(sku);
        assertTrue(deduction instanceof DiscoveryConcessionDeductionActivity);
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_rush_records").contains("8001"), 5000));

        // the share goes to WeChat, which is not installed: the share fails and no discount is taken off
        deduction.findViewById(R.id.share_btn).performClick();
        Screens.idleUntil(() -> false, 500);
        assertEquals("false", StandInServer.get("shop_rush_records.0.shared"));
        assertEquals(View.VISIBLE, deduction.findViewById(R.id.share_btn).getVisibility());

        Activity records = Screens.launch(DiscoveryRushRecordActivity.class);
        assertTrue(Screens.waitForText(records, name));
        assertTrue(Screens.waitForText(records, "待确认"));
    }
}
