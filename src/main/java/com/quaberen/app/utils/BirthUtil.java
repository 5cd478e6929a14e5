/*
 * Static calendar helpers for a zodiac sign, an age, due dates, ovulation dates and day, week or
 * minute spans. Date-building methods take a Calendar-style zero-based month, add an offset with
 * Calendar.add and format the result as year年month月day日 with the month shifted back to one-based.
 * getConstellation instead takes a one-based month.
 */
package com.quaberen.app.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @des 星座、年龄、预产期与排卵期的日期计算
 */
public class BirthUtil {

    /**
     * These constants build the due-date and ovulation offsets below.
     */
    private static final int WEEK_DAYS = 7;
    private static final int PREGNANCY_MONTHS = 9;
    private static final int CYCLE_LENGTH = 28;
    private static final int OVULATION_OFFSET = 14;

    public static String getConstellation(int month, int day) {
        // The string holds thirteen two-character names, the first repeated at the end; month*2
        // starts at that month's entry and steps back one entry when the day is before the month's
        // cutoff. Month 1 day 10 is before cutoff 20, giving substring(0,2); month 12 day 25 gives
        // substring(24,26). A month outside 1..12 throws on the array index.
        return "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯".substring(month * 2 - (day < new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22}[month - 1] ? 2 : 0),
                month * 2 - (day < new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22}[month - 1] ? 2 : 0) + 2);
    }


    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);

        // Throws when the birth date is later than the current time.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // The year difference drops by one while this year's birthday has not come, e.g. birth on
        // the 20th and today the 10th of the same month.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static int getAge(int year, int month, int day) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // The month here is zero-based, as Calendar.set expects.
        cal.set(year, month, day);
        return getAge(cal.getTime());
    }

    public static String getDueDate(int year, int month, int day, int length) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.add(Calendar.MONTH, PREGNANCY_MONTHS);//9个月之后
        // Adds nine months first, then the cycle difference plus a week; a 30-day cycle adds 30 -
        // 28 + 7 = 9 more days.
        calendar.add(Calendar.DAY_OF_MONTH, length - CYCLE_LENGTH + WEEK_DAYS);//生理周期之差
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static String getDueDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // Adds a fixed 280 days to the given date.
        calendar.add(Calendar.DAY_OF_MONTH, 280);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }


    public static String getDate(int year, int month, int day, int space) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // A negative space moves the date backwards.
        calendar.add(Calendar.DAY_OF_MONTH, space);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * Adds space months. Adding a month to the 31st clamps to the last day of a shorter
     * month.
     */
    public static String addMonths(int year, int month, int day, int space) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.add(Calendar.MONTH, space);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static int getDateSpace(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(startDate);
        end.setTime(endDate);
        // Both dates are cut to midnight in the default time zone, so only the calendar days
        // count, not the times within them.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        int startSeconds = (int) (start.getTime().getTime() / 1000);
        int endSeconds = (int) (end.getTime().getTime() / 1000);
        int space = endSeconds - startSeconds;
        // Seconds divided down to whole days with integer division; an end before the start gives
        // a negative count.
        return (((space / 60) / 60) / 24);
    }

    public static int getWeekSpace(Date startDate, Date endDate) {
        // Whole weeks rounded toward zero, so a 13-day span gives 1.
        return getDateSpace(startDate, endDate) / 7;
    }

    /**
     * 排卵期计算
     */
    public static String getOvulation(int year, int month, int day, int length) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // Counts back 14 days from the next cycle start; a 28-day cycle gives the start date plus
        // 14 days.
        calendar.add(Calendar.DAY_OF_MONTH, length - OVULATION_OFFSET);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static String getOvulationCycle(int year, int month, int day, int length) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // length - 14 - 7 + 2 is five days before the ovulation date; a 28-day cycle starts the
        // range 9 days after the given date.
        calendar.add(Calendar.DAY_OF_MONTH, length - OVULATION_OFFSET - WEEK_DAYS + 2);//排卵日前5天
        String start = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        // The calendar already sits at the range start, so adding 9 more days lands four days
        // after the ovulation date, 18 days in for a 28-day cycle.
        calendar.add(Calendar.DAY_OF_MONTH, WEEK_DAYS + 2);//排卵日后4天
        String end = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        return start + "~" + end;
    }

    /**
     * Time from startMillis to endMillis as whole days, e.g. "30天"; under a day as hours
     * ("5小时"), under an hour as minutes ("12分钟"). Parts are rounded down; a negative span
     * gives "0分钟".
     */
    public static String getTimeDistance(long startMillis, long endMillis) {
        long minutes = Math.max(0, endMillis - startMillis) / (60 * 1000L);
        // Larger units win first: 1500 minutes gives "1天", 90 minutes gives "1小时".
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天";
        }
        if (minutes >= 60) {
            return minutes / 60 + "小时";
        }
        return minutes + "分钟";
    }
}
