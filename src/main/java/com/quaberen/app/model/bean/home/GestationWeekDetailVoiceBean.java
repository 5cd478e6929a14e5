/*
 * Audio details for one week; unlike GestationGuideVoiceItemBean, play_time_seconds is a string
 * here and the id is a long.
 */
package com.quaberen.app.model.bean.home;

public class GestationWeekDetailVoiceBean {
    public long id;
    public String title;
    public String pid;
    public String play_url;
    public String play_time;
    public String play_time_seconds;
    public String support;
    public String comment;
    public int state;
    public String click;
    public String expert_intro;
    public int index;


}
