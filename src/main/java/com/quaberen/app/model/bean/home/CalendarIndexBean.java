/*
 * One calendar day: date texts, a long date_time value and its list of event items.
 */
package com.quaberen.app.model.bean.home;

import java.util.List;

public class CalendarIndexBean {
    public String date;
    public String sub_title;
    public String week;
    public long date_time;
    public List<CalendarEventItemBean> events;
}
