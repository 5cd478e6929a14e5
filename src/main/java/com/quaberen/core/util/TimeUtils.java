package com.quaberen.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具，时间均为毫秒。
 */
public class TimeUtils {

    /** 例：2017-06-01 */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    /** 例：2017年06月01日 */
    public static final String DATE_FORMAT_DATE_CHINA = "yyyy年MM月dd日";
    /** 例：2017.06.01 */
    public static final String DATE_FORMAT_DATE_POINT = "yyyy.MM.dd";
    /** 例：06月01日 10:00 */
    public static final String DATE_FORMAT_MONTH_HOUR_CHINA = "MM月dd日 HH:mm";

    /** 例：2017-06-01 10:00:00 */
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    protected TimeUtils() {
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 按给定格式（如 DATE_FORMAT_DATE）格式化
     */
    public static String getTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeInMillis));
    }
}
