/*
 * Expert profile with id, name, intro, thumbnail and three title strings.
 */
package com.quaberen.app.model.bean.home;

public class ExpertItemBean {
    public int id;
    public String expert_name;
    public String expert_intro;
    public String thumb;
    public String main_title;
    public String other_title1;
    public String other_title2;
}
