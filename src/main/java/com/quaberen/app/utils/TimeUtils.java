/*
 * Builds short Chinese relative-time labels for post timestamps, and switches to the inherited
 * date formatter once a time is 30 days old.
 */
package com.quaberen.app.utils;

/**
 * getTime 与 DATE_FORMAT_ 格式见 {@link com.quaberen.core.util.TimeUtils}，此类另加帖子时间的相对格式。
 */
public class TimeUtils extends com.quaberen.core.util.TimeUtils {

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    private TimeUtils() {
    }

    /**
     * 距现在的相对时间：1 分钟内（或将来的时间）为“刚刚”，之后为“N分钟前”“N小时前”“N天前”，
     * 30 天及以上为 yyyy-MM-dd。
     */
    public static String format(long timeInMillis) {
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff < ONE_MINUTE) {
            return "刚刚";
        } else if (diff < ONE_HOUR) {
            // Integer division rounds down: 150,000 ms is 2 minutes 30 seconds and shows as 2分钟前.
            return diff / ONE_MINUTE + "分钟前";
        } else if (diff < ONE_DAY) {
            return diff / ONE_HOUR + "小时前";
        } else if (diff < 30 * ONE_DAY) {
            // Exactly 30 × 86,400,000 ms fails this test and falls through to the date.
            return diff / ONE_DAY + "天前";
        }
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }
}
