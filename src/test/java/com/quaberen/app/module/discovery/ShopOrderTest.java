/*
 * Buys from the shop as user 10001 through the product, SKU and order-confirm screens, then
 * handles cancelling, receiving and after-sale in UserOrderActivity. Payment, shipping and the
 * shop's approval of a return are not done through the app. The tests write orderStatus or
 * refundStatus into StandInServer, or call OrderEndpoints.ship. Picker screens are launched by
 * hand from the intent the caller started, and their result is handed back with
 * shadowOf(...).receiveResult. From the labels asserted here, orderStatus 0 shows unpaid, 1 paid,
 * 4 complete and 5 closed. refundStatus goes 1 applied, 2 approved, 3 return sent.
 */
package com.quaberen.app.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.activity.user.UserAddressSelectActivity;
import com.quaberen.app.Screens;
import com.quaberen.app.module.discovery.activity.DiscoveryOrderConfirmActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductSkuActivity;
import com.quaberen.app.module.discovery.activity.LogisticsCompanyActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;

import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.module.integral.mall.activity.OrderLogisticInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.OrderEndpoints;
import server.StandInServer;

/**
 * Buying in the shop: a product, its SKU and count, the order with the user's address, unpaid in the order list and
 * cancelled there; once paid and shipped, its logistics and receipt; after-sale service.
 */
@RunWith(AppTestRunner.class)
public class ShopOrderTest {

    @After
    public void resetServer() throws Exception {
        // Every test creates order 9001 and changes stock, so the server is reset after each one.
        StandInServer.reset();
    }

    /** Opens the product page of the baby suit (three sizes, 66 sold out) as the shop's lists start it. */
    static Activity productPage(String goodsId, String price) {
        Intent intent = Screens.intent(DiscoveryProductDetailActivity.class);
        intent.putExtra("promotionType", 0);
        intent.putExtra("goodsId", goodsId);
        Activity product = Screens.launch(DiscoveryProductDetailActivity.class, intent);
        // Waiting for the price means the returned page has its product data loaded.
        assertTrue(Screens.waitForText(product, price));
        return product;
    }

    /** Orders one of a product (its default SKU) with the user's default address, through the shop's screens. */
    static void placeOrder(String goodsId, String price) {
        // No size is picked, so the order uses the SKU screen's preselected SKU and the default
        // address. The wait accepts any stored order with an "orderId" rather than a particular
        // id.
        Activity product = productPage(goodsId, price);
        Screens.click(product, "立即购买");
        Activity sku = Screens.follow(product);
        Screens.click(sku, "马上抢");
        Activity confirm = Screens.follow(sku);
        assertTrue(Screens.waitForText(confirm, "李晓雨"));
        Screens.click(confirm, "提交订单");
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_orders").contains("orderId"), 5000));
    }

    @Test
    public void pickSkuAndCountOrderStaysUnpaidAndIsCancelled() {
        Screens.signIn("10001");
        Activity product = productPage("1007", "¥169.00");
        Screens.click(product, "立即购买");
        Activity sku = Screens.follow(product);
        assertTrue(sku instanceof DiscoveryProductSkuActivity);

        // the sold-out size: no stock, and the shop refuses it
        Screens.click(sku, "66码");
        assertTrue(Screens.waitForText(sku, "库存0件"));
        Screens.click(sku, "马上抢");
        assertTrue(Screens.idleUntil(() -> "该规格已售罄".equals(ShadowToast.getTextOfLatestToast()), 5000));

        Screens.click(sku, "73码");
        assertTrue(Screens.waitForText(sku, "库存15件"));
        sku.findViewById(R.id.sku_add).performClick();
        Screens.click(sku, "马上抢");
        Activity confirm = Screens.follow(sku);
        assertTrue(confirm instanceof DiscoveryOrderConfirmActivity);
        assertTrue(Screens.waitForText(confirm, "浙江省杭州市西湖区文三路 188 号 3 幢 502 室"));
        assertTrue(Screens.waitForText(confirm, "2"));
        // another of the user's addresses, from the address picker
        Screens.click(confirm, "李晓雨");
        Intent pick = Screens.started(confirm);
        Activity addresses = Screens.launch(UserAddressSelectActivity.class, pick);
        Screens.click(addresses, "浙江省杭州市滨江区江南大道 66 号 公司前台");
        // The picker's result is handed to the confirm screen as the reply to its own request.
        // Without it the address on screen would not change.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(Screens.waitForText(confirm, "浙江省杭州市滨江区江南大道 66 号 公司前台"));
        // the order is priced again for that address
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_checks").contains("\"consigneeId\":\"2\""), 5000));
        Screens.idleUntil(() -> false, 300);

        Screens.click(confirm, "提交订单");
        assertTrue(Screens.idleUntil(() -> StandInServer.get("shop_orders").contains("9001"), 5000));
        // The order is unpaid, priced for two, and carries the address picked above.
        assertEquals("0", StandInServer.get("shop_orders.0.orderStatus"));
        assertEquals("338.00", StandInServer.get("shop_orders.0.payMoney"));
        assertEquals("浙江省杭州市滨江区江南大道 66 号 公司前台", StandInServer.get("shop_orders.0.receiverAddress"));

        Activity orders = Screens.launch(UserOrderActivity.class);
        assertTrue(Screens.waitForText(orders, "待付款"));
        Screens.click(orders, "婴儿纯棉连体衣 三件装");
        Activity detail = Screens.follow(orders);
        assertTrue(Screens.waitForText(detail, "浙江省杭州市滨江区江南大道 66 号 公司前台"));
        assertTrue(Screens.waitForText(detail, "去付款"));
        // The detail screen is only inspected; the cancel is done from the order list.
        Screens.click(orders, "取消订单");
        Screens.click(orders, "提交");
        assertTrue(Screens.waitForText(orders, "交易关闭"));
        assertEquals("5", StandInServer.get("shop_orders.0.orderStatus"));
        // The 73码 stock goes back to the 15 shown before the order of two was placed.
        assertEquals("15", StandInServer.get("shop_products.6.skus.2.stock"));
    }

    @Test
    public void paidAndShippedOrderShowsLogisticsAndIsReceived() {
        Screens.signIn("10001");
        placeOrder("1001", "¥119.00");
        // the test's own payment; then the shop ships it
        StandInServer.set("shop_orders.0.orderStatus", 1);
        OrderEndpoints.ship("9001");

        Activity orders = Screens.launch(UserOrderActivity.class);
        assertTrue(Screens.waitForText(orders, "待收货"));
        Screens.click(orders, "查看物流");
        // Never-true predicate: idles 500 ms so the logistics intent has been started before it is
        // read.
        Screens.idleUntil(() -> false, 500);
        Intent logistics = Screens.started(orders);
        assertEquals(OrderLogisticInfoActivity.class.getName(), logistics.getComponent().getClassName());
        // The tracking data travels inside the intent as a Parcelable, so the carrier and its
        // steps are checked without opening the screen.
        LogisticIndexBean bean = logistics.getParcelableExtra("logistic");
        assertEquals("顺丰速运", bean.expName);
        assertEquals("顺丰速运已收取快件", bean.list.get(1).title);

        Screens.click(orders, "确认收货");
        // 确定 confirms the receipt dialog, after which the order reads complete, status 4.
        Screens.click(orders, "确定");
        assertTrue(Screens.waitForText(orders, "交易完成"));
        assertEquals("4", StandInServer.get("shop_orders.0.orderStatus"));
    }

    @Test
    public void afterSaleIsAppliedWithAReasonThenTheReturnIsSentWithATrackingNumber() {
        Screens.signIn("10001");
        placeOrder("1001", "¥119.00");
        StandInServer.set("shop_orders.0.orderStatus", 1);

        Activity orders = Screens.launch(UserOrderActivity.class);
        assertTrue(Screens.waitForText(orders, "已付款"));
        Screens.click(orders, "申请售后");
        Activity apply = Screens.follow(orders);
        // The refund offered is the single unit's price, 119.00.
        assertTrue(Screens.waitForText(apply, "退款金额：¥119.00"));
        ((EditText) apply.findViewById(R.id.reason_input)).setText("尺码偏小，想退货");
        Screens.click(apply, "提交");
        // Applying sets refundStatus to 1 and stores the typed reason, which the service screen
        // then shows.
        assertTrue(Screens.idleUntil(() -> "1".equals(StandInServer.get("shop_orders.0.orderGoodsInfo.0.refundStatus")), 5000));
        assertEquals("尺码偏小，想退货", StandInServer.get("shop_orders.0.orderGoodsInfo.0.refundReason"));
        orders = Screens.launch(UserOrderActivity.class);
        Screens.click(orders, "售后中");
        Activity service = Screens.follow(orders);
        assertTrue(Screens.waitForText(service, "尺码偏小，想退货"));

        // the shop approves the return
        StandInServer.set("shop_orders.0.orderGoodsInfo.0.refundStatus", 2);
        orders = Screens.launch(UserOrderActivity.class);
        assertTrue(Screens.waitForText(orders, "售后通过"));
        Screens.click(orders, "售后通过");
        Activity fill = Screens.follow(orders);
        assertTrue(Screens.waitForText(fill, "婴儿超薄纸尿裤 L码 54片"));
        Screens.click(fill, "选择物流公司");
        Intent pick = Screens.started(fill);
        Activity companies = Screens.launch(LogisticsCompanyActivity.class, pick);
        assertTrue(Screens.waitForText(companies, "中通快递"));
        Screens.click(companies, "中通快递");
        // The company pick comes back the same way as the address did above.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        ((EditText) fill.findViewById(R.id.express_no_input)).setText("ZT7788990011");
        Screens.click(fill, "提交");
        assertTrue(Screens.idleUntil(() -> "3".equals(StandInServer.get("shop_orders.0.orderGoodsInfo.0.refundStatus")), 5000));
        // The company is stored by its code, ZTO, not by its display name. Submitting moves
        // refundStatus to 3.
        assertEquals("ZTO", StandInServer.get("shop_orders.0.orderGoodsInfo.0.returnCoId"));
        assertEquals("ZT7788990011", StandInServer.get("shop_orders.0.orderGoodsInfo.0.returnExpressNo"));
    }
}
