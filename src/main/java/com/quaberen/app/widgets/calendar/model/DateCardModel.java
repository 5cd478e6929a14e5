/*
 * Holds one cell of DateView's month grid. DateView fills in the day number, its local-midnight
 * time, its colour type and the love mark.
 */
package com.quaberen.app.widgets.calendar.model;

/**
 * 经期日历上的一天。
 */
public class DateCardModel {

    /**
     * 安全期、经期、排卵期（易孕期）、排卵日
     */
    public static final int TYPE_SAFE = 0;
    /**
     * The four TYPE values are the only ones that DateView.typeOf returns.
     */
    public static final int TYPE_MENSES = 1;
    public static final int TYPE_OVULATION = 2;
    public static final int TYPE_OVULATION_DAY = 3;

    /**
     * 当月第几天（1 起）
     */
    public int date;
    /**
     * 当天 00:00 的时间戳（毫秒）
     */
    public long time;
    /**
     * One of the TYPE constants; DateView maps it to a colour resource.
     */
    public int type;
    /**
     * 1 表示当天记了爱爱
     */
    public int love;
}
