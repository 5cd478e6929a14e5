/*
 * Checks three rules through the app's utilities. A value written by SpUtil or by SharePrefUtil
 * reads back through the other. BirthUtil.getDueDate turns a period start and cycle length into a
 * date string, and TimeUtils.format gives relative text for recent times but a plain date for old
 * ones.
 */
package com.quaberen.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaberen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.quaberen.app.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules that many screens rest on: settings shared under both store names, the due date and post times.
 */
@RunWith(AppTestRunner.class)
public class DateAndPreferenceRulesTest {

    @Test
    public void settingsWrittenUnderOneNameAreReadUnderTheOther() {
        // Both keys first read as their defaults, so the final reads can only pass through the
        // writes made under the other name.
        assertFalse(SpUtil.getInstance().getBoolean("login_state", false));
        assertEquals("", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "user_token", ""));

        SpUtil.getInstance().putBoolean("login_state", true);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "user_token", "t-1");

        assertTrue(SharePrefUtil.getBoolean(RuntimeEnvironment.getApplication(), "login_state", false));
        assertEquals("t-1", SpUtil.getInstance().getString("user_token", ""));
    }

    @Test
    public void dueDateIsNineMonthsAndSevenDaysMovedByTheCycleLength() {
        // Same start, 1 January 2024 (month 0): a 28-day cycle gives 8 October, 30 days gives two
        // days later, and the three-argument form gives one day before the 28-day result.
        assertEquals("2024年10月8日", BirthUtil.getDueDate(2024, 0, 1, 28));
        assertEquals("2024年10月10日", BirthUtil.getDueDate(2024, 0, 1, 30));
        assertEquals("2024年10月7日", BirthUtil.getDueDate(2024, 0, 1));
    }

    @Test
    public void postTimesReadRelativeToNowThenAsADate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.format(now - 30 * 1000L));
        // The extra second puts each span just past its whole unit, so 5 minutes and 1 second
        // still reads as 5 minutes ago.
        assertEquals("5分钟前", TimeUtils.format(now - 5 * 60 * 1000L - 1000L));
        assertEquals("2小时前", TimeUtils.format(now - 2 * 60 * 60 * 1000L - 1000L));
        assertEquals("3天前", TimeUtils.format(now - 3 * 24 * 60 * 60 * 1000L - 1000L));
        long old = now - 40 * 24 * 60 * 60 * 1000L;
        assertEquals(TimeUtils.getTime(old, TimeUtils.DATE_FORMAT_DATE), TimeUtils.format(old));
    }
}
