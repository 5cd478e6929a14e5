/*
 * Drives the ovulation settings screen with a fixed last period, period length and cycle length,
 * then checks how the calendar it opens colours and marks the days. setUp feeds the date straight
 * into the settings screen's onDateSet callback, picks each length from its picker, confirms, and
 * returns the next screen. day() finds a calendar cell by the number on its first text line, and
 * assertColour compares that cell's text colour with a colour resource. The saved
 * "ovulation_state" preference is removed after each test along with the server reset, so one
 * test's settings never reach the next.
 */
package com.quaberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import server.StandInServer;

/**
 * The ovulation calculator: the settings screen, then the calendar with the period, fertile and ovulation days.
 */
@RunWith(AppTestRunner.class)
public class OvulationTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
        // the preference store outlives the test's application
        SpUtil.getInstance().remove("ovulation_state");
    }

    /** Sets the last period to the 1st of this month, a 5-day period and a 25-day cycle, and opens the calendar. */
    private Activity setUp() {
        OvulationActivity settings = Screens.launch(OvulationActivity.class);
        // Calendar.MONTH counts from 0, as onDateSet's month argument does, so passing it
        // unchanged selects the 1st of the current month.
        Calendar today = Calendar.getInstance();
        // the date picker's answer
        settings.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        settings.findViewById(R.id.period_day).performClick();
        // The assertion fails the test here if the picker never shows the option, rather than
        // letting the click below miss.
        assertTrue(Screens.waitForText(settings, "5天"));
        Screens.click(settings, "5天");
        Screens.click(settings, "选择");
        settings.findViewById(R.id.cycle_day).performClick();
        assertTrue(Screens.waitForText(settings, "25天"));
        Screens.click(settings, "25天");
        Screens.click(settings, "选择");
        // Confirming only after both pickers have been set is what makes the calendar open with
        // these three values.
        Screens.click(settings, "确定");
        Activity calendar = Screens.follow(settings);
        assertTrue(calendar instanceof OvulationCalendarActivity);
        return calendar;
    }

    private static TextView day(Activity calendar, int date) {
        ViewGroup rows = calendar.findViewById(R.id.date_view);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // A marked cell holds the date, a newline and the mark (as the second test's
                // "1\n♥" shows), so only the text before the first newline is compared; rows are
                // walked top to bottom and the first match is returned.
                if (cell.getText().toString().split("\n")[0].equals(String.valueOf(date))) {
                    return cell;
                }
            }
        }
        // Failing here, rather than returning null, names the missing date instead of ending in a
        // NullPointerException.
        throw new AssertionError("no day " + date);
    }

    private static void assertColour(Activity calendar, int colour, int... dates) {
        for (int date : dates) {
            // The colour resource is resolved to its value before comparing, since
            // getCurrentTextColor returns a colour and not a resource id; the message names the
            // date that failed.
            assertEquals("day " + date, calendar.getResources().getColor(colour), day(calendar, date).getCurrentTextColor());
        }
    }

    @Test
    public void theCalendarMarksThePeriodAndTheFertileDays() {
        Activity calendar = setUp();
        assertTrue(Screens.waitForText(calendar, "经期5天，周期25天"));
        // With the 1st as the first period day and a 5-day period, days 1 and 5 are the period's
        // first and last days.
        assertColour(calendar, R.color.menses_color, 1, 5);
        // Days 6 and 17 lie just outside the fertile window of 7 to 16 worked out below, so they
        // test both of its edges.
        assertColour(calendar, R.color.safe_period_color, 6, 17);
        // ovulation 14 days before the next period (day 26): day 12, fertile from 5 days before to 4 after
        assertColour(calendar, R.color.ovulation_color, 7, 11, 13, 16);
        assertColour(calendar, R.color.ovulation_day_color, 12);
    }

    @Test
    public void aDayIsMarkedAndUnmarked() {
        Activity calendar = setUp();
        day(calendar, 1).performClick();
        // Clicking a day opens a popup; its love_layout entry toggles the mark on that day.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.love_layout).performClick();
        assertEquals("1\n♥", day(calendar, 1).getText().toString());

        // The same two clicks a second time remove the mark, leaving only the date as the cell's
        // text.
        day(calendar, 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.love_layout).performClick();
        assertEquals("1", day(calendar, 1).getText().toString());
    }
}
