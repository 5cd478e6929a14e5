/*
 * Tests the points mall screens against StandInServer's data for user 10001, who starts with 1280
 * points. Each test signs in first, and the server data is reset afterwards so balances and stock
 * do not carry over between tests. userTab() opens the main screen on its user tab and waits for
 * the 5-point daily login award. Later checks on the mall, the ranking and the user tab all read
 * the balance that follows from that award.
 */
package com.quaberen.app.module.integral;

import static com.quaberen.app.Screens.click;
import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.quaberen.app.module.integral.user.activity.IntegralActivity;
import com.quaberen.app.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The points mall as a signed-in user (10001, 1280 points) sees it, through the real screens and the server stand-in.
 */
@RunWith(AppTestRunner.class)
public class IntegralMallTest {

    /**
     * Runs before each test, so every screen below loads as the signed-in user.
     */
    @Before
    public void signIn() {
        Screens.signIn("10001");
    }

    /**
     * The tests sign in, exchange and receive orders, all of which change server data, so it is
     * restored after each one.
     */
    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /**
     * The mall, detail, ranking, order and logistics screens all expose their key figures in
     * R.id.summary_text, so one reader serves all of them.
     */
    private static String summary(Activity activity) {
        return ((TextView) activity.findViewById(R.id.summary_text)).getText().toString();
    }

    @Test
    public void myPointsShowTheBalanceAndTodaysTasks() {
        IntegralActivity points = launch(IntegralActivity.class);
        assertTrue(waitForText(points, "每日登录  +5"));
        // Only IntegralActivity is opened here, not the user tab, so no login award is given and
        // the balance is still 1280.
        assertTrue(summary(points).contains("我的积分：1280"));
    }

    /** The user tab, once its daily login (5 points) is given: 1285 points. */
    private static MainActivity userTab() {
        // The "index" extra of 4 opens the main screen on its user tab, which gives the daily
        // login award.
        MainActivity main = launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        // 1280 + 5 = 1285. Waiting on the server value makes sure the award has landed before the
        // mall reads the balance.
        assertTrue(Screens.idleUntil(() -> "1285".equals(StandInServer.get("users.0.total_integral")), 5000));
        return main;
    }

    @Test
    public void signingInGivesPointsOnceADayToTheUserTabAndTheRanking() {
        MainActivity main = userTab();
        TextView today = main.findViewById(R.id.user_integral_count);
        // shown before the login's points were given
        int before = Integer.parseInt(today.getText().toString().substring("今日+".length()));
        IntegralMallIndexActivity mall = launch(IntegralMallIndexActivity.class);
        assertTrue(waitForText(mall, "签到"));
        assertTrue(summary(mall).contains("我的积分：1285"));
        click(mall, "签到");
        assertTrue(waitForText(mall, "今日已签到"));
        // Signing in adds 10 points: 1285 + 10 = 1295, both on screen and on the server.
        assertEquals("签到成功，获得10积分", ShadowToast.getTextOfLatestToast());
        assertTrue(summary(mall).contains("我的积分：1295"));
        assertEquals("1295", StandInServer.get("users.0.total_integral"));
        // the user tab below follows: the balance, and today's points of the login and the sign-in
        assertTrue(waitForText(main, "今日+" + (before + 15)));
        assertTrue(waitForText(main, "1295"));
        // this month's ranking counts both too (30 before today)
        IntegralRankingActivity ranking = launch(IntegralRankingActivity.class);
        // 30 points earned earlier this month + 5 + 10 = 45. The ranking loads from the server,
        // hence the polling.
        assertTrue(Screens.idleUntil(() -> summary(ranking).contains("我的积分：45"), 5000));
    }

    @Test
    public void exchangingTakesThePointsAndMakesAnOrder() {
        MainActivity main = userTab();
        IntegralMallIndexActivity mall = launch(IntegralMallIndexActivity.class);
        // The product's name, price and stock sit in one text, split by a newline, so the whole
        // string is matched.
        assertTrue(waitForText(mall, "婴儿柔湿巾 80 抽 × 3 包\n800积分 · 剩余20"));
        click(mall, "婴儿柔湿巾 80 抽 × 3 包\n800积分 · 剩余20");
        Activity detail = follow(mall);
        assertTrue(waitForText(detail, "立即兑换"));
        assertTrue(summary(detail).contains("收货地址：李晓雨 13800138001 浙江省杭州市西湖区文三路 188 号 3 幢 502 室"));
        click(detail, "立即兑换");
        // The toast is only waited on, not asserted; follow() below fails if no orders screen was
        // started.
        Screens.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Activity orders = follow(detail);
        assertTrue(waitForText(orders, "实物(2)"));
        assertTrue(Screens.idleUntil(() -> Screens.texts(orders.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith("婴儿柔湿巾 80 抽 × 3 包\n待发货")), 5000));
        // 1285 − 800 = 485 once the exchange is done.
        assertEquals("485", StandInServer.get("users.0.total_integral"));
        // the mall and the user tab below follow: the lower balance, one more exchange, one fewer left
        assertTrue(Screens.idleUntil(() -> summary(mall).contains("我的积分：485"), 5000));
        assertTrue(waitForText(mall, "我的兑换(2)"));
        // Stock drops from 20 to 19 after one exchange.
        assertTrue(waitForText(mall, "婴儿柔湿巾 80 抽 × 3 包\n800积分 · 剩余19"));
        assertTrue(waitForText(main, "485"));

        // a second exchange of a product limited to one is refused
        click(detail, "立即兑换");
        // The waiting step does not fail on timeout, so the assertion after it is what checks the
        // refusal.
        Screens.idleUntil(() -> "已超过兑换次数".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已超过兑换次数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExchangeBeyondTheBalanceIsRefused() {
        // Opened directly by id "302" without the user tab, so no login award is given and the
        // balance stays at 1280.
        IntegralProductDetailActivity detail = launch(IntegralProductDetailActivity.class,
                Screens.intent(IntegralProductDetailActivity.class).putExtra("id", "302"));
        assertTrue(waitForText(detail, "立即兑换"));
        click(detail, "立即兑换");
        Screens.idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1280", StandInServer.get("users.0.total_integral"));
        // The product's stock is unchanged at 5, which shows that a refused exchange takes nothing
        // from the server.
        assertEquals("5", StandInServer.get("integral_products.1.num"));
    }

    @Test
    public void theRankingOfThisAndLastMonth() {
        IntegralRankingActivity ranking = launch(IntegralRankingActivity.class);
        assertTrue(waitForText(ranking, "1. 小橙子要出生啦  120积分"));
        assertTrue(summary(ranking).contains("我的排名：3"));
        // Third place is 15 points behind second, worked out from this month's ranking in the
        // server data.
        assertTrue(summary(ranking).contains("距上一名还差：15积分"));
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndCanBeReceived() {
        // Type 1 with id "9001" opens an order that has already shipped, which is why it has
        // logistics and a receive button.
        IntegralOrderDetailActivity order = launch(IntegralOrderDetailActivity.class,
                Screens.intent(IntegralOrderDetailActivity.class).putExtra("type", 1).putExtra("id", "9001"));
        assertTrue(waitForText(order, "查看物流"));
        click(order, "查看物流");
        Activity logistics = follow(order);
        // The summary begins with the carrier and tracking number, then the state, on its own
        // line.
        assertTrue(summary(logistics).startsWith("顺丰速运 SF1402938475610\n运输中"));
        assertTrue(waitForText(logistics, "快件已到达杭州西湖营业点\n2026-11-22 08:12:40"));

        // The order screen stays underneath the logistics screen, so it can still be clicked after
        // the logistics screen opens.
        click(order, "确认收货");
        assertTrue(Screens.idleUntil(() -> summary(order).contains("状态：已完成"), 5000));
    }
}
