/*
 * Holds a plain record of one period for DateView and the database helpers. The times are
 * millisecond timestamps and are compared directly against day timestamps.
 */
package com.quaberen.app.widgets.calendar.model;

/**
 * 经期日历的一次经期记录（由 MenstruationTime 表的一行转换而来）
 */
public class MenstruationModel {

    /**
     * id and con can be set, but no getter is shown for either.
     */
    private Long id;
    /**
     * 经期开始、结束时间，所在日期（毫秒）
     */
    private long beginTime;
    private long endTime;
    private long date;
    /**
     * DateView reads this as the ovulation day's timestamp. A value of 0 or below is skipped, as
     * if no ovulation day were set.
     */
    private long ovulation;
    /**
     * 周期天数、经期天数
     */
    private int cycle;
    /**
     * Both counts are in days.
     */
    private int durationDay;
    /**
     * 是否已确认（显示在日历上的记录）
     */
    private boolean con;

    public void setId(Long id) {
        this.id = id;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getOvulation() {
        return ovulation;
    }

    public void setOvulation(long ovulation) {
        this.ovulation = ovulation;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public void setCon(boolean con) {
        this.con = con;
    }
}
