/*
 * Sets a date on the check-up and vaccine schedule screens through their onDateSet callbacks and
 * checks the dates and items worked out from it. A 300 ms idle after each date lets the screens
 * redraw before the text checks run.
 */
package com.quaberen.app.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The check-up and vaccine schedules, read from the assets schedule.json and vaccination.json.
 */
@RunWith(AppTestRunner.class)
public class SchedulesTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void theCheckScheduleFollowsTheDueDateAndACheckIsMarkedDone() {
        CheckScheduleActivity schedule = Screens.launch(CheckScheduleActivity.class);
        Screens.click(schedule, "修改末次月经");
        DatePickerDialog picker = (DatePickerDialog) schedule.getFragmentManager().findFragmentByTag("LastMenses");
        assertNotNull(picker);
        // the due date 2027-10-08 puts the last period 280 days earlier, 2027-01-01; the first check is in week 12
        schedule.onDateSet(picker, 2027, 9, 8);
        // The condition never holds, so this only lets 300 ms of pending work run before the
        // assertions.
        Screens.idleUntil(() -> false, 300);
        assertTrue(Screens.waitForText(schedule, "2027年10月8日"));
        assertTrue(Screens.waitForText(schedule, "建档、确认宫内妊娠"));
        // 2027-01-01 plus 12 weeks, 84 days, is 2027-03-26.
        assertTrue(Screens.waitForText(schedule, "2027年3月26日"));

        // Tapping the first cancel_btn in the list marks that check as done.
        Screens.tap(schedule.findViewById(R.id.recycler_list).findViewById(R.id.cancel_btn));
        assertTrue(Screens.waitForText(schedule, "已完成"));
    }

    @Test
    public void theVaccineScheduleFollowsTheBirthday() {
        VaccinationActivity vaccines = Screens.launch(VaccinationActivity.class);
        // Month 4 counts from 0, so the birthday is 2026-05-10; the recommended date checked below
        // is one month later.
        vaccines.onDateSet(null, 2026, 4, 10);
        Screens.idleUntil(() -> false, 300);
        assertTrue(Screens.waitForText(vaccines, "2026年5月10日"));
        assertTrue(Screens.waitForText(vaccines, "乙肝疫苗"));
        assertTrue(Screens.waitForText(vaccines, "推荐接种日期：2026年6月10日"));
    }
}
