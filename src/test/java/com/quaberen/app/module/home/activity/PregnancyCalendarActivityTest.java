/*
 * Signs in a user in pregnancy whose last period is 70 days back and puts one event at 10:00 today
 * on the server. It then opens the calendar and looks for today's row, which must carry both the
 * event title and the week count.
 */
package com.quaberen.app.module.home.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The pregnancy calendar: this month's days with the week of pregnancy counted from the stored date, and the
 * signed-in user's event on its day.
 */
@RunWith(AppTestRunner.class)
public class PregnancyCalendarActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void showsTheMonthsDaysWithTheWeekAndTheUsersEvent() {
        Screens.signIn("10002");
        SpUtil.getInstance().putInt("key_user_state", 2);
        // 70 days is exactly 10 weeks, so today's row must end with 孕10周. The month goes in as
        // LocalDate's month minus one, so March is passed as 2.
        LocalDate lastMenses = LocalDate.now().minusDays(70);
        SpStateUtil.saveScheduleInfo(lastMenses.getYear(), lastMenses.getMonthValue() - 1, lastMenses.getDayOfMonth());
        // start_time is in epoch seconds taken at UTC, so the event sits at 10:00 UTC today.
        Map<String, Object> event = Map.of("id", 1, "title", "第一次产检",
                "start_time", LocalDate.now().atTime(10, 0).toEpochSecond(ZoneOffset.UTC));
        StandInServer.set("users.1.calendar_events", List.of(event));

        Activity calendar = Screens.launch(PregnancyCalendarActivity.class);
        RecyclerView days = calendar.findViewById(R.id.recycler_view);
        // The test waits up to 5000 ms until the adapter has at least as many items as this month
        // has days (28 to 31) before scrolling.
        assertTrue(Screens.idleUntil(() -> days.getAdapter().getItemCount() >= LocalDate.now().lengthOfMonth(), 5000));
        // scrolled to today, as a person would
        days.scrollToPosition(LocalDate.now().getDayOfMonth() - 1);
        // Positions start at 0, so day 15 is scrolled to position 14. Once that row is laid out,
        // the event title must show.
        assertTrue(Screens.waitForText(calendar, "第一次产检"));
        assertTrue(Screens.texts(calendar.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith(LocalDate.now().toString()) && text.endsWith("孕10周")));
    }
}
