package com.quaberen.app.model.event;

/**
 * 预产期计算。type 1 asks to open the calculator; type 2 carries the picked last-menses date
 * (month zero-based) and the cycle length in days.
 */
public class DueDateCalculateEvent {

    private int type;
    private int cycleDays;
    private int year;
    private int month;
    private int day;

    public DueDateCalculateEvent(int type) {
        this.type = type;
    }

    public DueDateCalculateEvent(int type, int cycleDays, int year, int month, int day) {
        this.type = type;
        this.cycleDays = cycleDays;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
