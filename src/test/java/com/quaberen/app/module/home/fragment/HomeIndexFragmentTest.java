/*
 * Sets the stored schedule or baby dates relative to today, stores a user state and launches
 * MainActivity. It checks the home tab's header texts, the unread mark on the 育儿小报 tab, the week
 * overview that opens WeekIntroductionActivity, and the week's voice controls on both screens.
 * Dates are built from LocalDate.now() so the expected labels hold on any day. MediaManager is
 * queried directly to see whether the voice really stopped.
 */
package com.quaberen.app.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.activity.home.WeekIntroductionActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.Period;

import server.StandInServer;

/**
 * The home tab's header for each user state, counted from the date the user stored, and the week's voice that it and
 * the week's introduction play.
 */
@RunWith(AppTestRunner.class)
public class HomeIndexFragmentTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void eachStateShowsItsHeaderCountedFromTheStoredDate() {
        LocalDate today = LocalDate.now();
        // 100 days is 14 weeks (98 days) plus 2 days, hence 孕14周+2天. The month is passed as
        // LocalDate's month minus one, so March goes in as 2.
        LocalDate lastMenses = today.minusDays(100);
        SpStateUtil.saveScheduleInfo(lastMenses.getYear(), lastMenses.getMonthValue() - 1, lastMenses.getDayOfMonth());
        SpUtil.getInstance().putInt("key_user_state", 2);
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "孕14周+2天"));
        assertTrue(Screens.waitForText(main, "孕14周 宝宝和妈妈的变化"));

        LocalDate birthday = today.minusDays(40);
        // After the baby's birthday is saved and the state switched to 3, a newly launched
        // MainActivity must show the baby's age instead of the pregnancy week.
        SpStateUtil.saveBabyInfo(birthday.getYear(), birthday.getMonthValue() - 1, birthday.getDayOfMonth(), 0, birthday.toString(), "朵朵");
        SpUtil.getInstance().putInt("key_user_state", 3);
        main = Screens.launch(MainActivity.class);
        // The expected label uses Period, which counts whole months and then leftover days, so it
        // holds whatever the month lengths. 40 days reads as 1个月 plus 9 to 12 days.
        Period age = Period.between(birthday, today);
        assertTrue(Screens.waitForText(main, "宝宝" + age.getMonths() + "个月" + age.getDays() + "天"));
    }

    @Test
    public void openingTheTabloidWithUnreadNoticesMarksThemRead() {
        Screens.signIn("10002");
        // Built with a controller so the same MainActivity can be paused and resumed to play the
        // part of returning to the home tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(Screens.waitForText(main, "冬季宝宝洗澡，水温多少合适"));
        // back on the home tab from another screen: the unread count shows on the tabloid tab
        controller.pause().resume();
        // The red point is looked up in the parent of the 育儿小报 label, so it is that tab's mark and
        // not another's.
        View redPoint = ((View) Screens.find(main, "育儿小报").getParent()).findViewById(R.id.red_point);
        assertTrue(Screens.idleUntil(() -> redPoint.getVisibility() == View.VISIBLE, 5000));
        // Until the tab is opened, the server's users.1 record has no notice_read_time.
        assertFalse(StandInServer.get("users.1").contains("notice_read_time"));

        Screens.click(main, "育儿小报");
        // The mark must hide at once on the tap. The read time reaches the server only after the
        // next resume, polled for up to 5000 ms.
        assertEquals(View.GONE, redPoint.getVisibility());
        controller.pause().resume();
        assertTrue(Screens.idleUntil(() -> StandInServer.get("users.1").contains("notice_read_time"), 5000));
        controller.pause().resume();
        // A further resume and a second of idling must not bring the mark back, since the server
        // now holds a read time.
        Screens.idleUntil(() -> false, 1000);
        assertEquals(View.GONE, redPoint.getVisibility());
    }

    @Test
    public void theWeekOverviewOfAPregnancyOpensThatWeeksIntroduction() {
        LocalDate lastMenses = LocalDate.now().minusDays(100);
        SpStateUtil.saveScheduleInfo(lastMenses.getYear(), lastMenses.getMonthValue() - 1, lastMenses.getDayOfMonth());
        SpUtil.getInstance().putInt("key_user_state", 2);
        Activity main = Screens.launch(MainActivity.class);
        // 100 days in, the overview shows week 14's development text. The tap must start
        // WeekIntroductionActivity, which is then launched from that same intent to check it shows
        // 孕14周.
        assertTrue(Screens.waitForText(main, "宝宝发育：内脏器官都已就位，开始慢慢完善功能。"));
        Screens.click(main, "宝宝发育：内脏器官都已就位，开始慢慢完善功能。");
        Intent intent = Screens.started(main);
        assertEquals(WeekIntroductionActivity.class.getName(), intent.getComponent().getClassName());
        Activity week = Screens.launch(WeekIntroductionActivity.class, intent);
        assertTrue(Screens.waitForText(week, "孕14周"));
        assertTrue(Screens.waitForText(week, "内脏器官都已就位，开始慢慢完善功能。"));
    }

    @Test
    public void theWeeksVoicePlaysAndStopsInTheHeaderAndTheWeeksIntroduction() {
        LocalDate lastMenses = LocalDate.now().minusDays(100);
        SpStateUtil.saveScheduleInfo(lastMenses.getYear(), lastMenses.getMonthValue() - 1, lastMenses.getDayOfMonth());
        SpUtil.getInstance().putInt("key_user_state", 2);
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "听语音"));
        TextView voice = main.findViewById(R.id.week_media_player);
        // a tap plays the week's voice and the label counts down what is left; a second tap stops it
        main.findViewById(R.id.video_play_layout).performClick();
        // A label of 02:5 plus one digit shows that playback has begun and the label is counting
        // down; the wait allows up to 3000 ms.
        assertTrue(Screens.idleUntil(() -> voice.getText().toString().matches("02:5\\d"), 3000));
        main.findViewById(R.id.video_play_layout).performClick();
        // The second tap must put back the 听语音 label and leave MediaManager not playing.
        assertEquals("听语音", voice.getText().toString());
        assertFalse(MediaManager.getInstance().isPlaying());

        Screens.click(main, "宝宝发育：内脏器官都已就位，开始慢慢完善功能。");
        Activity week = Screens.follow(main);
        // In the week's introduction, the voice row shows its length, 03:30, before playing. The
        // play image is found in the same parent row as that label.
        assertTrue(Screens.waitForText(week, "03:30"));
        TextView label = (TextView) Screens.find(week, "03:30");
        View play = ((View) label.getParent()).findViewById(R.id.play_image);
        play.performClick();
        assertTrue(Screens.idleUntil(() -> label.getText().toString().matches("02:5\\d"), 3000));
        play.performClick();
        // Stopping must restore the full 03:30 rather than leave the remaining time showing.
        assertEquals("03:30", label.getText().toString());
        assertFalse(MediaManager.getInstance().isPlaying());
    }
}
