/*
 * One navigation entry with a title, a type code, an int time and a link.
 */
package com.quaberen.app.model.bean.home;

public class GestationWeekNavItemBean {
    public String title;
    public int type;
    public int time;
    public String url;
}
