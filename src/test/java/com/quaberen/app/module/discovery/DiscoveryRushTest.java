package com.quaberen.app.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.discovery.activity.DiscoveryConcessionDeductionActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushRecordActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;

import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * A flash sale: grab a size of a product of the running session, try to bargain by sharing it (no share client is
 * installed, so the share discount is not given), order it from the record, pay (unpaid) and cancel it there.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryRushTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /** The session running now: the day one (08:00-22:00 China time) or the night one; both sell the baby suit. */
    private static final boolean DAY = LocalTime.now(ZoneId.of("Asia/Shanghai")).getHour() >= 8
            && LocalTime.now(ZoneId.of("Asia/Shanghai")).getHour() < 22;
    private static final String SUIT = "婴儿纯棉连体衣 三件装";

    /** Grabs the suit (three sizes) in 73码 in the running session, as its sale page starts it; returns the deduction screen. */
    private static Activity grab() {
        Activity product = Screens.launch(DiscoveryProductDetailActivity.class, Screens.intent(DiscoveryProductDetailActivity.class)
                .putExtra("goodsId", "1007").putExtra("promotionType", 1).putExtra("discountId", DAY ? "201" : "202"));
        assertTrue(Screens.waitForText(product, SUIT));
        Screens.click(product, "立即购买");
        Activity sku = Screens.follow(product);
        Screens.click(sku, "73码");
        Screens.click(sku, "马上抢");
        Activity deduction = Screens.follow(sku);
        assertTrue(deduction instanceof DiscoveryConcessionDeductionActivity);
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_rush_records").contains("8001"), 5000));
        return deduction;
    }

    @Test
    public void grabASizeShareToBargainOrderFromTheRecordPayAndCancel() {
        Screens.signIn("10001");
        // the running session comes first
        Activity rush = Screens.launch(DiscoveryRushIndexActivity.class);
        assertTrue(Screens.waitForText(rush, DAY ? "婴儿超薄纸尿裤 L码 54片" : "宽口径玻璃奶瓶 240ml"));
        Activity deduction = grab();

        // the share goes to WeChat, which is not installed: the share fails and no discount is taken off
        deduction.findViewById(R.id.share_btn).performClick();
        Screens.idleUntil(() -> false, 500);
        assertEquals("false", StandInServer.get("shop_rush_records.0.shared"));
        assertEquals(View.VISIBLE, deduction.findViewById(R.id.share_btn).getVisibility());

        Activity records = Screens.launch(DiscoveryRushRecordActivity.class);
        assertTrue(Screens.waitForText(records, SUIT));
        assertTrue(Screens.waitForText(records, "待确认"));
        // the order of the record is of the size picked, taken from its stock
        Screens.click(records, "提交订单");
        Activity confirm = Screens.follow(records);
        assertTrue(Screens.waitForText(confirm, "73码"));
        Screens.click(confirm, "提交订单");
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_orders").contains("9001"), 5000));
        assertEquals("73码", StandInServer.get("shop_orders.0.orderGoodsInfo.0.skuName"));
        assertEquals("14", StandInServer.get("shop_products.6.skus.2.stock"));

        // 去付款 of the record asks WeChat Pay for its order (no refusal); no WeChat answers, so it stays unpaid
        records = Screens.launch(DiscoveryRushRecordActivity.class);
        assertTrue(Screens.waitForText(records, "待付款"));
        Screens.click(records, "去付款");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", StandInServer.get("shop_orders.0.orderStatus"));

        // cancelled: the record closes, the size's and the sale's stock come back
        String sale = DAY ? "shop_rush_sessions.0.goods.3.goodsNumRest" : "shop_rush_sessions.1.goods.2.goodsNumRest";
        String rest = StandInServer.get(sale);
        Activity orders = Screens.launch(UserOrderActivity.class);
        Screens.click(orders, "取消订单");
        Screens.click(orders, "提交");
        assertTrue(Screens.waitForText(orders, "交易关闭"));
        assertEquals("15", StandInServer.get("shop_products.6.skus.2.stock"));
        assertEquals(Integer.parseInt(rest) + 1, Integer.parseInt(StandInServer.get(sale)));
        records = Screens.launch(DiscoveryRushRecordActivity.class);
        assertTrue(Screens.waitForText(records, SUIT));
        assertNull(Screens.find(records, "待付款"));
    }

    @Test
    public void aPaidRecordCountsItsSavingAndOpensItsOrder() {
        Screens.signIn("10001");
        grab();
        Activity records = Screens.launch(DiscoveryRushRecordActivity.class);
        Screens.click(records, "提交订单");
        Screens.click(Screens.follow(records), "提交订单");
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_orders").contains("9001"), 5000));
        // the test's own payment
        StandInServer.set("shop_orders.0.orderStatus", 1);

        records = Screens.launch(DiscoveryRushRecordActivity.class);
        assertTrue(Screens.waitForText(records, "已付款"));
        assertEquals("1", ((TextView) records.findViewById(R.id.order_count)).getText().toString());
        assertEquals("80.00", ((TextView) records.findViewById(R.id.economize_money)).getText().toString());
        Screens.click(records, "订单详情");
        assertEquals("9001", Screens.started(records).getStringExtra("id"));
    }
}
