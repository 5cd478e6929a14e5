/*
 * Carries a single string value, WeekVountNum, that is set at construction and read or replaced
 * through its accessors.
 */
package com.quaberen.app.event;

public class WeekVoiceEvent {
    public String getWeekVountNum() {
        return WeekVountNum;
    }

    public void setWeekVountNum(String weekVountNum) {
        WeekVountNum = weekVountNum;
    }

   public WeekVoiceEvent(String weekVountNum) {
        WeekVountNum = weekVountNum;
    }

    String WeekVountNum;
}
