/*
 * Plain public fields: click and play_time are text, while data_source, is_support and support are
 * ints.
 */
package com.quaberen.app.model.bean.home.expert;

/**
 * 专家视频；data_source 大于 0 时为外部视频，用 url 打开网页
 */
public class HomeExpertItemBean {
    public String id;
    public String title;
    public String picture;
    public String play_time;
    public String click;
    public String url;
    public int data_source;
    public int is_support;
    public int support;
}
