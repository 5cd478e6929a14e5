/*
 * Plain public fields; id and start_time are longs, and title and content are text.
 */
package com.quaberen.app.model.bean.home;

/**
 * 日历中某天的一个事件
 */
public class CalendarEventItemBean {
    public long id;
    public String title;
    public String content;
    public long start_time;
}
