/*
 * Classifies calendar days against stored menstruation records. Each public method cuts the given
 * time to local midnight and fetches, with a DBFlow query, the latest record starting on or before
 * that day. It then computes its answer from that record's times.
 */
package com.quaberen.app.view.tool.util;

import com.quaberen.app.widgets.calendar.db.MenstruationTime;
import com.quaberen.app.widgets.calendar.db.MenstruationTime_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Calendar;

/**
 * 排卵期工具：根据经期日历里存下的经期记录（MenstruationTime）判断某一天属于哪一期。
 * 类型：1 经期，2 危险期（排卵日前 5 天到后 4 天），3 安全期，4 排卵日；没有记录时为 0。
 */
public class OvulationUtil {

    /**
     * Day distances divided by this are rounded, so a day made shorter or longer by daylight
     * saving still counts as one day.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 某一天的类型，见类注释
     */
    public static int ovulationDayType(Calendar calendar) {
        long day = dayStart(calendar);
        MenstruationTime mt = currentPeriod(day);
        if (mt == null) {
            return 0;
        }
        // Any day from the record's start through endTime counts as period. endTime is compared as
        // stored, without being cut to midnight.
        if (day <= mt.endTime) {
            return 1;
        }
        long ovulation = dayStart(mt.ovulation);
        if (day == ovulation) {
            return 4;
        }
        // Rounded distance in days from the ovulation day: two days before gives -2, inside the
        // danger window, while six days before gives -6, which is safe.
        long offset = Math.round((day - ovulation) / (double) DAY_MILLIS);
        if (offset >= -5 && offset <= 4) {
            return 2;
        }
        return 3;
    }

    /**
     * 某一天是本次周期的第几天（从 0 开始，经期第一天为 0）；没有记录时为 0
     */
    public static int getCurrentIndex(Calendar calendar) {
        long day = dayStart(calendar);
        MenstruationTime mt = currentPeriod(day);
        if (mt == null) {
            return 0;
        }
        // The start is also cut to midnight, so three days after a start recorded at any hour
        // gives index 3.
        return (int) Math.round((day - dayStart(mt.startTime)) / (double) DAY_MILLIS);
    }

    /**
     * 开始时间不晚于该天的最近一次经期
     */
    private static MenstruationTime currentPeriod(long day) {
        // Sorted newest start first and limited to one row. With records starting on day 1 and day
        // 29, any day from day 29 on uses the later record.
        return new Select().from(MenstruationTime.class)
                .where(MenstruationTime_Table.startTime.lessThanOrEq(day))
                .orderBy(MenstruationTime_Table.startTime, false)
                .querySingle();
    }

    private static long dayStart(Calendar calendar) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so after setting the date only year, month and day remain,
        // at midnight in the default time zone.
        c.clear();
        c.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return dayStart(c);
    }
}
