package com.quaberen.app.widgets.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 经期日历的日期与时间戳（毫秒，本地时区）换算。
 */
public class DateChange {

    /**
     * The time of date read with format, e.g. ("2017-3-1", "yyyy-MM-dd") gives the millis of
     * 1 March 2017 00:00. A month past 12, as in "2017-13-1", rolls into the next year. 0 when the
     * text cannot be read.
     */
    public static long dateTimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The millis in timeStamp written with format, e.g. ("1488297600000", "yyyy-MM") gives
     * "2017-03".
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * The first day of the calendar's month as "yyyy-MM-dd", e.g. "2017-03-01".
     */
    public static String getFirstDayOfMonth(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(first.getTime());
    }

    /**
     * The start (00:00) of today.
     */
    public static long getDate() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }
}
