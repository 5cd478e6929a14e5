/*
 * Formats the device clock's current date as text, using a fixed China locale so the output does
 * not follow the device's language setting.
 */
package com.quaberen.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private DateUtil() {
        throw new AssertionError();
    }

    /**
     * 今天的日期，格式 yyyy-MM-dd，如 2018-03-09
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
