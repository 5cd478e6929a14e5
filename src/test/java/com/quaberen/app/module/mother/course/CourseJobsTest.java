/*
 * Drives the course screens through the Screens helpers and checks both what they show and what
 * StandInServer holds afterwards. The tests cover category and tag listings, free and locked
 * lessons, the course cart, checkout with a coupon, buying a course, claiming a coupon and
 * redeeming a year card code. Tests that need a user call Screens.signIn first. They seed or read
 * server state by dotted paths such as "course_orders.0.status", and the @After hook resets the
 * server so no test sees another's carts, orders or codes. The static helpers row, detail,
 * lessons, count and shows read the recycler_view and the visible texts, and several tests share
 * them.
 */
package com.quaberen.app.module.mother.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.mother.course.activity.CouponCourseListActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseCateIndexActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseCouponActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePackagePayOrderActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePaySuccessActivity;
import com.quaberen.app.module.mother.course.activity.YearCardCodeActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserCoursePackageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The course jobs as a person does them on the screens, against the server stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseJobsTest {

    @After
    public void resetServer() throws Exception {
        // Runs after every test, so the carts, orders, claimed coupons and used codes that one
        // test writes are cleared before the next test starts.
        StandInServer.reset();
    }

    @Test
    public void listsCoursesByCategoryThenByItsTagAndByATagAlone() {
        // Category 31 alone must list both 产检那些事 and 孕期营养全攻略 but not 宝宝睡眠课. waitForText is
        // asserted first so that the later shows checks run on a loaded list.
        Activity category = Screens.launch(MotherCourseCateIndexActivity.class, Screens.intent(MotherCourseCateIndexActivity.class)
                .putExtra("title", "孕期课堂").putExtra("cate_id", "31"));
        assertTrue(Screens.waitForText(category, "产检那些事"));
        assertTrue(shows(category, "孕期营养全攻略"));
        assertFalse(shows(category, "宝宝睡眠课"));

        Screens.click(category, "营养饮食");
        // Choosing the 营养饮食 tag narrows the same screen. The wait succeeds once 产检那些事 is gone, and
        // 孕期营养全攻略 must still be shown.
        assertTrue(Screens.idleUntil(() -> Screens.find(category, "产检那些事") == null, 5000));
        assertTrue(shows(category, "孕期营养全攻略"));

        // With only tag_id 42 and no cate_id the screen lists by tag across categories, so 宝宝睡眠课
        // appears and 产检那些事 does not.
        Activity tag = Screens.launch(MotherCourseCateIndexActivity.class, Screens.intent(MotherCourseCateIndexActivity.class)
                .putExtra("title", "宝宝早教").putExtra("tag_id", "42"));
        assertTrue(Screens.waitForText(tag, "0-1岁亲子游戏"));
        assertTrue(shows(tag, "宝宝睡眠课"));
        assertFalse(shows(tag, "产检那些事"));
    }

    @Test
    public void aCourseShowsItsFreeLessonsOpenAndTheOthersLocked() {
        Activity detail = detail("2001");
        // Course 2001 has three lessons: one shows the free mark and two show a lock icon, so 1 +
        // 2 accounts for every row.
        assertEquals(3, lessons(detail).size());
        assertEquals(1, count(detail, R.id.free));
        assertEquals(2, count(detail, R.id.lock_icon));

        // Tapping a locked lesson only toasts mother_course_detail_locked, and its title keeps the
        // colour rgb(49, 51, 52). Tapping the free first lesson turns its title rgb(248, 118,
        // 155).
        Screens.click(detail, "第2节 孕中期的体重管理");
        assertEquals(detail.getString(R.string.mother_course_detail_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.rgb(49, 51, 52), title(detail, "第2节 孕中期的体重管理").getCurrentTextColor());

        Screens.click(detail, "第1节 孕早期吃什么");
        assertEquals(Color.rgb(248, 118, 155), title(detail, "第1节 孕早期吃什么").getCurrentTextColor());
    }

    @Test
    public void addsACourseToTheCartSeesTheCountAndRemovesIt() {
        Screens.signIn("10001");
        Activity detail = detail("2007");
        // Adding course 2007 replaces the 加入课程包 button with 去购买, sets cart_count to "1" and
        // removes the add button from the screen.
        Screens.click(detail, "加入课程包");
        assertTrue(Screens.waitForText(detail, "去购买"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.cart_count)).getText().toString());
        assertNull(Screens.find(detail, "加入课程包"));

        Screens.click(detail, "去购买");
        Activity cart = Screens.follow(detail);
        assertTrue(cart instanceof UserCoursePackageActivity);
        // The cart loads asynchronously, so the row is awaited before the long press that offers
        // 删除. After deleting, the server's course_carts must serialise as the empty list "[]".
        assertTrue(Screens.idleUntil(() -> row(cart, "宝宝睡眠课") != null, 5000));
        row(cart, "宝宝睡眠课").performLongClick();
        Screens.click(cart, "删除");
        assertTrue(Screens.idleUntil(() -> row(cart, "宝宝睡眠课") == null, 5000));
        assertEquals("[]", StandInServer.get("course_carts"));
    }

    @Test
    public void checkingOutTheCartWithACouponReachesAPayOrderThatStaysUnpaid() {
        Screens.signIn("10001");
        // The cart row and an unused coupon are seeded straight into the server for user 10001.
        // endTime is now in seconds plus 86400, so the coupon stays valid for one more day, and
        // startTime 0 has already passed.
        StandInServer.set("course_carts", List.of(Map.of("id", "9001", "uid", "10001", "courseId", "2007")));
        StandInServer.set("course_coupon_members", List.of(Map.of("id", "6601", "uid", "10001", "couponId", "601",
                "used", false, "startTime", 0, "endTime", System.currentTimeMillis() / 1000 + 86400)));
        Activity cart = Screens.launch(UserCoursePackageActivity.class);
        assertTrue(Screens.idleUntil(() -> row(cart, "宝宝睡眠课") != null, 5000));
        // Ticking the row's cb checkbox selects the course, so that 去支付 checks it out.
        row(cart, "宝宝睡眠课").findViewById(R.id.cb).performClick();
        Screens.click(cart, "去支付");

        Activity order = Screens.follow(cart);
        assertTrue(order instanceof MotherCoursePackagePayOrderActivity);
        // Without a coupon the order pays ¥29.00, and the coupon line reads -¥0.00 with one usable
        // coupon.
        assertTrue(Screens.waitForText(order, "实付：¥29.00"));

        Screens.click(order, "优惠券抵扣：-¥0.00（1张可用）");
        Activity choose = Screens.follow(order);
        assertTrue(Screens.waitForText(choose, "孕期课程满减券"));
        Screens.click(choose, "孕期课程满减券");
        assertTrue(choose.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself. The test
        // therefore passes the chooser's result code and intent to the order screen, paired with
        // the intent the order screen started for a result.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent,
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Picking 孕期课程满减券 brings the total from ¥29.00 to ¥19.00, a reduction of ¥10.00.
        assertTrue(Screens.waitForText(order, "实付：¥19.00"));

        Screens.click(order, "微信支付");
        // The condition never holds, so this only lets queued work run for the 1000 ms limit.
        // Afterwards the order's status must still be "0", the screen stays open and nothing new
        // is started: tapping 微信支付 does not mark the order paid.
        Screens.idleUntil(() -> false, 1000);
        assertEquals("0", StandInServer.get("course_orders.1.status"));
        assertFalse(order.isFinishing());
        assertNull(Screens.started(order));
    }

    @Test
    public void theLessonsOpenOnlyAfterTheTestMarksTheOrderPaid() {
        Screens.signIn("10001");
        Activity detail = detail("2001");
        // The buy button shows the price ¥29.90 and leads to a pay order for the same amount.
        Screens.click(detail, "立即购买 ¥29.90");
        Activity order = Screens.follow(detail);
        assertTrue(Screens.waitForText(order, "实付：¥29.90"));
        Screens.click(order, "微信支付");
        Screens.idleUntil(() -> false, 1000);
        // After 微信支付 the order stays at status "0", and a freshly opened detail screen still locks
        // two lessons.
        assertEquals("0", StandInServer.get("course_orders.0.status"));
        assertEquals(2, count(detail("2001"), R.id.lock_icon));

        // Writing status 1 marks the order paid. Only then does a new detail screen show no lock
        // icons, hide course_payment_layout and let lesson 2 take the selected colour. The course
        // also appears in UserCourseListActivity.
        StandInServer.set("course_orders.0.status", 1);
        Activity bought = detail("2001");
        assertEquals(0, count(bought, R.id.lock_icon));
        assertEquals(View.GONE, bought.findViewById(R.id.course_payment_layout).getVisibility());
        Screens.click(bought, "第2节 孕中期的体重管理");
        assertEquals(Color.rgb(248, 118, 155), title(bought, "第2节 孕中期的体重管理").getCurrentTextColor());
        assertTrue(Screens.waitForText(Screens.launch(UserCourseListActivity.class), "孕期营养全攻略"));
    }

    @Test
    public void aClaimedCouponShowsInTheCouponListAndOnItsCourses() {
        Screens.signIn("10001");
        // The coupon page is opened with a URL carrying couponId=601. Claiming the coupon turns
        // 立即领取 into 去查看, which leads to the user's coupon list.
        Activity page = Screens.launch(MotherCourseCouponActivity.class, Screens.intent(MotherCourseCouponActivity.class)
                .putExtra("url", "https://app.parenting.example/h5/v4/coupon.html?couponId=601"));
        Screens.click(page, "立即领取");
        assertTrue(Screens.waitForText(page, "去查看"));
        Screens.click(page, "去查看");

        Activity coupons = Screens.follow(page);
        assertTrue(coupons instanceof UserCouponListActivity);
        assertTrue(Screens.waitForText(coupons, "孕期课程满减券"));
        // 去使用 lists the courses the coupon applies to: 产后42天修复课 is among them and 产检那些事 is not.
        Screens.click(coupons, "去使用");
        Activity courses = Screens.follow(coupons);
        assertTrue(courses instanceof CouponCourseListActivity);
        assertTrue(Screens.idleUntil(() -> shows(courses, "产后42天修复课"), 5000));
        assertFalse(shows(courses, "产检那些事"));
        // The detail of course 2001 names the coupon as usable, and the detail of course 2005 does
        // not.
        assertNotNull(Screens.find(detail("2001"), "可用优惠券：孕期课程满减券"));
        assertNull(Screens.find(detail("2005"), "可用优惠券：孕期课程满减券"));
    }

    @Test
    public void aYearCardCodeFromTheServerActivatesOnceAndAWrongCodeIsRefused() {
        Screens.signIn("10001");
        // Type 1 opens course 2006 as a course of the year card's area: one lesson is locked and
        // the 开通童心卡 offer shows.
        Activity areaCourse = detail("2006", 1);
        assertEquals(1, count(areaCourse, R.id.lock_icon));
        assertNotNull(Screens.find(areaCourse, "开通童心卡"));
        Activity code = Screens.launch(YearCardCodeActivity.class);
        ((EditText) code.findViewById(R.id.code_edit)).setText("TXK00000000");
        Screens.click(code, "立即兑换");
        // An unknown code is refused with the 激活码无效 toast, and the screen stays open.
        assertTrue(Screens.idleUntil(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(code.isFinishing());

        // a card sold by the shop: only a test issues its code (the codes are what a purchase gives)
        StandInServer.set("year_card_codes", java.util.Collections.singletonList(new java.util.HashMap<>(
                java.util.Map.of("code", "TXK20260001", "uid", ""))));
        ((EditText) code.findViewById(R.id.code_edit)).setText(StandInServer.get("year_card_codes.0.code"));
        // The issued code succeeds: the screen finishes, toasts 兑换成功, the server records uid 10001
        // on the code, and MotherCoursePaySuccessActivity is started.
        Screens.click(code, "立即兑换");
        assertTrue(Screens.idleUntil(code::isFinishing, 5000));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", StandInServer.get("year_card_codes.0.uid"));
        assertEquals(MotherCoursePaySuccessActivity.class.getName(), Screens.started(code).getComponent().getClassName());
        // The area course screen, already open, refreshes to show no lock icons. The card page
        // then shows validity_text and hides buy_btn.
        assertTrue(Screens.idleUntil(() -> count(areaCourse, R.id.lock_icon) == 0, 5000));
        Activity card = Screens.launch(YearCardIndexActivity.class);
        assertTrue(Screens.idleUntil(() -> card.findViewById(R.id.validity_text).isShown(), 5000));
        assertFalse(card.findViewById(R.id.buy_btn).isShown());
        // the user tab shows her card until it runs out
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.card_expiry_time).isShown(), 5000));
        // Right after activation, the user tab's expiry text must read 364 days.
        assertEquals("364天后到期", ((TextView) main.findViewById(R.id.card_expiry_time)).getText().toString());

        // Redeeming the same code a second time is refused with 激活码已被使用.
        Activity again = Screens.launch(YearCardCodeActivity.class);
        ((EditText) again.findViewById(R.id.code_edit)).setText(StandInServer.get("year_card_codes.0.code"));
        Screens.click(again, "立即兑换");
        assertTrue(Screens.idleUntil(() -> "激活码已被使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The row of a list that shows this text (course titles may start with a coupon mark), or null. */
    static View row(Activity activity, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row outside the laid-out
        // area gives null. Matching uses endsWith, so a shown text such as "X宝宝睡眠课" matches
        // "宝宝睡眠课".
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : Screens.texts(list.getChildAt(i))) {
                if (shown.endsWith(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Opens a course's detail screen as the course lists do, and waits for its lessons. */
    static Activity detail(String courseId) {
        // Mode 0 is the plain course detail.
        return detail(courseId, 0);
    }

    /** The detail screen in a mode: 0 a course, 1 a course of the year card's area. */
    static Activity detail(String courseId, int type) {
        Intent intent = Screens.intent(MotherCourseDetailActivity.class).putExtra("id", courseId).putExtra("type", type);
        Activity detail = Screens.launch(MotherCourseDetailActivity.class, intent);
        android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Waits until the adapter has data and every item has a laid-out child, so that count and
        // row see all lessons. The result is not asserted: on a timeout the screen is returned
        // anyway, and the caller's own checks fail.
        Screens.idleUntil(() -> !lessons(detail).isEmpty() && list.getChildCount() == lessons(detail).size(), 5000);
        return detail;
    }

    /**
     * Returns the adapter's data list, which requires the recycler_view's adapter to be a
     * BaseQuickAdapter. Its size is the lesson count whether or not the rows are laid out.
     */
    static List<?> lessons(Activity detail) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                detail.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** How many views of this id the lesson list shows. */
    static int count(Activity detail, int id) {
        android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a view of this id gives null and is skipped.
            View view = list.getChildAt(i).findViewById(id);
            // Only VISIBLE views count, so a lock icon set to GONE or INVISIBLE is not counted.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    private static TextView title(Activity activity, String text) {
        // Returns null when no such text is shown. The cast requires the matching view to be a
        // TextView.
        return (TextView) Screens.find(activity, text);
    }

    /** Whether the screen shows a text ending with this one (course titles may start with a coupon mark). */
    static boolean shows(Activity activity, String text) {
        // Searches the whole decor view, so texts outside the lists, such as buttons and titles,
        // also match.
        for (String shown : Screens.texts(activity.getWindow().getDecorView())) {
            if (shown.endsWith(text)) {
                return true;
            }
        }
        return false;
    }
}
