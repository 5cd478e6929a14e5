/*
 * Walks the user's profile, stage, messages, feedback, wish and collection flows against
 * StandInServer and checks both what the server stores, read by dotted paths such as
 * "users.0.nickname", and what the screens show afterwards. Most tests log in with
 * AccountTest.logIn and open MainActivity on tab index 4, then move between screens with
 * Screens.click and Screens.follow. Work that ends asynchronously is awaited with
 * Screens.idleUntil or Screens.waitForText, with up to 5000 ms for a screen to finish. The server
 * is reset after each test, so edits and seeded wishes never reach the next one.
 */
package com.quaberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.wish.WishListAvtivity;
import com.quaberen.app.fragment.DueDateCalculateFragment;
import com.quaberen.app.fragment.DueDateSetFragment;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.view.home.HomeIndexHeaderView;
import com.quaberen.app.view.home.header.BornView;
import com.quaberen.app.view.home.header.PregnancyView;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Profile, state and baby: what the user edits reaches the server and the screens that show it.
 */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void editNicknameSignatureAndAvatar() throws Exception {
        AccountTest.logIn("13800138001", "mama2026");
        // The avatar before the upload, kept to prove below that the upload replaced it.
        String avatar = StandInServer.get("users.0.avatar");
        Activity info = Screens.launch(PersonalInfoActivity.class);
        assertTrue(Screens.waitForText(info, "朵朵妈妈"));

        Screens.click(info, "昵称");
        // The nickname and the signature each open their own edit screen; after each save the test
        // goes back to the info screen to click the next field.
        Activity modify = Screens.follow(info);
        AccountTest.type(modify, R.id.info, "朵朵的妈妈");
        Screens.click(modify, "保存");
        Screens.click(info, "个性签名");
        modify = Screens.follow(info);
        AccountTest.type(modify, R.id.info, "今天也要开心");
        Screens.click(modify, "保存");
        // Only the nickname is checked on screen; both fields are asserted on the server only
        // after the info screen's own save below.
        assertEquals("朵朵的妈妈", ((TextView) info.findViewById(R.id.user_nickname)).getText().toString());

        info.findViewById(R.id.user_avatar).performClick();
        Screens.pickPictures(info, "avatar.png");
        // the user tab draws the avatar from the address that the upload gave
        assertTrue(Screens.idleUntil(() -> StandInServer.get("users.0.avatar")
                .equals(SpUtil.getInstance().getString("avatar_full_path", null)), 5000));
        assertNotEquals(avatar, StandInServer.get("users.0.avatar"));

        // Pressing back offers a "保存" choice; choosing it is what saves the profile and finishes
        // the screen.
        info.onBackPressed();
        Screens.click(info, "保存");
        assertTrue(Screens.idleUntil(info::isFinishing, 5000));
        assertEquals("朵朵的妈妈", StandInServer.get("users.0.nickname"));
        assertEquals("今天也要开心", StandInServer.get("users.0.signature"));
    }

    @Test
    public void setTheStageWithTheDueDateOrTheBabysBirthday() {
        AccountTest.logIn("13800138001", "mama2026");
        // The "index" extra of 4 opens MainActivity on the tab that shows the user's stage label.
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        assertTrue(Screens.waitForText(main, "育儿中"));
        Screens.click(main, "育儿中");
        Activity state = Screens.follow(main);
        Screens.click(state, "我怀孕了");
        // The cast fails the test if the pregnancy choice opens any screen other than
        // DueDateActivity.
        DueDateActivity dueDate = (DueDateActivity) Screens.follow(state);
        LocalDate due = LocalDate.now().plusDays(100);
        // the date picker hands back the chosen day (its month counts from 0)
        ((DueDateSetFragment) dueDate.getSupportFragmentManager().getFragments().get(0))
                .onDateSet(null, due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        Screens.click(dueDate, "保存");
        assertTrue(Screens.idleUntil(dueDate::isFinishing, 5000));
        // Saving the due date also finishes the stage chooser, so both screens close and the user
        // tab is shown again.
        assertTrue(state.isFinishing());
        // After the pregnancy choice the server holds status "2"; the birthday choice below
        // changes it to "3".
        assertEquals("2", StandInServer.get("users.0.baby.status"));
        assertTrue(Screens.waitForText(main, "怀孕中"));
        // The date is shown without zero padding, so a due date of 2027-03-08 reads "2027年3月8日".
        assertTrue(Screens.waitForText(main, due.getYear() + "年" + due.getMonthValue() + "月" + due.getDayOfMonth() + "日"));
        Screens.click(main, "首页");
        HomeIndexHeaderView header = (HomeIndexHeaderView) main.findViewById(R.id.header_view);
        // The home header swaps its info layout for the stage, so the check waits until it has
        // become a PregnancyView.
        assertTrue(Screens.idleUntil(() -> header.getInfoLayout() instanceof PregnancyView, 5000));
        // Back to the user tab, where the stage label "怀孕中" can be clicked again.
        Screens.click(main, "我的");

        // saved again without picking a day, the due date stays
        Screens.click(main, "怀孕中");
        state = Screens.follow(main);
        Screens.click(state, "我怀孕了");
        dueDate = (DueDateActivity) Screens.follow(state);
        Screens.click(dueDate, "保存");
        assertTrue(Screens.idleUntil(dueDate::isFinishing, 5000));
        assertTrue(Screens.waitForText(main, due.getYear() + "年" + due.getMonthValue() + "月" + due.getDayOfMonth() + "日"));

        // calculated from the last period and a 25-day cycle: 280 - 3 days on
        Screens.click(main, "怀孕中");
        state = Screens.follow(main);
        Screens.click(state, "我怀孕了");
        dueDate = (DueDateActivity) Screens.follow(state);
        Screens.click(dueDate, "不知道预产期？点此计算");
        LocalDate lastPeriod = LocalDate.now().minusDays(30);
        ((DueDateCalculateFragment) dueDate.getSupportFragmentManager().findFragmentByTag("due_date_calculate"))
                .onDateSet(null, lastPeriod.getYear(), lastPeriod.getMonthValue() - 1, lastPeriod.getDayOfMonth());
        dueDate.findViewById(R.id.period_day).performClick();
        assertTrue(Screens.waitForText(dueDate, "25天"));
        Screens.click(dueDate, "25天");
        Screens.click(dueDate, "选择");
        Screens.click(dueDate, "计算预产期");
        // The last period is 30 days ago, so the calculated due date, 277 days after it, is 247
        // days from today.
        due = lastPeriod.plusDays(277);
        assertTrue(Screens.waitForText(dueDate, due.getYear() + "年" + due.getMonthValue() + "月" + due.getDayOfMonth() + "日"));
        Screens.click(dueDate, "保存");
        assertTrue(Screens.idleUntil(dueDate::isFinishing, 5000));
        assertTrue(Screens.waitForText(main, due.getYear() + "年" + due.getMonthValue() + "月" + due.getDayOfMonth() + "日"));

        Screens.click(main, "怀孕中");
        state = Screens.follow(main);
        Screens.click(state, "宝宝已出生");
        Activity birthday = Screens.follow(state);
        AccountTest.type(birthday, R.id.baby_name, "小米粒");
        Screens.click(birthday, "确定");
        assertTrue(Screens.idleUntil(birthday::isFinishing, 5000));
        assertEquals("3", StandInServer.get("users.0.baby.status"));
        assertEquals("小米粒", StandInServer.get("users.0.baby.babyname"));
        assertTrue(Screens.waitForText(main, "育儿中"));
        Screens.click(main, "首页");
        // The header found earlier is polled again, now for a BornView after the birthday was
        // saved.
        assertTrue(Screens.idleUntil(() -> header.getInfoLayout() instanceof BornView, 5000));
    }

    @Test
    public void seeOnesMessagesAndLevel() {
        AccountTest.logIn("13800138001", "mama2026");
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        // Waits for "2" to appear on the user tab before opening the messages.
        assertTrue(Screens.waitForText(main, "2"));
        Screens.click(main, "消息");
        Activity messages = Screens.follow(main);
        assertTrue(Screens.waitForText(messages, "恭喜你升级到 Lv3，继续加油哦"));
        // Opening the messages screen is what brings the server's unread count down to "0".
        assertEquals("0", StandInServer.get("users.0.message_unread"));

        Screens.click(main, "等级");
        Activity level = Screens.follow(main);
        assertTrue(Screens.waitForText(level, "每日登录"));
        // two task titles with a task each, the level title and the five levels
        assertEquals(10, ((RecyclerView) level.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The level label is built from the server's "empirical" value, so it is read back rather
        // than fixed in the test.
        assertEquals("Lv3 · 经验 " + StandInServer.get("users.0.empirical"),
                ((TextView) level.findViewById(R.id.user_level_group)).getText().toString());
    }

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        AccountTest.logIn("13800138001", "mama2026");
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        Screens.click(main, "意见反馈");
        Activity feedback = Screens.follow(main);
        Screens.click(feedback, "提交");
        // Submitting with no text shows a toast and leaves the screen open.
        assertEquals("请写下你的意见或建议", ShadowToast.getTextOfLatestToast());

        AccountTest.type(feedback, R.id.feedback_content, "希望能加上夜间模式");
        GridView grid = (GridView) feedback.findViewById(R.id.image_grid);
        // Clicking the grid's first cell opens the picture picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screens.pickPictures(feedback, "feedback.png");
        // One picked picture makes the grid's count 2.
        assertEquals(2, grid.getAdapter().getCount());
        Screens.click(feedback, "提交");
        assertTrue(Screens.idleUntil(feedback::isFinishing, 5000));
        assertEquals("10001", StandInServer.get("account_feedback.0.uid"));
        assertEquals("希望能加上夜间模式", StandInServer.get("account_feedback.0.content"));
        // The stored image name ends in ".jpg" although a ".png" file was picked.
        assertTrue(StandInServer.get("account_feedback.0.images.0").endsWith(".jpg"));
    }

    @Test
    public void theWishListPagesOnPastTwentyWishes() {
        List<Object> wishes = new ArrayList<>();
        // Each wish is a fresh Gson parse of the server's first wish, so the 25 maps are separate
        // and can get their own titles "心愿1" to "心愿25".
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> wish = new Gson().fromJson(StandInServer.get("account_wishes.0"), Map.class);
            wish.put("desire_title", "心愿" + i);
            wishes.add(wish);
        }
        StandInServer.set("account_wishes", wishes);
        Activity list = Screens.launch(WishListAvtivity.class);
        assertTrue(Screens.waitForText(list, "心愿25"));
        RecyclerView view = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) view.getAdapter();
        // Scrolling to the last row is what makes the adapter load more; the test passes once its
        // data holds all 25 wishes.
        view.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(Screens.idleUntil(() -> adapter.getData().size() == 25, 5000));
    }

    @Test
    public void theWishPoolShowsItsHomeAndAPostedWishShowsInTheList() {
        AccountTest.logIn("13800138001", "mama2026");
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        Screens.click(main, "心愿池");
        Activity wish = Screens.follow(main);
        // Before this user posts a wish, the pool shows its empty view.
        assertEquals(View.VISIBLE, wish.findViewById(R.id.no_data).getVisibility());
        AccountTest.type(wish, R.id.wish_title, "给朵朵买一本布书");
        Screens.click(wish, "许个心愿");
        assertTrue(Screens.waitForText(wish, "给朵朵买一本布书"));
        Screens.click(wish, "心愿列表");
        Activity list = Screens.follow(wish);
        assertTrue(Screens.waitForText(list, "给朵朵买一本布书"));
        // The list also holds a wish already on the server, not only the one just posted.
        assertTrue(Screens.waitForText(list, "给安安换一辆安全座椅"));
    }

    @Test
    public void collectionsListWhatWasCollected() {
        AccountTest.logIn("13800138001", "mama2026");
        MainActivity main = Screens.launch(MainActivity.class, Screens.intent(MainActivity.class).putExtra("index", 4));
        Screens.click(main, "我的收藏");
        Activity collection = Screens.follow(main);
        assertTrue(Screens.waitForText(collection, "顺产还是剖宫产"));
        assertTrue(Screens.waitForText(collection, "科学备孕一百天"));
        // Exactly two collected items, the two titles above.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) collection.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }
}
