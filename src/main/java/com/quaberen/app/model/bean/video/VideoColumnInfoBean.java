/*
 * Header info for a column, where every field is a string except the integer id.
 */
package com.quaberen.app.model.bean.video;

public class VideoColumnInfoBean {

    public String category_background;
    public String category_icon;
    public String period;
    public String period_number;
    public String title;
    public String jbb_desc;
    public String url;
    public int id;
}
