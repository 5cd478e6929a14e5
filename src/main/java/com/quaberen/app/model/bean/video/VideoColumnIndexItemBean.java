/*
 * One column entry in which every field is held as a string, including counts such as totals and
 * clicks.
 */
package com.quaberen.app.model.bean.video;

public class VideoColumnIndexItemBean {
    public String category_id;
    public String tags;
    public String category_icon;
    public String totals;
    public String category_logo;
    public String id;
    public String title;
    public String slogan;
    public String clicks;
}
