/*
 * One audio item; play_time is a display string while play_time_seconds gives the length as an
 * int.
 */
package com.quaberen.app.model.bean.home;

public class GestationGuideVoiceItemBean {
    public int id;
    public String title;
    public String picture;
    public String play_url;
    public String play_time;
    public int play_time_seconds;
    public String click;
    public String week_title;
    public String introduce;

}
